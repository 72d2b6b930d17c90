/*
 * Coin: a player hitting it, unless already recorded as its collider, gets saiKolikon and the coin
 * leaves the sea.
 */
import processing.core.PImage;

public class Kolikko extends KerattavaEsine {

	public Kolikko(int x, int y, int voima, PImage kuva, Meri meri) {
		super(x, y, voima, kuva, meri);
	}
    
	@Override
	public void tormasi(Merenelava me) {
    if (me instanceof Pelaaja && !me.sisaltaaTormaajan(this)) {

        Pelaaja p = (Pelaaja) me;
        p.saiKolikon();
        this.poistaMeresta();
    }
  }
  
}
