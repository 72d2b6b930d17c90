/*
 * Shows the winner's image and coin count, and a mouse press starts a new game. The constructor
 * registers mouseEvent with the sketch. The handler unregisters it before calling luoSysteemit, so
 * this screen stops reacting to later clicks.
 */
import processing.core.PApplet;
import processing.event.MouseEvent;

/**
 * Lopetusnäkymä näyttää voittajan ja sen kolikot. Hiiren napsautus
 * palauttaa aloitusnäkymän.
 */
public class Lopetusnakyma {

	private Grafiikka processing;
	private Merenelava voittaja;

	public Lopetusnakyma(Grafiikka p, Merenelava voittaja) {
		processing = p;
		this.voittaja = voittaja;
		processing.registerMethod("mouseEvent", this);
	}

	public void draw() {
		processing.colorMode(PApplet.RGB, 255);
		processing.background(24, 116, 205);
		processing.textAlign(PApplet.CENTER, PApplet.CENTER);
		processing.fill(255);
		processing.textSize(40);
		processing.text("Peli päättyi", 320, 100);
		processing.textSize(24);
		processing.text("Voittaja", 320, 180);
		processing.image(voittaja.annaKuva(), 320, 230);
		// The winner must be a Pelaaja, or this cast throws ClassCastException.
		processing.text("Kolikoita: " + ((Pelaaja) voittaja).annaKolikot(), 320, 280);
		processing.text("Napsauta hiirellä, niin alkaa uusi peli", 320, 400);
	}

	/**
	 * Processing kutsuu tätä hiiren tapahtumille; painallus aloittaa uuden pelin.
	 */
	public void mouseEvent(MouseEvent e) {
		if (e.getAction() == MouseEvent.PRESS) {
			processing.unregisterMethod("mouseEvent", this);
			processing.luoSysteemit();
		}
	}
}
