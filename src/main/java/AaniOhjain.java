import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import ddf.minim.AudioInput;
import ddf.minim.Minim;
import processing.core.PApplet;

/**
 * Ääniohjain kuuntelee mikrofonia: pelaaja nousee, kun ääni on kova, ja
 * vajoaa, kun on hiljaista.
 */
public class AaniOhjain extends Ohjain {

	private static final float KYNNYS = 0.1f;
	private AudioInput linja;

	public AaniOhjain(Ohjainmanageri manageri, PApplet processing, int pelaajanro) {
		super(manageri, pelaajanro);
		linja = new Minim(processing).getLineIn();
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				liike();
			}
		};
		Timer t = new Timer(50, al);
		t.start();
	}

	/**
	 * Nostaa pelaajaa, kun äänen taso on yli kynnyksen, muuten laskee.
	 */
	public void liike() {
		if (linja != null && linja.mix.level() > KYNNYS) {
			liikuta(0, -3);
		} else {
			liikuta(0, 2);
		}
	}

	public String ohjainTyyppi() {
		return "AaniOhjain";
	}
}
