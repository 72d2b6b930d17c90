/**
 * Kaikkien ohjainten kantaluokka. Ohjain liikuttaa pelaajaansa
 * ohjainmanagerin kautta.
 */
public abstract class Ohjain {

	protected Ohjainmanageri manageri;
	protected int pelaajanro;

	public Ohjain(Ohjainmanageri manageri, int pelaajanro) {
		this.manageri = manageri;
		this.pelaajanro = pelaajanro;
	}

	/**
	 * Liikuttaa ohjaimen pelaajaa x:n ja y:n verran.
	 */
	public void liikuta(int x, int y) {
		manageri.liikuta(pelaajanro, x, y);
	}

	/**
	 * Pelaaja puhaltaa kuplan.
	 */
	public void ammu() {
		manageri.ammu(pelaajanro);
	}

	public abstract String ohjainTyyppi();
}
