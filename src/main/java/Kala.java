/*
 * Fish that moves by its fixed speed each round but only when the step is not rightward. It treats
 * Kivi as its enemy and shows kuollutkuva once captured.
 */
import java.util.Random;

import processing.core.PImage;

public class Kala extends Merenelava {

	private Random arpa = new Random();
	private int nopeusX;
	private int nopeusY;
	
	public Kala(int x, int y, PImage kuva, PImage kuollutkuva, Meri meri) {
		// Default speeds of 0, 0 leave the fish standing still.
		this(x, y, kuva, kuollutkuva, meri, 0, 0);
	}
	
	public Kala(int x, int y, PImage kuva, PImage kuollutkuva, Meri meri, int nopeusX, int nopeusY) {
		super(x, y, 20, kuva, meri);
		this.nopeusX = nopeusX;
		this.nopeusY = nopeusY;
		this.kuollutkuva = kuollutkuva;
	}
	
	/*
	 * Kala liikkuu vain, jos se ei yritä uida oikealle.
	 */
	@Override
	public void liiku(int x, int y) {
	    // x 0 still passes, but a positive nopeusX blocks every move, vertical ones included.
	    if (x <= 0) {
	      super.liiku(x, y); 
	    }	    
	}

	public void pelaaKierros() {
	    // Arvotut suunnat jäävät käyttämättä, kala liikkuu nopeutensa mukaan
	    double noppa1 = arpa.nextDouble();
	    int noppa2 = arpa.nextInt(20);
	    int pystyssa = 0;
	    int sivuttain = 0;

	    if (noppa1 < 0.5)
	      pystyssa = -3;
	    else
	      pystyssa = 3;

	    sivuttain = (noppa1 < 0.5 ? (int) -noppa1 * noppa2 : noppa2 / 2);

	    liiku(nopeusX, nopeusY);
	}

	@Override
	public boolean onVihollinen(Merenelava vihollinen) {
	    // Kala kuolee, jos se osuu kiveen
	    if (vihollinen instanceof Kivi) {
	      return true;
	    } else {
	      return false;
	    }
	}

	/**
	 * The image follows onVangittu, not onkoElossa.
	 */
	public PImage annaKuva() {
		if (!onVangittu()) {
			return kuva;
		}
		return kuollutkuva;
	}
	
	
}
