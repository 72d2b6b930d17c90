import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NakymaTest {

	@Test
	public void valinnatJaAloitusAntavatAsetuksetJaPeliAlkaa() throws Exception {
		Sketsi g = Sketsi.anna();
		g.piirra();
		g.valitse(0, 3);
		g.valitse(1, 2);
		g.valitse(1, 1);
		g.valitse(1, 1);
		g.klikkaa(320, 370);
		g.piirra();
		assertEquals(10, g.asetukset.size());
		assertTrue(g.asetukset.get("pelaaja1nappis") && g.asetukset.get("pelaaja2tarina"));
		assertTrue(g.asetukset.get("pelaaja1mukana") && g.asetukset.get("pelaaja2mukana"));
		assertTrue(!g.asetukset.get("pelaaja1kamera") && !g.asetukset.get("pelaaja2aani"));
		g.piirra();
		g.piirra();
		assertEquals(2, g.pelaajat().size());
	}

	@Test
	public void aloitusIlmanPelaajan1OhjaintaPitaaAloitusnakyman() throws Exception {
		Sketsi g = Sketsi.anna();
		g.piirra();
		g.valitse(1, 3);
		g.klikkaa(320, 370);
		g.piirra();
		g.piirra();
		assertNull(g.asetukset);
		assertTrue(g.piirretyt.isEmpty());
	}
}
