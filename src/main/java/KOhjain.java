import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import processing.video.Capture;

/**
 * Kamera-, eli videoohjain ohjaa merieläintä kamerasta saadun syötteen avuin. 
 * 
 * Ohjaus tapahtuu siten, että värikalibroinnissa määritellään kalibrointi-
 * neliön aluksi tunnistettavaksi värin lukuarvo, jotta sen avulla voidaan 
 * seurata kyseisen värin koordinaatteja lopulta peliä ohjaavana syötteenä.
 *
 */
public class KOhjain extends Ohjain {
  
  private KameraOhjain ohjain;
  private Integer x;
  private Integer y;
  private int ref;
  private static final int xmod = 50;
  private static final int ymod = 30;
  /**
   * Rectangles are {x1, y1, x2, y2} in 640x480 camera pixels. For player 1 the constructor moves
   * the x range to 110..230. kalibrointialue1 is used when there is only one camera controller.
   */
  private int[] kalibrointialue = { 410, 240, 530, 340 };
  private int[] kalibrointialue1 = { 260, 240, 370, 340 };
  
  public KOhjain(Ohjainmanageri manageri, int pelaajanro, KameraOhjain ohjain) {
	  super(manageri, pelaajanro);
	  this.ohjain = ohjain;
	  if (pelaajanro == 1) {
		  kalibrointialue[0] = 110;
		  kalibrointialue[2] = 230;
	  }
	  x = 0;
	  y = 0;
	  ref = 0;
	  // Each controller polls on its own Swing timer, 20 ms for player 0 and 22 ms for player 1.
	  // liike() therefore runs on the Swing event thread.
	  int delay = 20+2*pelaajanro;
	  ActionListener al = new ActionListener() {
		  public void actionPerformed(ActionEvent evt){
			  liike();
		  }
	  };
	  Timer t = new Timer(delay, al);
	  t.start();
  }
  
  /**
   * Toteuttaa ohjaimen liikkeen käsittelyn
   */
  public void liike() {
	  float[] palautus = ohjain.sijainti(ref);
	  // When nothing is tracked, the previous x and y are used again, so the animal keeps its last
	  // direction.
	  if (palautus != null) {
		  // Speed is the tracked point's offset from a centre divided by a scale, with x mirrored.
		  // With one camera the centre is (320, 240), so x = 200 gives round(120/60) = 2. Clamping
		  // keeps player 0's x speed at least -5 and player 1's at most 5.
		  if (manageri.kameraohjaimet() == 1) {
			  float nopeusx = 320 - palautus[0];
			  float nopeusy = palautus[1] - 240;
			  x = Math.round(nopeusx/60);
			  y = Math.round(nopeusy/40);
		  } else if (pelaajanro == 0) {
			  if (palautus[0] > 500)
				  palautus[0] = 500;
			  float nopeusx = 250 - palautus[0];
			  float nopeusy = palautus[1] - 240;
			  x = Math.round(nopeusx/xmod);
			  y = Math.round(nopeusy/ymod);
		  } else {
			  if (palautus[0] < 140)
				  palautus[0] = 140;
			  float nopeusx = 390 - palautus[0];
			  float nopeusy = palautus[1] - 240;
			  x = Math.round(nopeusx/xmod);
			  y = Math.round(nopeusy/ymod);
		  }
	  }
	  liikuta(x, y);
  }
  
  /**
   * Palauttaa ohjaimen tyypin
   * 
   * @return ohjaimen tyyppi String-muotoisena
   */
  public String ohjainTyyppi() {
	  return "KOhjain";
  }
  
  /**
   * Kalibroi kameraohjaimen
   */
  public void kalibroi() {
	  // ref holds the calibrated colour; before calibration it is 0.
	  ref = ohjain.kalibroi(this.annaKalibrointiAlue());
  }
  
  /**
   * Palauttaa kuvasta määritellyn kalibrointi-alueen, eli sen kuvakulman,
   * joka koostuu tietyn kokoisesta neliöstä.
   * 
   * @return kuvan koordinaatteja koskeva taulukko; alku- ja loppukoordinaatit
   * x ja y muodossa.
   */
  public int[] annaKalibrointiAlue() {
	  if (manageri.kameraohjaimet() == 1) {
		  return kalibrointialue1;
	  }
	  return kalibrointialue;
  }
  
  /**
   * Palauttaa kamerasta saatavaa kuvavirtaa eli syötettä vastaavan Capture-
   * olion.
   * 
   * @return Capture-olio, eli kameran kamerakuvasta luotu capture-formaatti
   */
  public Capture annaKaappaus() {
	  return ohjain.annaKaappaus();
  }
  
}
