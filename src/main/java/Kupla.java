/*
 * Player-owned bubble that moves by its own stored step, ignoring liiku's arguments, and captures
 * the first not-yet-captured character it touches, then leaves the sea.
 */
import processing.core.PImage;

public class Kupla extends Merenelava {
  private int liikeX;
  private int liikeY;
  private boolean osunut;
  private Pelaaja omistaja;

  public Kupla(int x, int y, PImage kuva, Meri meri, int liikeX, int liikeY, Pelaaja omistaja) {
    super(x, y, 100, kuva, meri);
    // The direction is scaled by 4 horizontally and 2 vertically: (1, -1) becomes a step of (4,
    // -2).
    this.liikeX = 4 * liikeX;
    this.liikeY = 2 * liikeY;
    osunut = false;
    this.omistaja = omistaja;
  }

  /**
   * Everything except bubbles and players counts as an enemy.
   */
  public boolean onVihollinen(Merenelava vihollinen) {
    if (vihollinen instanceof Kupla) {
      return false;
    } else if (vihollinen instanceof Pelaaja) {
    	return false;
    } else {
      return true;
    }
  }

  public void liiku(int x, int y) {
    if (!osunut) {
      super.liiku(liikeX, liikeY);
    } else {
      super.liiku(0, 0);
    }
  }

  public void pelaaKierros() {
    liiku(0, 0);
  }
  
  public Pelaaja annaOmistaja() {
	  return omistaja;
  }
  
  public void tormasi(Merenelava me) {
	  if (!me.onVangittu()) {
		  System.out.println("Kupla vangitsi me:n");
		  me.vangitse();
		  this.poistaMeresta();
	  }
  }
}
