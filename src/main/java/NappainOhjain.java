/*
 * Maps key presses to moves of ASKEL pixels and to bubbles for one player, chosen by pelaajanro.
 * Player 0 reads the arrow keys and space; any other number reads the letters w, a, s, d and e.
 */
import processing.core.PConstants;

/**
 * Näppäinohjain: pelaaja 1 liikkuu nuolinäppäimillä ja puhaltaa kuplan
 * välilyönnillä, pelaaja 2 liikkuu näppäimillä w, a, s ja d ja puhaltaa e:llä.
 */
public class NappainOhjain extends Ohjain {

	private static final int ASKEL = 5;

	public NappainOhjain(Ohjainmanageri manageri, int pelaajanro) {
		super(manageri, pelaajanro);
	}

	public void nappaintaPainettiin(char key, int keyCode) {
		if (pelaajanro == 0) {
			// Arrow keys arrive with key equal to CODED, so their direction is read from keyCode.
			if (key == PConstants.CODED) {
				switch (keyCode) {
				case PConstants.UP: liikuta(0, -ASKEL); break;
				case PConstants.DOWN: liikuta(0, ASKEL); break;
				case PConstants.LEFT: liikuta(-ASKEL, 0); break;
				case PConstants.RIGHT: liikuta(ASKEL, 0); break;
				}
			} else if (key == ' ') {
				ammu();
			}
		} else {
			switch (key) {
			case 'w': liikuta(0, -ASKEL); break;
			case 's': liikuta(0, ASKEL); break;
			case 'a': liikuta(-ASKEL, 0); break;
			case 'd': liikuta(ASKEL, 0); break;
			case 'e': ammu(); break;
			}
		}
	}

	public String ohjainTyyppi() {
		return "NappainOhjain";
	}
}
