import processing.core.PImage;

/**
 * Pelaajan ohjaama kala. Se ui kahden kuvan vuorotellen vaihtuessa, kulkee
 * meren vierityksen mukana ja puhaltaa kuplia.
 */
public class Pelaaja extends Merenelava {

	private PImage kuva2;
	private boolean vaihdaXY = false;
	private boolean inversoiY = false;
	private int kolikot = 0;

	public Pelaaja(int x, int y, int voima, PImage kuva1, PImage kuva2, Meri meri) {
		super(x, y, voima, kuva1, meri);
		this.kuva2 = kuva2;
	}

	/**
	 * Vaihtaa uintikuvaa ja siirtää pelaajaa meren vierityksen verran.
	 */
	public void pelaaKierros() {
		PImage k = kuva;
		kuva = kuva2;
		kuva2 = k;
		super.liiku(1, 0);
	}

	/**
	 * Liikuttaa pelaajaa ohjausvaikutusten mukaan meren näkyvän alueen sisällä.
	 */
	@Override
	public void liiku(int x, int y) {
		if (vaihdaXY) {
			int t = x;
			x = y;
			y = t;
		}
		if (inversoiY) {
			y = -y;
		}
		int alku = meri.annaAloitusX();
		x = Math.max(alku, Math.min(alku + meri.annaLeveys(), annaX() + x)) - annaX();
		y = Math.max(0, Math.min(meri.annaKorkeus(), annaY() + y)) - annaY();
		super.liiku(x, y);
	}

	/**
	 * Pelaaja kuolee kiveen ja vangitsemattomaan kalaan.
	 */
	@Override
	public boolean onVihollinen(Merenelava vihollinen) {
		return vihollinen instanceof Kivi || (vihollinen instanceof Kala && !vihollinen.onVangittu());
	}

	public void vaihdaXY() {
		vaihdaXY = !vaihdaXY;
	}

	public void inversoiY() {
		inversoiY = !inversoiY;
	}

	public void saiKolikon() {
		kolikot++;
	}

	public int annaKolikot() {
		return kolikot;
	}

	/**
	 * Puhaltaa kuplan mereen, jos pelaaja on elossa.
	 */
	public void ammu() {
		if (onkoElossa()) {
			meri.lisaaHahmo(new Kupla(annaX(), annaY(), Meri.annaKuva("kupla"), meri, 1, -1, this));
		}
	}
}
