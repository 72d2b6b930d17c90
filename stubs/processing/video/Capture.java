package processing.video;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * Kameran korvike (stand-in), ei oikea kamera eikä Processingin video-kirjasto.
 * Kamerakuvina näytetään järjestelmäominaisuuden kamera nimeämän kansion
 * PNG-kuvat nimijärjestyksessä ja silmukassa.
 */
public class Capture extends PImage {

	private File[] kuvat;
	private int seuraava = 0;
	private long vali;
	private long seuraavaAika = 0;

	/**
	 * @throws Error jos kansiota tai sen kuvia ei ole, kuten kameran puuttuessa
	 */
	public Capture(PApplet parent, int width, int height, int fps) {
		super(width, height, RGB);
		this.parent = parent;
		String kansio = System.getProperty("kamera");
		if (kansio != null) {
			kuvat = new File(kansio).listFiles(new FilenameFilter() {
				public boolean accept(File hakemisto, String nimi) {
					return nimi.endsWith(".png");
				}
			});
		}
		if (kuvat == null || kuvat.length == 0) {
			throw new Error("Kameraa ei ole: kansiossa " + kansio + " ei ole PNG-kuvia");
		}
		Arrays.sort(kuvat);
		vali = 1000 / fps;
	}

	/**
	 * @return true, kun seuraava kuva on fps:n mukaan vuorossa
	 */
	public boolean available() {
		return System.currentTimeMillis() >= seuraavaAika;
	}

	/**
	 * Lukee seuraavan kuvan tiedostosta kuvan kokoon skaalattuna.
	 */
	public void read() {
		try {
			BufferedImage kuva = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			kuva.getGraphics().drawImage(ImageIO.read(kuvat[seuraava]), 0, 0, width, height, null);
			kuva.getRGB(0, 0, width, height, pixels, 0, width);
		} catch (IOException e) {
			e.printStackTrace();
		}
		seuraava = (seuraava + 1) % kuvat.length;
		seuraavaAika = System.currentTimeMillis() + vali;
		updatePixels();
	}
}
