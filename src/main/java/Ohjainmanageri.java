/*
 * Keeps one controller list per player and routes moves and shots to the engine's players.
 * Controllers call liikuta and ammu with their player number. annaPelaaja looks the player up by
 * index in Pelimoottori's list on each call. A move for a player that is not in the list, for
 * example after aloitaUusi clears it, is ignored.
 */
import java.util.ArrayList;
import java.util.List;

/**
 * Ohjainmanageri pitää kummankin pelaajan ohjaimet ja välittää niiden
 * liikkeet ja kuplat pelimoottorin pelaajille.
 */
public class Ohjainmanageri {

	private Pelimoottori pelimoottori;
	private List<List<Ohjain>> ohjaimet = new ArrayList<List<Ohjain>>();

	public Ohjainmanageri(Pelimoottori pelimoottori) {
		this.pelimoottori = pelimoottori;
		// There are exactly two lists, so lisaaOhjain accepts only player numbers 0 and 1; any
		// other number throws IndexOutOfBoundsException.
		ohjaimet.add(new ArrayList<Ohjain>());
		ohjaimet.add(new ArrayList<Ohjain>());
	}

	public void lisaaOhjain(int pelaajanro, Ohjain o) {
		ohjaimet.get(pelaajanro).add(o);
	}

	public List<List<Ohjain>> annaOhjaimet() {
		return ohjaimet;
	}

	public List<NappainOhjain> annaNappainOhjaimet() {
		List<NappainOhjain> lista = new ArrayList<NappainOhjain>();
		for (List<Ohjain> oh : ohjaimet) {
			for (Ohjain o : oh) {
				if (o instanceof NappainOhjain) {
					lista.add((NappainOhjain) o);
				}
			}
		}
		return lista;
	}

	/**
	 * @return kameraohjainten (KOhjain) määrä
	 */
	public int kameraohjaimet() {
		int maara = 0;
		for (List<Ohjain> oh : ohjaimet) {
			for (Ohjain o : oh) {
				if (o instanceof KOhjain) {
					maara++;
				}
			}
		}
		return maara;
	}

	public void liikuta(int pelaajanro, int x, int y) {
		Pelaaja p = annaPelaaja(pelaajanro);
		if (p != null) {
			p.liiku(x, y);
		}
	}

	public void ammu(int pelaajanro) {
		Pelaaja p = annaPelaaja(pelaajanro);
		if (p != null) {
			p.ammu();
		}
	}

	/**
	 * Pelaaja 0 on pelimoottoriin ensimmäisenä lisätty pelaaja.
	 */
	private Pelaaja annaPelaaja(int pelaajanro) {
		List<Pelaaja> pelaajat = pelimoottori.annaPelaajat();
		if (pelaajanro < pelaajat.size()) {
			return pelaajat.get(pelaajanro);
		}
		return null;
	}
}
