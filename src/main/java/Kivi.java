/*
 * Falling stone that starts at y 0 and moves straight down by its own speed each round; Kupla is
 * its enemy.
 */
import java.util.Random;

import processing.core.PImage;

public class Kivi extends Merenelava {

	private Random arpa = new Random();
	private int nopeus;
	
	public Kivi(int x, PImage kuva, Meri meri) {
		super(x, 0, 10, kuva, meri);
		// nextInt(5) gives 0 to 4, so the speed is 1 to 5.
		nopeus = arpa.nextInt(5)+1;
	}
	
	@Override
	public void liiku(int x, int y) {
		if (y > 0) {
		      // Kivi voi liikkua vain pysty suuntaan
		      x = 0;
		      super.liiku(x, y);
		}
	}
	
	public void pelaaKierros() {
		liiku(0, nopeus);
	}

	@Override
	public boolean onVihollinen(Merenelava vihollinen) {
	    // Kivi tappaa kuplan
	    if (vihollinen instanceof Kupla) {
	      return true;
	    } else {
	      return false;
	    }
	}
	
}
