package mikrofoni;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.spi.MixerProvider;

import org.tritonus.share.sampled.mixer.TBaseDataLine;
import org.tritonus.share.sampled.mixer.TMixer;

/**
 * Mikrofonin korvike (stand-in), ei oikea laite. Kun järjestelmäominaisuus
 * mikrofoni nimeää WAV-tiedoston, tarjoaa yhden mikserin, jonka
 * TargetDataLine antaa tiedoston äänen pyydetyssä muodossa, silmukassa ja
 * oikean ajan tahdissa. Mikserissä on myös äänen hukkaava ulostulo: ilman
 * ulostuloa Minim käynnistää sisääntulon lukijan ennen kuin antaa sille
 * äänivirran, jolloin linja jää toisinaan mykäksi.
 */
public class Mikrofoni extends MixerProvider {

	private static final Mixer.Info TIEDOT = new Mixer.Info("Mikrofoni", "korvike", "WAV-tiedosto mikrofonina", "1") {
	};

	public Mixer.Info[] getMixerInfo() {
		if (System.getProperty("mikrofoni") == null) {
			return new Mixer.Info[0];
		}
		return new Mixer.Info[] { TIEDOT };
	}

	public Mixer getMixer(Mixer.Info info) {
		if ((info == null || info == TIEDOT) && System.getProperty("mikrofoni") != null) {
			return new Sekoitin();
		}
		throw new IllegalArgumentException("Ei mikseriä " + info);
	}

	/**
	 * Mikseri, jonka linjoille kaikki PCM-muodot käyvät.
	 */
	static class Sekoitin extends TMixer {

		Sekoitin() {
			super(TIEDOT, new Line.Info(Mixer.class));
			int x = AudioSystem.NOT_SPECIFIED;
			List<AudioFormat> muodot = Arrays.asList(new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, x, x, x, x, x, false),
					new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, x, x, x, x, x, false));
			setSupportInformation(muodot, muodot,
					Collections.<Line.Info>singletonList(new DataLine.Info(SourceDataLine.class, new AudioFormat[0], 0, x)),
					Collections.<Line.Info>singletonList(new DataLine.Info(TargetDataLine.class, new AudioFormat[0], 0, x)));
		}

		protected TargetDataLine getTargetDataLine(AudioFormat muoto, int puskuri) {
			return new Linja(this, new DataLine.Info(TargetDataLine.class, muoto, puskuri));
		}

		protected SourceDataLine getSourceDataLine(AudioFormat muoto, int puskuri) {
			return new Kaiutin(this, new DataLine.Info(SourceDataLine.class, muoto, puskuri));
		}

		public int getMaxLines(Line.Info info) {
			return AudioSystem.NOT_SPECIFIED;
		}
	}

	/**
	 * Linja, jonka tavut kulkevat oikean ajan tahdissa avaamisesta lähtien.
	 */
	abstract static class Tahdissa extends TBaseDataLine {

		private long alku;
		private long siirretty;

		Tahdissa(TMixer mikseri, DataLine.Info info) {
			super(mikseri, info);
		}

		protected void openImpl() throws LineUnavailableException {
			alku = System.nanoTime();
			siirretty = 0;
		}

		/**
		 * Odottaa, kunnes len tavua olisi soinut, ja kirjaa ne siirretyiksi.
		 */
		protected void odota(int len) throws InterruptedException {
			long valmis = alku + (long) ((siirretty + len) * 1e9 / tavujaSekunnissa());
			Thread.sleep(Math.max(0, (valmis - System.nanoTime()) / 1000000));
			siirretty += len;
		}

		/**
		 * @return tavut, jotka ovat soineet mutta joita ei ole vielä siirretty
		 */
		public int available() {
			long soinut = (long) ((System.nanoTime() - alku) * tavujaSekunnissa() / 1e9);
			return (int) Math.max(0, Math.min(getBufferSize(), soinut - siirretty));
		}

		private float tavujaSekunnissa() {
			return getFormat().getFrameRate() * getFormat().getFrameSize();
		}

		public void drain() {
		}

		public void flush() {
		}
	}

	/**
	 * Äänityslinja, joka lukee WAV-tiedostoa.
	 */
	static class Linja extends Tahdissa implements TargetDataLine {

		private AudioInputStream virta;

		Linja(TMixer mikseri, DataLine.Info info) {
			super(mikseri, info);
		}

		protected void openImpl() throws LineUnavailableException {
			avaa();
			super.openImpl();
		}

		/**
		 * Avaa tiedoston alusta, muunnettuna linjan muotoon.
		 */
		private void avaa() throws LineUnavailableException {
			try {
				AudioInputStream wav = AudioSystem.getAudioInputStream(new File(System.getProperty("mikrofoni")));
				virta = AudioSystem.getAudioInputStream(getFormat(), wav);
			} catch (Exception e) {
				throw new LineUnavailableException(e.toString());
			}
		}

		protected void closeImpl() {
			try {
				virta.close();
			} catch (Exception e) {
			}
		}

		public int read(byte[] b, int off, int len) {
			len -= len % getFormat().getFrameSize();
			int n = 0;
			try {
				odota(len);
				while (n < len) {
					int r = virta.read(b, off + n, len - n);
					if (r < 0) {
						avaa();
					} else {
						n += r;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return n;
		}
	}

	/**
	 * Ulostulo, joka hukkaa sille kirjoitetun äänen.
	 */
	static class Kaiutin extends Tahdissa implements SourceDataLine {

		Kaiutin(TMixer mikseri, DataLine.Info info) {
			super(mikseri, info);
		}

		public int write(byte[] b, int off, int len) {
			try {
				odota(len);
			} catch (InterruptedException e) {
				return 0;
			}
			return len;
		}
	}
}
