import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Tarinaohjain: pelaaja ui itsestään tarinaan kirjoitettua rataa ja
 * puhaltaa kuplan kerran joka kierroksella.
 */
public class TarinaOhjain extends Ohjain {

	/**
	 * Tarinan liikkeet: x, y ja kuinka monta ajastimen askelta liike kestää.
	 */
	private static final int[][] TARINA = { { 3, 0, 20 }, { 0, -3, 15 }, { -3, 0, 20 }, { 0, 3, 15 } };
	private int vaihe = 0;
	private int askel = 0;

	public TarinaOhjain(Ohjainmanageri manageri, int pelaajanro) {
		super(manageri, pelaajanro);
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				liike();
			}
		};
		Timer t = new Timer(50, al);
		t.start();
	}

	/**
	 * Tekee tarinan seuraavan askeleen.
	 */
	public void liike() {
		if (vaihe == 0 && askel == 0) {
			ammu();
		}
		liikuta(TARINA[vaihe][0], TARINA[vaihe][1]);
		askel++;
		if (askel == TARINA[vaihe][2]) {
			askel = 0;
			vaihe = (vaihe + 1) % TARINA.length;
		}
	}

	public String ohjainTyyppi() {
		return "TarinaOhjain";
	}
}
