import processing.core.PApplet;
import processing.video.Capture;

/**
 * Olio, jolla kerätään kameraohjaimen tarvitsemaa tietoa ja ohjataan
 * yksittäistä pelihahmoa kalibroinnin jälkeen.
 */
public class KameraOhjain {
   Capture kaappaus;
   private float x;
   private float y;
   private float nopeusx;
   private float nopeusy;
   public PApplet processing;
   private int[] kuva;

   /**
    * Luo kamerasta tietoja lukevan olion ja näkymän käyttöliittymään
    */
   public KameraOhjain(PApplet paaohjelma) {

      // Captures 640x480 at 15 fps. Setting HSB with range 255 affects every later color() call on
      // the sketch.
      kaappaus = new Capture(paaohjelma, 640, 480, 15);
      processing = paaohjelma;
      processing.colorMode(PApplet.HSB, 255);
   }
   
   public Capture annaKaappaus() {
      // Reads a frame on every call. The calibration view calls this every frame.
      kaappaus.read();
      return kaappaus;
   }

   /**
    * Vertailee kuinka lähellä kaksi väriä ovat toisiaan perustuen kaappauksen
    * väriarvoihin
    * 
    * @param vari
    *            väri, jota verrataaan määritettyyn väriin
    * 
    * @return true, jos väri on tarpeeksi samanlainen
    */
    public boolean colorVertailu(int vari, int rf) {

        // Tolerances are on a 0..255 scale: hue within 15, saturation within 40, brightness within
        // 60. Hue is compared linearly, so values near 0 and near 255 do not match each other.
        if (Math.abs(processing.hue(vari) - processing.hue(rf)) < 15
              && Math.abs(processing.saturation(vari)
                    - processing.saturation(rf)) < 40
              && Math.abs(processing.brightness(vari)
                    - processing.brightness(rf)) < 60) {
           return true;
        }
        return false;    
    }
    
    /**
     * Refreshes the frame array that sijainti tracks. Apart from kalibroi, this is the only place
     * that does so.
     */
    public void paivita() {
    	if (kaappaus.available()) {
            kaappaus.read();
            kaappaus.loadPixels();
            kuva = kaappaus.pixels;
    	}
    }

   /**
    * Palauttaa edellisestä kaappauksesta kerätystä datasta X- ja Y-koordinaatit
    * 
    * @return x- ja y-koordinaatit float-muodossa. Palauttaa null-olion, jos
    *         kaappausdataa ei ole.
    */
   public float[] sijainti(int ref) {

      // Samples every 10th column of every 4th row and averages the coordinates of matching
      // samples.
      int xx = 0;
      int yy = 0;
      int maara = 0;
      int pikseli = 0;
      if (kuva != null) {
         for (int y = 0; y < kaappaus.height; y+=4) {
            for (int x = 0; x < kaappaus.width; x+=10) {
               if (colorVertailu(kuva[pikseli], ref)) {
                  xx += x;
                  yy += y;
                  maara += 1;
               }
               pikseli += 10;
            }
            // One row uses 64 steps of 10, which is 640. Adding 3 * width (1920 at width 640)
            // lands on the start of row y+4, 2560 = 4 * 640. This depends on the sketch being as
            // wide as the capture.
            pikseli += 3 * processing.width;
         }
      } else {
    	  return null;
      }
      processing.colorMode(PApplet.RGB);
      // More than 6 matching samples are needed; fewer gives null. The average is truncated, for
      // example xx 1200 over 8 samples gives 150.
      if (maara > 6) {
    	  float[] palautus = {xx/maara, yy/maara};
    	  return palautus;
      }
      return null;
   }

   /**
    * Palauttaa datan jonka perusteella peliobjektin liikettä ohjataan
    * 
    * @return kaappaukseen liittyvä capture-olio
    */
   public Capture naytaSijainti(int ref) {
      if (kaappaus.available()) {

         kaappaus.read();
         kaappaus.loadPixels();

         int pikseli = 0;
         for (int y = 0; y < kaappaus.height; y+=4) {
            for (int x = 0; x < kaappaus.width; x+=10) {
               if (colorVertailu(kaappaus.pixels[pikseli], ref)) {
                  processing.colorMode(PApplet.RGB, 255);
                  kaappaus.pixels[pikseli] = processing.color(255, 255, 0);
                  processing.colorMode(PApplet.HSB, 255);
                  // mustien reunuksien piirto
                  if (pikseli > 1 && pikseli < 307000) {
                     // The bounds keep neighbour writes inside the 640 * 480 = 307200 buffer. The
                     // ±640 offsets are the pixels in the rows above and below.
                     kaappaus.pixels[pikseli - 1] = 0;
                     kaappaus.pixels[pikseli + 1] = 0;
                     if (pikseli > 641) {
                        kaappaus.pixels[pikseli - 640] = 0;
                     }
                     if (pikseli < 306560) {
                        kaappaus.pixels[pikseli + 640] = 0;
                     }
                  }
               }
               pikseli += 10;
            }
            // 1920 is three rows of 640, added after the 640 already stepped in the row.
            pikseli += 1920;

         }
      }
      return kaappaus;
   }

   /**
    * Kalibroi halutun pelihahmon ominaisväriksi
    * 
    * @param kalibrointialue
    * 				x- ja y-koordinaatit kalibroitavan pelihahmon määrittelevälle neliölle
    */
   public int kalibroi(int[] kalibrointialue) {

      long hue = 0;
      long saturation = 0;
      long brightness = 0;
      long maara = 0;
      if (kaappaus.available()) {
         kaappaus.read();
         kaappaus.loadPixels();
         // Uses a new frame if one is ready, otherwise the last stored one.
         kuva = kaappaus.pixels;
      }
      int pikseli = 0;
      for (int y = 0; y < kaappaus.height; y++) {
         for (int x = 0; x < kaappaus.width; x++) {
            // huomioidaan vain kalibrointialueen sisällä olevat pikselit
            if (x > kalibrointialue[0] && y > kalibrointialue[1] && x < kalibrointialue[2]
                  && y < kalibrointialue[3]) {
               int p = kuva[pikseli];
               hue += processing.hue(p);
               saturation += processing.saturation(p);
               brightness += processing.brightness(p);
               maara += 1;
            }
            pikseli++;
         }
      }
      if (maara > 0) {
         System.out

               .println("H: " + hue / maara + ", S: " + saturation / maara
                     + ", B: " + brightness / maara);
      } else {
         // Tyhjä alue antaa mustan, ettei jaeta nollalla
         maara = 1;
      }
      processing.colorMode(PApplet.HSB, 255);
      int vari = processing.color(hue / maara, saturation / maara,
            brightness / maara);
      processing.colorMode(PApplet.RGB, 255);
      return processing.color(vari);
   }
   
   public String ohjainTyyppi() {
	   return "KameraOhjain";
   }

}
