import java.util.List;

import processing.core.PImage;

/**
 * KerattavaEsine-luokan avulla määritellään olio, joka tehdessään
 * törmäyksen me:hin (merenelava) vaikuttaa me:hen jollakin tavalla
 * ja esine poistetaan meren hahmoista.
 * 
 */
public class KerattavaEsine extends Merenelava {
	
	/**
	 * Base for items that act on a player once on collision and then leave the sea.
	 */
	public KerattavaEsine(int x, int y, int voima, PImage kuva, Meri meri) {
		super(x, y, voima, kuva, meri);
	}

	@Override
	public boolean onVihollinen(Merenelava vihollinen) {
		// Only players count as enemies for items.
		if (vihollinen instanceof Pelaaja) { 
            return true;
        } 
        return false;
	  }
	  
	  public void pelaaKierros() {
		int y = 1;
		// noin puolet ajasta esine liikkuu kaksi askelta kerralla
	    if (Math.random() < 0.5) {
	        y = 2;
	    }
	    // Items only drift downward, 1 or 2 per round.
	    liiku(0, y);
	  }
	
	/**
	 * Vaikuttaa lista-tyyppiseen pelaaja-olioon
	 * 
	 * @param pelaajat pelaaja-oliot sisältävä lista (toivon mukaan)
	 */
	public void vaikuta(List<Pelaaja> pelaajat) {
	}

	/**
	 * Käsittelee kerättävän esineen ja pelihahmon välisen törmäyksen
	 * 
	 * @param me pelin muu oliota
	 */
	public void tormasi(Merenelava me) {
		// The default effect is vaihdaXY. The lisaaTormaaja record stops the same item acting
		// twice on one player.
		if (me instanceof Pelaaja && !me.sisaltaaTormaajan(this)) {
			Pelaaja p = (Pelaaja)me;
			p.vaihdaXY();
			p.lisaaTormaaja(this);
			this.poistaMeresta();
		}
	}
		
	
}
