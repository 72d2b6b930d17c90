/*
 * Checks that each controller type moves the player through Ohjainmanageri. Keyboard presses go
 * through the sketch, the story controller runs on its own timer, the camera controller reads
 * generated PNG frames and the sound controller reads generated WAV files. Timer-driven
 * controllers are checked after Thread.sleep, so most assertions test the direction of movement
 * rather than exact positions.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import processing.core.PConstants;

public class OhjainTest {

	private Pelaaja pelaaja;

	/**
	 * Pelimoottori ja ohjainmanageri kuten Grafiikka ne luo, yhdellä pelaajalla.
	 */
	private Ohjainmanageri manageri(Sketsi g) {
		// Builds the engine and manager without a start screen; the player starts at (100,160) and
		// is kept in the field for the assertions.
		Pelimoottori moottori = new Pelimoottori(new Meri(640, 480, g));
		pelaaja = new Pelaaja(100, 160, 5, Meri.annaKuva("kala1_liike1"), Meri.annaKuva("kala1_liike2"), moottori.annaMeri());
		moottori.lisaaPelaaja(pelaaja);
		return new Ohjainmanageri(moottori);
	}

	@Test
	public void nappaimetLiikuttavatKumpaakinPelaajaaJaKuplaLahtee() throws Exception {
		Sketsi g = Sketsi.anna();
		g.aloita(0, 3, 1, 3);
		List<Pelaaja> p = g.pelaajat();
		int y1 = p.get(0).annaY();
		int y2 = p.get(1).annaY();
		// Player 0 presses up once (5 px) while player 1 presses w twice (10 px); then space makes
		// player 0 blow a bubble.
		paina(g, (char) PConstants.CODED, PConstants.UP);
		paina(g, 'w', 87);
		paina(g, 'w', 87);
		paina(g, ' ', 32);
		assertEquals(y1 - 5, p.get(0).annaY());
		assertEquals(y2 - 10, p.get(1).annaY());
		// Drawing one frame fills piirretyt, which is where the bubble and its owner are looked
		// for.
		g.piirra();
		boolean kupla = false;
		for (Merenelava me : g.piirretyt) {
			kupla = kupla || (me instanceof Kupla && ((Kupla) me).annaOmistaja() == p.get(0));
		}
		assertTrue(kupla);
	}

	private void paina(Sketsi g, char key, int keyCode) {
		g.key = key;
		g.keyCode = keyCode;
		g.keyPressed();
	}

	@Test
	public void tarinaohjainUittaaPelaajaaJaPuhaltaaKuplan() throws Exception {
		Ohjainmanageri m = manageri(Sketsi.anna());
		m.lisaaOhjain(0, new TarinaOhjain(m, 0));
		// The first story step shoots, so the bubble follows the player at index 1 of the sea
		// list.
		Thread.sleep(400);
		assertTrue(pelaaja.annaX() > 100);
		assertTrue(pelaaja.meri.annaHahmot().get(1) instanceof Kupla);
	}

	@Test
	public void kameranMerkkiSivullaLiikuttaaPelaajaaToiseenSuuntaan() throws Exception {
		Sketsi g = Sketsi.anna();
		File kansio = Files.createTempDirectory("kamera").toFile();
		File kehys = new File(kansio, "kehys.png");
		// The first frame has a white marker centred at (320,240) on a black background.
		kehys(kehys, 260, 140, 380, 340);
		System.setProperty("kamera", kansio.getPath());
		KameraOhjain kamera = new KameraOhjain(g);
		// Tyhjä kalibrointialue ei saa jakaa nollalla
		kamera.kalibroi(new int[] { 0, 0, 0, 0 });
		Ohjainmanageri m = manageri(g);
		final KOhjain ohjain = new KOhjain(m, 0, kamera);
		m.lisaaOhjain(0, ohjain);
		m.lisaaOhjain(0, new NappainOhjain(m, 0));
		// Kalibroidaan ohjaimen ajastimen säikeessä, ettei Processingin värimuunnos ole käytössä kahdesta säikeestä
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ohjain.kalibroi();
			}
		});
		// The second frame moves the marker's centre to (500,240): to the right at the same
		// height. The assertions then expect the player to move left in steps of 3, with no change
		// in y.
		kehys(kehys, 460, 200, 540, 280);
		Thread.sleep(100);
		kamera.paivita();
		Thread.sleep(50);
		int x = pelaaja.annaX();
		int y = pelaaja.annaY();
		Thread.sleep(200);
		assertEquals(1, m.kameraohjaimet());
		assertEquals(1, m.annaNappainOhjaimet().size());
		assertTrue(pelaaja.annaX() < x);
		assertEquals(0, (x - pelaaja.annaX()) % 3);
		assertEquals(y, pelaaja.annaY());
	}

	/**
	 * Kirjoittaa kameran kuvan: musta tausta ja valkoinen merkki.
	 */
	private void kehys(File tiedosto, int x1, int y1, int x2, int y2) throws Exception {
		BufferedImage kuva = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		kuva.getGraphics().fillRect(x1, y1, x2 - x1, y2 - y1);
		ImageIO.write(kuva, "png", tiedosto);
	}

	@Test
	public void aaniohjainNouseeKovallaJaVajoaaHiljaisella() throws Exception {
		Sketsi g = Sketsi.anna();
		for (int voimakkuus : new int[] { 100, 0 }) {
			byte[] naytteet = new byte[8000];
			for (int i = 0; i < naytteet.length; i++) {
				// This builds a square wave with a period of 20 samples: 100 gives loud input and
				// 0 gives silence, and 8000 bytes make one second of 8 kHz 8-bit mono sound.
				naytteet[i] = (byte) (i % 20 < 10 ? voimakkuus : -voimakkuus);
			}
			File wav = File.createTempFile("mikrofoni", ".wav");
			AudioFormat muoto = new AudioFormat(8000, 8, 1, true, false);
			AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(naytteet), muoto, naytteet.length),
					AudioFileFormat.Type.WAVE, wav);
			// The mikrofoni property names the WAV file that the line input reads.
			System.setProperty("mikrofoni", wav.getPath());
			Ohjainmanageri m = manageri(g);
			m.lisaaOhjain(0, new AaniOhjain(m, g, 0));
			Thread.sleep(600);
			// Loud input should lift the player above its starting row of 160, and silence should
			// sink it below that row.
			assertTrue(voimakkuus > 0 ? pelaaja.annaY() < 160 : pelaaja.annaY() > 160);
		}
	}
}
