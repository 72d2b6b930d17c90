/*
 * Collectible that, when it hits a player not yet recorded as its collider, calls inversoiY on
 * that player, records itself and leaves the sea.
 */
import processing.core.PImage;

public class InverseOhjausEsine extends KerattavaEsine {
  
	public InverseOhjausEsine(int x, int y, int voima, PImage kuva, Meri meri) {
		super(x, y, voima, kuva, meri);
	} 
	
	@Override
	public void tormasi(Merenelava me) {
		if (me instanceof Pelaaja) {
		  if (!me.sisaltaaTormaajan(this)) {
			((Pelaaja)me).inversoiY();
			((Pelaaja)me).lisaaTormaaja(this);
			this.poistaMeresta();
		  }
		}
    }

}
