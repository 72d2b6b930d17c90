import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import processing.core.PApplet;

/**
 * Testien Grafiikka: käynnistetään kerran oikeana sketsinä, pysäytetään
 * silmukka ja ajetaan draw() testeistä käsin. Muistaa asetukset ja
 * viimeisimmän draw():n piirtämät hahmot.
 */
public class Sketsi extends Grafiikka {

	private static Sketsi sketsi;
	Map<String, Boolean> asetukset;
	List<Merenelava> piirretyt = new ArrayList<Merenelava>();

	static synchronized Sketsi anna() throws InterruptedException {
		if (sketsi == null) {
			sketsi = new Sketsi();
			PApplet.runSketch(new String[] { "Grafiikka" }, sketsi);
			for (int i = 0; i < 200 && sketsi.frameCount < 2; i++) {
				Thread.sleep(50);
			}
			sketsi.noLoop();
			Thread.sleep(200);
		}
		sketsi.luoSysteemit();
		sketsi.asetukset = null;
		return sketsi;
	}

	public void asetaAsetukset(Map<String, Boolean> m) {
		asetukset = m;
		super.asetaAsetukset(m);
	}

	public void piirraHahmo(Merenelava me) {
		piirretyt.add(me);
		super.piirraHahmo(me);
	}

	void piirra() {
		piirretyt.clear();
		draw();
	}

	/**
	 * Napsauttaa aloitusnäkymässä ohjaimia pareina (pelaaja 0 tai 1, ohjain 0 kamera,
	 * 1 ääni, 2 tarina, 3 näppis), sitten aloitusnappia, ja piirtää kolme kertaa.
	 */
	void aloita(int... valinnat) {
		piirra();
		for (int i = 0; i < valinnat.length; i += 2) {
			klikkaa(220 + 110 * valinnat[i + 1], 170 + 90 * valinnat[i]);
		}
		klikkaa(320, 370);
		piirra();
		piirra();
		piirra();
	}

	void klikkaa(int x, int y) {
		mouseX = x;
		mouseY = y;
		mousePressed();
	}

	/**
	 * Piirretyt pelaajat, pelaaja 1 ensin.
	 */
	List<Pelaaja> pelaajat() {
		List<Pelaaja> lista = new ArrayList<Pelaaja>();
		for (Merenelava me : piirretyt) {
			if (me instanceof Pelaaja) {
				lista.add((Pelaaja) me);
			}
		}
		return lista;
	}
}
