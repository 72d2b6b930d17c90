/*
 * Drives the start screen through Sketsi clicks and checks the settings map and the players drawn
 * afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NakymaTest {

	@Test
	public void valinnatJaAloitusAntavatAsetuksetJaPeliAlkaa() throws Exception {
		Sketsi g = Sketsi.anna();
		g.aloita(0, 3, 1, 2, 1, 1, 1, 1);
		// Two players times four controllers, plus one mukana key for each player, gives 10 keys.
		assertEquals(10, g.asetukset.size());
		assertTrue(g.asetukset.get("pelaaja1nappis") && g.asetukset.get("pelaaja2tarina"));
		assertTrue(g.asetukset.get("pelaaja1mukana") && g.asetukset.get("pelaaja2mukana"));
		assertTrue(!g.asetukset.get("pelaaja1kamera") && !g.asetukset.get("pelaaja2aani"));
		assertEquals(2, g.pelaajat().size());
	}

	@Test
	public void aloitusIlmanPelaajan1OhjaintaPitaaAloitusnakyman() throws Exception {
		Sketsi g = Sketsi.anna();
		// Only player 2 chooses, so no settings are handed over and nothing is drawn.
		g.aloita(1, 3);
		assertNull(g.asetukset);
		assertTrue(g.piirretyt.isEmpty());
	}

	@Test
	public void kameraIlmanKameraaJattaaKameraohjaimenPois() throws Exception {
		Sketsi g = Sketsi.anna();
		// Player 1 chooses both camera and keyboard, yet only a single player is expected to be
		// drawn.
		g.aloita(0, 0, 0, 3);
		assertEquals(1, g.pelaajat().size());
	}
}
