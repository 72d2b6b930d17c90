/*
 * Plays Pelimoottori rounds on a 640×480 sea that holds one started player at (100,160). The tests
 * check collisions, pickups, the effects of items and the winner rule. Each test adds characters
 * straight to the sea, calls pelaaKierros and then inspects state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;

public class MeriTest {

	private Meri meri;
	private Pelimoottori moottori;
	private Pelaaja pelaaja;

	@Before
	public void alusta() {
		// This first Meri fills the static image map that the annaKuva calls below read.
		meri = new Meri(640, 480, new PApplet());
		moottori = new Pelimoottori(meri);
		pelaaja = new Pelaaja(100, 160, 5, Meri.annaKuva("kala1_liike1"), Meri.annaKuva("kala1_liike2"), meri);
		moottori.lisaaPelaaja(pelaaja);
		moottori.kaynnista();
	}

	@Test
	public void kiviTappaaPelaajanJaKalanJaPeliLoppuu() {
		Kala kala = new Kala(300, 300, Meri.annaKuva("kala"), Meri.annaKuva("kala_vangittu"), meri);
		meri.lisaaHahmo(kala);
		for (int x : new int[] { 100, 300 }) {
			Kivi kivi = new Kivi(x, Meri.annaKuva("kivi"), meri);
			// The Kivi constructor takes no y, so each stone is moved down to its target: row 160
			// for the player and row 300 for the fish.
			kivi.liiku(0, x == 100 ? 160 : 300);
			meri.lisaaHahmo(kivi);
		}
		moottori.pelaaKierros();
		assertFalse(pelaaja.onkoElossa());
		assertFalse(kala.onkoElossa());
		assertTrue(moottori.peliLoppunut());
		assertFalse(moottori.peliKaynnissa());
	}

	@Test
	public void kuplaVangitseeKalanJaKatoaa() {
		Kala kala = new Kala(140, 120, Meri.annaKuva("kala"), Meri.annaKuva("kala_vangittu"), meri);
		meri.lisaaHahmo(kala);
		pelaaja.ammu();
		// Rounds stop as soon as the fish is captured, up to at most 30, so the assertions see the
		// state right after the bubble hit.
		for (int i = 0; i < 30 && !kala.onVangittu(); i++) {
			moottori.pelaaKierros();
		}
		assertSame(Meri.annaKuva("kala_vangittu"), kala.annaKuva());
		for (Merenelava me : meri.annaHahmot()) {
			assertFalse(me instanceof Kupla);
		}
	}

	@Test
	public void kolikkoLasketaanKerranJaSeKatoaa() {
		Kolikko kolikko = new Kolikko(101, 160, 1, Meri.annaKuva("kolikko"), meri);
		meri.lisaaHahmo(kolikko);
		moottori.pelaaKierros();
		// If the first contact had not removed the coin, a second round would count it again.
		moottori.pelaaKierros();
		assertEquals(1, pelaaja.annaKolikot());
		assertFalse(meri.annaHahmot().contains(kolikko));
	}

	@Test
	public void esineetVaihtavatJaKaantavatLiikkeet() {
		meri.lisaaHahmo(new KerattavaEsine(101, 160, 1, Meri.annaKuva("esine"), meri));
		moottori.pelaaKierros();
		int y = pelaaja.annaY();
		// After KerattavaEsine swaps the axes, a move of 5 in x changes y by 5.
		pelaaja.liiku(5, 0);
		assertEquals(y + 5, pelaaja.annaY());
		meri.lisaaHahmo(new InverseOhjausEsine(pelaaja.annaX(), pelaaja.annaY(), 1, Meri.annaKuva("inversioesine"), meri));
		moottori.pelaaKierros();
		// With inversion added, the same move is swapped to y and negated, so y drops by 5 back to
		// its earlier value.
		pelaaja.liiku(5, 0);
		assertEquals(y, pelaaja.annaY());
	}

	@Test
	public void voittajallaEnitenKolikoitaJaTasapelissaEnsimmainen() {
		Pelaaja toinen = new Pelaaja(100, 320, 5, Meri.annaKuva("kala2_liike1"), Meri.annaKuva("kala2_liike2"), meri);
		moottori.lisaaPelaaja(toinen);
		assertSame(pelaaja, moottori.annaVoittaja());
		toinen.saiKolikon();
		assertSame(toinen, moottori.annaVoittaja());
	}
}
