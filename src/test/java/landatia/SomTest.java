/*
 * Tests Som rendering into 16-bit stereo PCM, envelope shaping, saving to WAV and AU, playback
 * through the device substitute, and joining and mixing. It also holds helpers used by the other
 * test classes. Its main runs in a separate JVM, because saving to a refused format ends the
 * process with status 1 and a message.
 */
package landatia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

class SomTest {

    /** O arquivo em que o substituto ALSA de stubs/ grava o que é tocado. */
    static final File DISPOSITIVO = new File("target/dispositivo.raw");

    static int max(short[] amostras) {
        // Peak absolute value; in int arithmetic short's -32768 becomes 32768 instead of
        // overflowing.
        int m = 0;
        for (short a : amostras) m = Math.max(m, Math.abs(a));
        return m;
    }

    static Curva plana(float y) {
        // A curve of length 720 with the same level y at both ends.
        Curva c = new Curva(720);
        c.addPonto(0f, y);
        c.addPonto(720f, y);
        return c;
    }

    /** 0 a 3000 e de volta a 0. */
    static Curva triangular() {
        Curva c = new Curva(720);
        c.addPonto(0f, 0f);
        c.addPonto(360f, 3000f);
        c.addPonto(720f, 0f);
        return c;
    }

    static Process java(String classe) throws IOException {
        // Same java binary and classpath as the test JVM; errors are merged into the output
        // stream.
        List<String> comando = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), classe));
        return new ProcessBuilder(comando).redirectErrorStream(true).start();
    }

    /** Salva num formato recusado (roda num processo à parte, pois salvawave encerra a JVM). */
    public static void main(String[] args) {
        new Som(new Oscilador(), 0.1f).salvawave("target/som.mp3");
    }

    @Test
    void sintetizaUmDispositivoEmAmostrasEstereoDe16Bits() {
        Som som = new Som(new Oscilador(), 0.5f);
        // 0.5 s at 11025 Hz gives 5512 frames (5512.5 rounded down), each 4 bytes for two 16-bit
        // channels. The default oscillator peaks near 5000, and no duration means 1 s, 11025
        // frames.
        assertEquals(5512, som.getAmostrasEsquerda().length);
        assertEquals(4 * 5512, som.getAmostras().length);
        assertArrayEquals(som.getAmostrasEsquerda(), som.getAmostrasDireita());
        assertEquals(5000, max(som.getAmostrasEsquerda()), 1);
        assertEquals(11025, new Som(new Oscilador()).getAmostrasEsquerda().length);
    }

    @Test
    void aEnvoltoriaSegueACurvaEATaxaVemDeParametros() {
        short[] amostras = new Som(new Oscilador(new Envoltoria(triangular())), 1.0f).getAmostrasEsquerda();
        // The envelope rises from 0, so the first 500 samples stay under 300, while samples 5000
        // to 6000, near the mid-curve peak of 3000, exceed 2900.
        assertTrue(max(Arrays.copyOfRange(amostras, 0, 500)) < 300);
        assertTrue(max(Arrays.copyOfRange(amostras, 5000, 6000)) > 2900);
        try {
            // 8192 amostras são 8 buffers inteiros; uma nota curta demais não tem amostra alguma
            new Parametros().setSR(8192);
            assertEquals(8192, assertTimeoutPreemptively(Duration.ofSeconds(10),
                    () -> new Som(new Oscilador(), 1.0f)).getAmostrasEsquerda().length);
            assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(10),
                    () -> new Som(new Oscilador(), 0.00001f)).getAmostrasEsquerda().length);
        } finally {
            new Parametros().setSR(11025);
        }
    }

    @Test
    void salvaWaveEAuComOsQuadrosDoSom() throws Exception {
        Som som = new Som(new Oscilador(), 0.5f);
        // The envelope size is set to 8 while saving and restored to 720 afterwards.
        new Parametros().setTamEnvoltoria(8); // o comprimento da envoltória não muda o formato
        for (String nome : new String[] {"target/som.wav", "target/som.au"}) {
            som.salvawave(nome);
            AudioInputStream lido = AudioSystem.getAudioInputStream(new File(nome));
            // Both formats must read back as 5512 frames at 11025 Hz, 2 channels of 16 bits.
            assertEquals(5512, lido.getFrameLength());
            assertEquals(11025, lido.getFormat().getSampleRate());
            assertEquals(2, lido.getFormat().getChannels());
            assertEquals(16, lido.getFormat().getSampleSizeInBits());
        }
        new Parametros().setTamEnvoltoria(720);
        byte[] wave = Files.readAllBytes(new File("target/som.wav").toPath());
        // After the 44-byte WAV header the file holds exactly the PCM bytes of getAmostras.
        assertArrayEquals(som.getAmostras(), Arrays.copyOfRange(wave, 44, wave.length));
    }

    @Test
    void recusaOutroFormatoComUmaMensagem() throws Exception {
        Process p = java("landatia.SomTest");
        String saida = new String(p.getInputStream().readAllBytes());
        // Exit code 1, and the printed message names the format and the path.
        assertEquals(1, p.waitFor());
        assertTrue(saida.contains("Formato de arquivo") && saida.contains("target/som.mp3"), saida);
    }

    @Test
    void tocaUmSomSalvoDoInicioOuDeUmInstante() throws Exception {
        Som som = new Som(new Oscilador(), 0.5f);
        som.salvawave("target/toca.wav");
        som.tocawave("target/toca.wav");
        // Playing the saved file writes the same bytes to the device. Starting at 0.25 s skips
        // 2756 frames, leaving 4*(5512 - 2756) bytes.
        assertArrayEquals(som.getAmostras(), Files.readAllBytes(DISPOSITIVO.toPath()));
        som.tocawave(0.25f);
        assertEquals(4 * (5512 - 2756), DISPOSITIVO.length());
    }

    @Test
    void emendaEMisturaSons() {
        Oscilador osc = new Oscilador(1f, 440f, 0f);
        Som a = new Som(osc, 0.5f);
        Som b = new Som(new Oscilador(1f, 330f, 0f), 0.25f);
        short[] ae = a.getAmostrasEsquerda(), be = b.getAmostrasEsquerda();

        // The joined length is the sum, and sample 10 of b sits at ae.length + 10. Joining also
        // extends the oscillator's duration to 0.75 s.
        Som emenda = a.emenda(b);
        assertEquals(ae.length + be.length, emenda.getAmostrasEsquerda().length);
        assertEquals(be[10], emenda.getAmostrasEsquerda()[ae.length + 10]);
        assertEquals(4 * (ae.length + be.length), emenda.getAmostras().length);
        assertEquals(0.75f, osc.getDuracao(), 1e-6f, "a emenda dura o que duram os dois");

        // um som com nome (1 s) emendado é salvo sob o seu nome
        File salvo = new File("target/emendado.wav");
        salvo.delete();
        Oscilador nomeado = new Oscilador();
        // A Som built with a name and no duration lasts 1 s, and 1.25 s after b is joined;
        // salvawave with no path writes to the name plus ".wav".
        new Som(nomeado, "target/emendado").emenda(b).salvawave();
        assertTrue(salvo.exists());
        assertEquals(1.25f, nomeado.getDuracao(), 1e-6f);

        // Mixing keeps a's length. At index 100 both sounds have samples, so they add; 3000 is
        // past b's 2756 samples, so only a remains.
        Som mistura = a.mistura(b);
        short[] esq = mistura.getAmostrasEsquerda(), dir = mistura.getAmostrasDireita();
        byte[] pcm = mistura.getAmostras();
        assertEquals(ae.length, esq.length);
        assertEquals(ae[100] + be[100], esq[100]);
        assertEquals(ae[3000], esq[3000]);
        // Each 4-byte frame holds left then right, low byte first; & 0xff keeps the low byte from
        // sign-extending.
        for (int i = 0; i < esq.length; i++) {
            assertEquals(esq[i], (short) ((pcm[4 * i] & 0xff) | (pcm[4 * i + 1] << 8)), "quadro " + i);
            assertEquals(dir[i], (short) ((pcm[4 * i + 2] & 0xff) | (pcm[4 * i + 3] << 8)), "quadro " + i);
        }
    }
}
