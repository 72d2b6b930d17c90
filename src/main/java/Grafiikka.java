/*
 * Processing sketch that owns the game's systems and on each frame draws one view, chosen from the
 * engine state and the stored settings: the running game, the end view, camera calibration or the
 * start view. setup configures drawing, tries to open the camera and builds fresh systems through
 * luoSysteemit, which clears the views and asetukset so the start view comes first. asetaAsetukset
 * must store the settings before the start view reports it is done, because luoPelaajatJaOhjaimet
 * then reads them.
 */
import java.util.List;
import java.util.Map;

import processing.core.PApplet;
import processing.core.PImage;

public class Grafiikka extends PApplet {

	private static final long serialVersionUID = 1L;
	
	private Pelimoottori pelimoottori;
	private Ohjainmanageri ohjainmanageri;
	private Kalibrointi kalibrointi;
	private KameraOhjain kameraohjain;
	private Aloitusnakyma aloitusnakyma;
	private Lopetusnakyma lopetusnakyma;
	
	private Map<String, Boolean> asetukset;
		
    public void setup() {
    	
        size(640, 480);
        background(24, 116, 205);
        strokeWeight(3);
        // CENTER mode makes piirraHahmo draw each image around its translated origin, so
        // rotate(PI) flips a dead character in place.
        imageMode(CENTER);
        frameRate(20);
        
        // Alustetaan kameraohjain ja tehdään alustukset
        try {
        	// Camera construction can throw an Error when no camera is found. kameraohjain then
        	// stays null: draw() skips paivita for it and no camera controller is made.
        	kameraohjain = new KameraOhjain(this);
        } catch(java.lang.Error e) {
        	System.out.println("Virhe: Kameraa ei löytynyt");
        }
        
        luoSysteemit();
        
    }    
    
    public void luoSysteemit() {
        
    	if (pelimoottori != null) {
    		pelimoottori.aloitaUusi();
    	}
    	
    	pelimoottori = new Pelimoottori(new Meri(640, 480, this));
    	pelimoottori.annaMeri().tyhjennaHahmot();
    	pelimoottori.aloitaUusi();
    	
    	ohjainmanageri = new Ohjainmanageri(pelimoottori);
    	
    	lopetusnakyma = null;
    	kalibrointi = null;
    	aloitusnakyma = null;
    	asetukset = null;
    	
    }
    
    public void luoPelaajatJaOhjaimet() {
    	
		// Every key read here must be present in asetukset: a missing key yields null, and
		// unboxing it throws NullPointerException.
		lisaaPelaajat(asetukset.get("pelaaja1mukana"), asetukset.get("pelaaja2mukana"));
		
    	// Camera controllers are added only when a camera exists, but the settings may still ask
    	// for one; draw then enters calibration, and Kalibrointi.piirra, finding no camera
    	// controller, moves on to kalibrointiOk.
    	if (asetukset.get("pelaaja1kamera") && kameraohjain != null) {
    		ohjainmanageri.lisaaOhjain(0, new KOhjain(ohjainmanageri, 0, kameraohjain));
    	}
    	if (asetukset.get("pelaaja2kamera") && kameraohjain != null) {
        	ohjainmanageri.lisaaOhjain(1, new KOhjain(ohjainmanageri, 1, kameraohjain));
    	}
    	if (asetukset.get("pelaaja1aani")) {
        ohjainmanageri.lisaaOhjain(0, new AaniOhjain(ohjainmanageri, this, 0));
    	}
    	if (asetukset.get("pelaaja2aani")) {
            ohjainmanageri.lisaaOhjain(1, new AaniOhjain(ohjainmanageri, this, 1));
    	}
    	if (asetukset.get("pelaaja1tarina")) {
            ohjainmanageri.lisaaOhjain(0, new TarinaOhjain(ohjainmanageri, 0));
    	}
    	if (asetukset.get("pelaaja2tarina")) {
            ohjainmanageri.lisaaOhjain(1, new TarinaOhjain(ohjainmanageri, 1));
    	}
    	if (asetukset.get("pelaaja1nappis")) {
            System.out.println("Pelaaja 1 näppis");
        	ohjainmanageri.lisaaOhjain(0, new NappainOhjain(ohjainmanageri, 0));
    	}
    	if (asetukset.get("pelaaja2nappis")) {
		ohjainmanageri.lisaaOhjain(1, new NappainOhjain(ohjainmanageri, 1));
    	}

    	
    	
    }
    
