/*
 * Draws the controller-choice screen and turns mouse clicks into a settings map for Grafiikka.
 * hiirtaPainettu toggles one cell of the grid valinnat or marks the start button pressed. The next
 * piirra call then runs aloita, which builds keys such as "pelaaja1nappis" and "pelaaja1mukana"
 * and hands them over only when player 1 has at least one choice. Drawing and hit-testing share
 * laatikonX and rivinY, so the boxes and their click areas stay aligned.
 */
import java.util.HashMap;
import java.util.Map;

import processing.core.PApplet;

/**
 * Aloitusnäkymä, jossa kumpikin pelaaja valitsee ohjaimensa hiirellä
 * ja peli aloitetaan.
 */
public class Aloitusnakyma {

	/**
	 * OHJAIMET and NIMET are parallel arrays: index i gives both the settings-key suffix and the
	 * column label.
	 */
	private static final String[] OHJAIMET = { "kamera", "aani", "tarina", "nappis" };
	private static final String[] NIMET = { "Kamera", "Ääni", "Tarina", "Näppis" };

	private Grafiikka processing;
	/**
	 * The row is the player (0 or 1) and the column is the controller index, so the 4 must equal
	 * OHJAIMET.length or the loops run past the array.
	 */
	private boolean[][] valinnat = new boolean[2][4];
	private boolean aloitaPainettu = false;
	private boolean eiOhjainta = false;
	private boolean ohi = false;

	public Aloitusnakyma(Grafiikka p) {
		processing = p;
	}

	/**
	 * Piirtää aloitusnäkymän. Jos aloitusnappia on painettu, antaa asetukset
	 * Grafiikalle, jolloin draw() luo pelaajat ja ohjaimet.
	 */
	public void piirra() {
		// A click only sets a flag, so the settings are handed over at the start of the next draw.
		if (aloitaPainettu) {
			aloita();
		}
		processing.colorMode(PApplet.RGB, 255);
		processing.background(24, 116, 205);
		processing.rectMode(PApplet.CENTER);
		processing.textAlign(PApplet.CENTER, PApplet.CENTER);
		processing.stroke(255);
		processing.fill(255);
		processing.textSize(32);
		processing.text("Valitse ohjaimet", 320, 50);
		processing.textSize(18);
		for (int i = 0; i < OHJAIMET.length; i++) {
			processing.text(NIMET[i], laatikonX(i), 110);
		}
		for (int n = 0; n < 2; n++) {
			processing.image(processing.annaPelaajanIkoni(n), 90, rivinY(n));
			for (int i = 0; i < OHJAIMET.length; i++) {
				if (valinnat[n][i]) {
					processing.fill(255, 215, 0);
				} else {
					processing.noFill();
				}
				processing.rect(laatikonX(i), rivinY(n), 80, 50);
			}
		}
		processing.fill(46, 139, 87);
		processing.rect(320, 370, 160, 50);
		processing.fill(255);
		processing.text("Aloita", 320, 370);
		if (eiOhjainta) {
			processing.text("Pelaaja 1 tarvitsee ohjaimen", 320, 440);
		}
	}

	/**
	 * Valitsee tai poistaa napsautetun ohjaimen, tai merkitsee aloitusnapin painetuksi.
	 */
	public void hiirtaPainettu() {
		int x = processing.mouseX;
		int y = processing.mouseY;
		for (int n = 0; n < 2; n++) {
			for (int i = 0; i < OHJAIMET.length; i++) {
				// Boxes are 80×50 and drawn centred, so a click counts within 40 px horizontally
				// and 25 px vertically of the centre; for example, column 1 of row 0 is centred at
				// (330,170) and accepts x from 291 to 369.
				if (Math.abs(x - laatikonX(i)) < 40 && Math.abs(y - rivinY(n)) < 25) {
					valinnat[n][i] = !valinnat[n][i];
				}
			}
		}
		if (Math.abs(x - 320) < 80 && Math.abs(y - 370) < 25) {
			aloitaPainettu = true;
		}
	}

	/**
	 * Antaa valinnat Grafiikalle, jos pelaajalla 1 on ohjain.
	 */
	private void aloita() {
		aloitaPainettu = false;
		Map<String, Boolean> asetukset = new HashMap<String, Boolean>();
		for (int n = 0; n < 2; n++) {
			boolean mukana = false;
			for (int i = 0; i < OHJAIMET.length; i++) {
				asetukset.put("pelaaja" + (n + 1) + OHJAIMET[i], valinnat[n][i]);
				mukana = mukana || valinnat[n][i];
			}
			asetukset.put("pelaaja" + (n + 1) + "mukana", mukana);
		}
		// If player 1 chose nothing, this flag shows the warning and ohi stays false; player 2 may
		// be left without a controller.
		eiOhjainta = !asetukset.get("pelaaja1mukana");
		if (!eiOhjainta) {
			processing.asetaAsetukset(asetukset);
			ohi = true;
		}
	}

	public boolean aloitusNakymaOhi() {
		return ohi;
	}

	private int laatikonX(int i) {
		// Column centres are 220, 330, 440 and 550.
		return 220 + 110 * i;
	}

	private int rivinY(int n) {
		// Row centres are 170 and 260.
		return 170 + 90 * n;
	}
}
