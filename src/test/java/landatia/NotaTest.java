/*
 * Tests live playback of notes through the sound device substitute, whose output file shows what
 * was played, and the hand-over of byte buffers between the synthesizers and a reader thread.
 * lento slows synthesis so that calculation and playback overlap. Tests that change the sample
 * rate restore 11025 in finally, so later tests see the default.
 */
package landatia;

import static landatia.SomTest.DISPOSITIVO;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class NotaTest {

    /** Um oscilador que leva 150 ms a cada 1024 amostras. */
    static Oscilador lento() {
        // The pause is a rest note's retardo, inserted after each 1024th call to relogio.
        return new Oscilador() {
            int k;
            public void relogio() {
                super.relogio();
                if (++k % 1024 == 0) new Nota(0f).retardo(0.15);
            }
        };
    }

    static boolean soou() throws Exception {
        if (!DISPOSITIVO.exists()) return false;
        // Any nonzero byte means sound was written; a missing or silent file counts as not played.
        for (byte b : Files.readAllBytes(DISPOSITIVO.toPath())) if (b != 0) return true;
        return false;
    }

    @Test
    void tocaUmaNotaAoVivoNoDispositivo() throws Exception {
        DISPOSITIVO.delete();
        new Nota(0.25f, 440f, 1f).toca(new Oscilador(), 2f);
        assertTrue(soou());

        DISPOSITIVO.delete();
        long t0 = System.currentTimeMillis();
        // A note with only a duration is a rest: it takes at least 300 ms and writes nothing.
        new Nota(0.3f).toca(new Oscilador());
        assertTrue(System.currentTimeMillis() - t0 >= 300);
        assertFalse(DISPOSITIVO.exists(), "uma pausa só espera");

        // o cálculo (750 ms) passa da duração da nota: toca espera o som, que não fica para depois
        DISPOSITIVO.delete();
        new Nota(0.5f, 440f, 1f).toca(lento());
        // 0.5 s at 11025 Hz is 5512 frames of 4 bytes each; the file may fall up to 4096 bytes,
        // that is 1024 frames, short.
        assertTrue(DISPOSITIVO.length() >= 4 * 5512 - 4096, "tocados: " + DISPOSITIVO.length());
    }

    @Test
    void notaDeBuffersInteirosChegaAoDispositivo() throws Exception {
        try {
            // 2048 amostras: dois buffers inteiros
            new Parametros().setSR(8192);
            DISPOSITIVO.delete();
            new Nota(0.25f, 440f, 1f).toca(new Oscilador());
            assertTrue(soou());
            for (int i = 0; i < 50 && DISPOSITIVO.length() < 8192; i++) Thread.sleep(20);
            assertEquals(8192, DISPOSITIVO.length(), "o último bloco também");
        } finally {
            new Parametros().setSR(11025);
        }
    }

    @Test
    void oLeitorRecebeCadaBufferAoFicarProntoENuloNoFim() throws Exception {
        Oscilador osc = lento();
        osc.setDuracao(0.5f); // 5512 amostras: 6 buffers, num vetor de 8
        // 5512 samples in buffers of 1024 need 6 buffers, in an array of 8 slots. The reader
        // starts first and blocks in proximoBuffer, and the null it gets at the end stops its
        // loop.
        SintetizadorConcorrente sintetizador = new SintetizadorConcorrente(new byte[8][], 1024, osc, null);
        List<byte[]> lidos = new CopyOnWriteArrayList<>();
        Thread leitor = new Thread(() -> {
            for (byte[] b; (b = sintetizador.proximoBuffer()) != null; ) lidos.add(b);
        });
        leitor.setDaemon(true);
        leitor.start();
        Thread.sleep(200); // o leitor já espera em proximoBuffer
        sintetizador.startInterpretacao();
        for (int i = 0; i < 1000 && lidos.isEmpty(); i++) Thread.sleep(5);
        assertFalse(lidos.isEmpty());
        // Fewer than 6 buffers used when the first one is read shows each buffer is handed over as
        // soon as it is ready.
        assertTrue(sintetizador.numBuffersUsados() < 6, "o primeiro buffer chega antes do último ser calculado");
        leitor.join(5000);
        assertFalse(leitor.isAlive(), "no fim o leitor recebe nulo");
        assertEquals(6, lidos.size());

        // o mesmo com o sintetizador de uma passada, calculado depois que o leitor espera
        Oscilador outro = new Oscilador();
        outro.setDuracao(0.5f);
        // Exactly six slots: the reader asks six times and must finish once calculaAmostras has
        // run.
        Sintetizador umaPassada = new Sintetizador(new byte[6][], 1024, outro, null);
        Thread leitor2 = new Thread(() -> {
            for (int i = 0; i < 6; i++) umaPassada.proximoBuffer();
        });
        leitor2.setDaemon(true);
        leitor2.start();
        Thread.sleep(200);
        umaPassada.calculaAmostras();
        leitor2.join(5000);
        assertFalse(leitor2.isAlive());

        // a thread que o próprio construtor inicia não calcula nem mostra amostras vazias
        Osciloscopio osciloscopio = new Osciloscopio(null, 0, 0);
        // startInterpretacao is never called; join waits for the thread the constructor started,
        // and the oscilloscope must stay hidden.
        SintetizadorConcorrente parado = new SintetizadorConcorrente(new byte[11][], 1024, new Oscilador(), osciloscopio);
        parado.join(5000);
        assertFalse(osciloscopio.isShowing());
        osciloscopio.dispose();
    }

    @Test
    void nomeOitavaECentesimosEntreNotas() {
        // 440 Hz is a in octave 4, 277.18 Hz is named c#, and 440 to 880 Hz is one octave, 1200
        // cents.
        Nota la = new Nota(1f, 440f, 1f);
        assertEquals("a", la.getNome());
        assertEquals(4, la.getOitava());
        assertEquals("c#", new Nota(1f, 277.18f, 1f).getNome());
        assertEquals(1200f, la.getCentesimos(new Nota(1f, 880f, 1f)), 0.01f);
    }
}
