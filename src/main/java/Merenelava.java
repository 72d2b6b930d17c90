import java.util.ArrayList;
import java.util.List;

import processing.core.PImage;

/**
 * Meren kaikkien hahmojen yhteinen kantaluokka. Hahmolla on paikka,
 * kuva ja tieto siitä, onko se elossa tai vangittu.
 */
public abstract class Merenelava {

	private int x;
	private int y;
	protected PImage kuva;
	protected PImage kuollutkuva;
	protected Meri meri;
	private boolean elossa = true;
	private boolean vangittu = false;
	private List<Merenelava> tormaajat = new ArrayList<Merenelava>();

	/**
	 * @param voima hahmon voima; sitä ei vielä käytetä
	 */
	public Merenelava(int x, int y, int voima, PImage kuva, Meri meri) {
		this.x = x;
		this.y = y;
		this.kuva = kuva;
		this.meri = meri;
	}

	public int annaX() {
		return x;
	}

	public int annaY() {
		return y;
	}

	public PImage annaKuva() {
		return kuva;
	}

	/**
	 * Liikuttaa hahmoa, jos se on elossa eikä vangittuna.
	 */
	public void liiku(int x, int y) {
		if (elossa && !vangittu) {
			this.x += x;
			this.y += y;
		}
	}

	public abstract void pelaaKierros();

	public abstract boolean onVihollinen(Merenelava vihollinen);

	/**
	 * Hahmo törmäsi viholliseensa ja kuolee.
	 */
	public void tormasi(Merenelava me) {
		elossa = false;
	}

	public boolean onkoElossa() {
		return elossa;
	}

	public void vangitse() {
		vangittu = true;
	}

	public boolean onVangittu() {
		return vangittu;
	}

	public void poistaMeresta() {
		meri.poistaHahmo(this);
	}

	public void lisaaTormaaja(Merenelava me) {
		tormaajat.add(me);
	}

	public boolean sisaltaaTormaajan(Merenelava me) {
		return tormaajat.contains(me);
	}
}
