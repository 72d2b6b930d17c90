/*
 * Holds the characters in play, the scroll offset and a shared image cache. The image map is
 * static and filled only by the first Meri built, so annaKuva needs a Meri to exist first; later
 * instances reuse the same images. vierita raises aloitusX by one each round, and the visible
 * strip runs from aloitusX to aloitusX + leveys.
 */
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * Meri pitää hahmot ja kuvat. Meren näkyvä alue alkaa kohdasta aloitusX,
 * joka kasvaa joka kierroksella: meri vierii sivuttain.
 */
public class Meri {

	private static final String[] KUVAT = { "kala1_liike1", "kala1_liike2", "kala2_liike1", "kala2_liike2",
			"kala", "kala_vangittu", "kivi", "kupla", "kolikko", "inversioesine", "esine" };
	private static Map<String, PImage> kuvat;

	private int leveys;
	private int korkeus;
	private int aloitusX = 0;
	// Ohjainten Swing-ajastimet voivat muuttaa listaa kierroksen aikana
	private List<Merenelava> hahmot = new CopyOnWriteArrayList<Merenelava>();

	public Meri(int width, int height, PApplet processing) {
		leveys = width;
		korkeus = height;
		if (kuvat == null) {
			kuvat = new HashMap<String, PImage>();
			for (String nimi : KUVAT) {
				// Each name in KUVAT is a key for annaKuva and is loaded from that name plus
				// ".png".
				kuvat.put(nimi, processing.loadImage(nimi + ".png"));
			}
		}
	}

	public static PImage annaKuva(String nimi) {
		return kuvat.get(nimi);
	}

	public List<Merenelava> annaHahmot() {
		return hahmot;
	}

	public void lisaaHahmo(Merenelava me) {
		hahmot.add(me);
	}

	public void poistaHahmo(Merenelava me) {
		hahmot.remove(me);
	}

	public void tyhjennaHahmot() {
		hahmot.clear();
	}

	/**
	 * Vierittää merta yhden pikselin.
	 */
	public void vierita() {
		aloitusX++;
	}

	public int annaAloitusX() {
		return aloitusX;
	}

	public int annaLeveys() {
		return leveys;
	}

	public int annaKorkeus() {
		return korkeus;
	}
}
