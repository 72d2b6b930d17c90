import java.util.List;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

/**
 * Luokka, jolla kasataan peliin ohjaimen kalibroinnin ohjenäkymät.
 * 
 */
public class Kalibrointi {

	private Grafiikka processing;
	private PFont fontti;
	private int vihrea;
	private int valkoinen;
	private PImage[] kalankuva;
	private List<List<Ohjain>> ohjaimet;
	private KOhjain[] kameraohjaimet;
	private AaniOhjain aaniohjain;
	private boolean kalibrointiValmis;
	private int kamerakalibroidaan;
	private boolean aanikalibroidaan;
	
	/**
	 * Anna viittaus grafiikka-oliosta ja pelin ohjainmanageri-oliosta, 
	 * jotka edelleen koodin kuluessa kalibroidaan ohjaimina.
	 * 
	 * @param p processing-olio
	 * @param manageri ohjainmanageri joka sisältää ohjaimet pelaajakohtaisissa
	 * 				   listoissa
	 */
	public Kalibrointi(Grafiikka p, Ohjainmanageri manageri) {
		processing = p;
		ohjaimet = manageri.annaOhjaimet();
		kamerakalibroidaan = 0;
		aanikalibroidaan = false;
		kalibrointiValmis = false;
		// Löydetään ne pelihahmot, joita kalibroidaan ja jätetään
		// muut huomiotta
		kameraohjaimet = new KOhjain[2];
		// Scans every player's controller list, and the array holds at most two camera
		// controllers. kamerakalibroidaan ends as their count and is then used as a countdown.
		for (List<Ohjain> oh : ohjaimet) {
			for (Ohjain o : oh) {
				if (o.ohjainTyyppi().equals("KOhjain")) {
					kameraohjaimet[kamerakalibroidaan] = (KOhjain)o;
					kamerakalibroidaan++;
				} else if (o.ohjainTyyppi().equals("AaniOhjain")) {
					aanikalibroidaan = true;
					aaniohjain = (AaniOhjain)o;
				}
			}
		}
		// Kalibrointi-ikkunan visuaalisia alustuksia
		fontti = processing.createFont("Garamond", 40);
		processing.textFont(fontti);
		processing.textAlign(PApplet.CENTER);
		vihrea = p.color(80, 150, 80);
		valkoinen = p.color(200, 200, 200);
		kalankuva = new PImage[2];
		// Only players with a camera controller get an icon. Player 1 uses "kala1_liike1.png" and
		// player 2 uses "kala2_liike2.png".
		for (KOhjain o : kameraohjaimet) {
			if (o != null) {
				kalankuva[o.pelaajanro] = processing.loadImage("kala" + (o.pelaajanro+1) + "_liike" + (o.pelaajanro+1) + ".png");
			}
		}
	}
	
	/**
	 * Piirtää pelin kalibroinnin vaatiman näkymän käyttöliittymään
	 * ja ottaa sen initialisoidaan vaaditun peliobjektin mukaan.
	 */
	public void piirra() {
		// Cameras are calibrated in reverse order of discovery, at index kamerakalibroidaan-1. The
		// sound step comes next, and the game starts last.
		if (kamerakalibroidaan > 0) {
			processing.imageMode(PApplet.CENTER);
			KOhjain ko = kameraohjaimet[kamerakalibroidaan-1];
			int[] rajat = ko.annaKalibrointiAlue();
			processing.image(ko.annaKaappaus(), 320, 240, processing.width, processing.height);
			processing.fill(valkoinen);
			processing.rectMode(PApplet.CENTER);
			processing.rect(320, 110, 580, 120);
			processing.rectMode(PApplet.CORNER);
			processing.noFill();
			processing.strokeWeight(3);
			// The fish icon is centred under the box horizontally, at y 410.
			processing.image(kalankuva[ko.pelaajanro], (rajat[2]+rajat[0])/2, 410);
			processing.rect(rajat[0], rajat[1], rajat[2]-rajat[0], rajat[3]-rajat[1]);
			processing.fill(vihrea);
			processing.text("Täytä neliö pelaajan " + (ko.pelaajanro+1) + " peliobjektilla,", 320, 100);
			processing.text("ja paina mitä tahansa näppäintä", 320, 145);
		} else if (aanikalibroidaan) {
			// The sound step is cleared on the first frame it is reached, without waiting for a
			// key.
			aanikalibroidaan = false;
		} else {
			// Starts the engine. From then on draw() takes the running-game branch, so piirra is
			// no longer called.
			processing.kalibrointiOk();
			kalibrointiValmis = true;
		}
	}
	
	/**
	 * Palauttaa tiedon kalibroinnin onnistuneesta käytöstä
	 * 
	 * @return kalibrointiValmis: true, jos kalibrointi läpikäyty
	 */
	public boolean kalibrointiValmis() {
		return kalibrointiValmis;
	}
	
	/**
	 * Palauttaa tiedon kamerakalibroinnin tilasta
	 * 
	 * @return true, jos kalibroidaan. False, jos ei.
	 */
	public boolean kameraaKalibroidaan() {
		if (kamerakalibroidaan > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Palauttaa tiedon äänikalibroinnin tilasta
	 * 
	 * @return true, jos kalibroidaan. False, jos ei.
	 */
	public boolean aantaKalibroidaan() {
		return aanikalibroidaan;
	}
	
	/**
	 * Kalibroidaan kamera seuraavaan pelihahmoon
	 */
	public void kalibroiKuva() {
		// Precondition: kamerakalibroidaan > 0, which keyPressed checks through
		// kameraaKalibroidaan. The printed number is the count left after the decrement.
		kameraohjaimet[kamerakalibroidaan-1].kalibroi();
		kamerakalibroidaan -= 1;
		System.out.println("Kamera" + (kamerakalibroidaan) + " kalibroitu");
	}
	
	/**
	 * Merkitsee äänikalibroinnin tehdyksi
	 */
	public void kalibroiAani() {
		aanikalibroidaan = false;
	}
	
}