    public void draw() {
    	
      // Branch order matters: a running or ended game wins over any settings, and calibration is
      // chosen only while asetukset asks for a camera for either player.
      if (pelimoottori.peliKaynnissa()) {
  
        background(129, 227, 255);
        pelimoottori.pelaaKierros();
        if (pelimoottori.annaMeri().annaHahmot().size() != 0) {
        	// The character list size is read again on each pass.
        	for(int i=0; i < pelimoottori.annaMeri().annaHahmot().size(); i++) {
        		Merenelava mertsi = pelimoottori.annaMeri().annaHahmot().get(i);
        		piirraHahmo(mertsi);
        	}
        }
        
      } else if (pelimoottori.peliLoppunut()) {
    	  
    	// The end view is built once, with the winner from the first ended frame, and reused
    	// afterwards.
    	Merenelava voittaja = pelimoottori.annaVoittaja();
    	if (lopetusnakyma == null) {
    		lopetusnakyma = new Lopetusnakyma(this, voittaja);
    	} 
    	lopetusnakyma.draw();
    	  
      } else if (asetukset != null && ((asetukset.get("pelaaja1kamera") || asetukset.get("pelaaja2kamera")))) {
    	  
    	  // Kalibrointinäkymä, jos alkuvalinnoissa valittiin kamera
    	  if (kalibrointi == null) {
    		  // Built on the first calibration frame, after luoPelaajatJaOhjaimet has registered
    		  // controllers, because the constructor collects them from the manager.
    		  kalibrointi = new Kalibrointi(this, ohjainmanageri);
    	  }
    	  
    	  kalibrointi.piirra();
    	  
      } else if (asetukset != null) {
    	  
    	  // Ei kalibroitavaa, suora siirto pelin
    	  kalibrointiOk();
    	  
      } else {
    	  
    	// Aloitusnäkymä, jos pelaajien ohjainvalintoja ei vielä ole
    	if (aloitusnakyma == null) {
    		aloitusnakyma = new Aloitusnakyma(this);
    	} 
    	  
    	aloitusnakyma.piirra();
    	// asetukset must already be set here, so the next frame moves on to calibration or
    	// straight into the game.
    	if (aloitusnakyma.aloitusNakymaOhi()) {
    		luoPelaajatJaOhjaimet();
    	}
    	  
      }
      // Suoritetaan jatkuvasti kamerakaappauksen ja sen analysoinnin logiikkaa
      if (kameraohjain != null) {
    	  // Runs in every view, so calibration and the KOhjain timers read a fresh pixel frame
    	  // whenever the camera has one.
    	  kameraohjain.paivita();
      }
          
    }
    
    public void asetaAsetukset(Map<String, Boolean> m) {
    	asetukset = m; 
    }
    
    public void piirraHahmo(Merenelava me) {
        
        pushMatrix();
        // Positions are shifted left by the sea's annaAloitusX: a character at x 700 with
        // annaAloitusX 300 is drawn at screen x 400.
        translate(me.annaX() - pelimoottori.annaMeri().annaAloitusX(), me.annaY());
        
        // Jos hahmo on kuollut niin pyöräytetään se ylösalaisin, muuten normaalisti
        if (me instanceof Pelaaja || me instanceof Kala) {
        	if (!me.onkoElossa()) {
        		rotate(PI);
        	}
        }
        image(me.annaKuva(), 0, 0);
        popMatrix();
    }
    
    public void kalibrointiOk() {
    	pelimoottori.kaynnista();
	}
    
    private void lisaaPelaajat(boolean yks, boolean kaks) {
    	
        if (yks) {
          // With height 480, player 1 starts at y 160 and player 2 at y 320.
          Pelaaja p = new Pelaaja(100, height / 3, 5, Meri.annaKuva("kala1_liike1"), Meri.annaKuva("kala1_liike2"), pelimoottori.annaMeri());
          pelimoottori.lisaaPelaaja(p);
        }

        if (kaks) {
          Pelaaja p2 = new Pelaaja(100, 2 * height / 3, 5, Meri.annaKuva("kala2_liike1"), Meri.annaKuva("kala2_liike2"), pelimoottori.annaMeri());
          pelimoottori.lisaaPelaaja(p2);
        }
        
    }
    
    public PImage annaPelaajanIkoni(int n) {
        return Meri.annaKuva("kala" + (n + 1) + "_liike1");
      }
  
  public void keyPressed() {
	  List<NappainOhjain> nappainohjaimet = ohjainmanageri.annaNappainOhjaimet();
	  for (NappainOhjain o : nappainohjaimet) {
		  o.nappaintaPainettiin(key, keyCode);
	  }
	  if (kalibrointi != null) {
		  // Camera steps are checked first, so each key press calibrates one camera controller
		  // until none remain, and only then does a key finish the sound step.
		  if (kalibrointi.kameraaKalibroidaan()) {
			  kalibrointi.kalibroiKuva();
		  } else if (kalibrointi.aantaKalibroidaan()) {
			  kalibrointi.kalibroiAani();
		  }
	  }
  }
  
  public void mousePressed() {
	if (aloitusnakyma != null) {
		aloitusnakyma.hiirtaPainettu();
	}
  }
}
