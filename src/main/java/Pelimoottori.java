import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Pelimoottori pelaa pelin kierroksia: vierittää merta, tuo mereen uusia
 * hahmoja, liikuttaa hahmoja ja käsittelee niiden törmäykset.
 */
public class Pelimoottori {

	private Meri meri;
	private List<Pelaaja> pelaajat = new ArrayList<Pelaaja>();
	private boolean kaynnissa = false;
	private boolean loppunut = false;
	private Random arpa = new Random();

	public Pelimoottori(Meri meri) {
		this.meri = meri;
	}

	public Meri annaMeri() {
		return meri;
	}

	/**
	 * Lisää pelaajan peliin ja mereen. Ensimmäinen lisätty on pelaaja 1.
	 */
	public void lisaaPelaaja(Pelaaja p) {
		pelaajat.add(p);
		meri.lisaaHahmo(p);
	}

	public List<Pelaaja> annaPelaajat() {
		return pelaajat;
	}

	public void kaynnista() {
		kaynnissa = true;
		loppunut = false;
	}

	/**
	 * Pysäyttää pelin ja unohtaa sen pelaajat.
	 */
	public void aloitaUusi() {
		kaynnissa = false;
		loppunut = false;
		pelaajat.clear();
	}

	public boolean peliKaynnissa() {
		return kaynnissa;
	}

	public boolean peliLoppunut() {
		return loppunut;
	}

	/**
	 * Pelaa yhden kierroksen.
	 */
	public void pelaaKierros() {
		meri.vierita();
		int alku = meri.annaAloitusX();
		int leveys = meri.annaLeveys();
		// Uusia hahmoja tulee pienellä todennäköisyydellä, muutama kutakin minuutissa
		if (arpa.nextInt(200) == 0) {
			meri.lisaaHahmo(new Kivi(alku + arpa.nextInt(leveys), Meri.annaKuva("kivi"), meri));
		}
		if (arpa.nextInt(200) == 0) {
			meri.lisaaHahmo(new Kala(alku + leveys, 20 + arpa.nextInt(meri.annaKorkeus() - 40), Meri.annaKuva("kala"),
					Meri.annaKuva("kala_vangittu"), meri, -1 - arpa.nextInt(3), 0));
		}
		if (arpa.nextInt(300) == 0) {
			meri.lisaaHahmo(new Kolikko(alku + arpa.nextInt(leveys), 0, 1, Meri.annaKuva("kolikko"), meri));
		}
		if (arpa.nextInt(400) == 0) {
			meri.lisaaHahmo(new InverseOhjausEsine(alku + arpa.nextInt(leveys), 0, 1, Meri.annaKuva("inversioesine"), meri));
		}
		if (arpa.nextInt(400) == 0) {
			meri.lisaaHahmo(new KerattavaEsine(alku + arpa.nextInt(leveys), 0, 1, Meri.annaKuva("esine"), meri));
		}

		for (Merenelava me : meri.annaHahmot()) {
			me.pelaaKierros();
		}

		List<Merenelava> hahmot = new ArrayList<Merenelava>(meri.annaHahmot());
		for (int i = 0; i < hahmot.size(); i++) {
			for (int j = i + 1; j < hahmot.size(); j++) {
				Merenelava a = hahmot.get(i);
				Merenelava b = hahmot.get(j);
				if (!paallekkain(a, b)) {
					continue;
				}
				if (a.onVihollinen(b) && mukana(a, b)) {
					a.tormasi(b);
				}
				if (b.onVihollinen(a) && mukana(a, b)) {
					b.tormasi(a);
				}
			}
		}

		// Merestä poistuneet hahmot otetaan pois; pelaajat jäävät
		for (Merenelava me : meri.annaHahmot()) {
			if (!(me instanceof Pelaaja) && (me.annaY() > meri.annaKorkeus() || me.annaY() < 0 || me.annaX() < alku)) {
				meri.poistaHahmo(me);
			}
		}

		boolean elossa = false;
		for (Pelaaja p : pelaajat) {
			elossa = elossa || p.onkoElossa();
		}
		if (!elossa) {
			kaynnissa = false;
			loppunut = true;
		}
	}

	/**
	 * Ovatko hahmojen kuvat päällekkäin; kuvat ovat keskitetty hahmon kohtaan.
	 */
	private boolean paallekkain(Merenelava a, Merenelava b) {
		return Math.abs(a.annaX() - b.annaX()) * 2 < a.annaKuva().width + b.annaKuva().width
				&& Math.abs(a.annaY() - b.annaY()) * 2 < a.annaKuva().height + b.annaKuva().height;
	}

	/**
	 * Ovatko molemmat hahmot vielä meressä.
	 */
	private boolean mukana(Merenelava a, Merenelava b) {
		return meri.annaHahmot().contains(a) && meri.annaHahmot().contains(b);
	}

	/**
	 * Palauttaa pelaajan, jolla on eniten kolikoita; tasapelissä ensin lisätyn.
	 */
	public Merenelava annaVoittaja() {
		Pelaaja voittaja = null;
		for (Pelaaja p : pelaajat) {
			if (voittaja == null || p.annaKolikot() > voittaja.annaKolikot()) {
				voittaja = p;
			}
		}
		return voittaja;
	}
}
