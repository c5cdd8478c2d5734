package landatia;

import static landatia.SomTest.DISPOSITIVO;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class NotaTest {

    static boolean soou() throws Exception {
        if (!DISPOSITIVO.exists()) return false;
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
        new Nota(0.3f).toca(new Oscilador());
        assertTrue(System.currentTimeMillis() - t0 >= 300);
        assertFalse(DISPOSITIVO.exists(), "uma pausa só espera");
    }

    @Test
    void notaDeBuffersInteirosChegaAoDispositivo() throws Exception {
        try {
            // 2048 amostras: dois buffers inteiros
            new Parametros().setSR(8192);
            DISPOSITIVO.delete();
            new Nota(0.25f, 440f, 1f).toca(new Oscilador());
            assertTrue(soou());
        } finally {
            new Parametros().setSR(11025);
        }
    }

    @Test
    void oLeitorRecebeTodosOsBuffersQualquerQueSejaAOrdemDasThreads() throws Exception {
        Oscilador osc = new Oscilador();
        osc.setDuracao(0.5f);
        SintetizadorConcorrente sintetizador = new SintetizadorConcorrente(new byte[6][], 1024, osc, null);
        Thread leitor = new Thread(() -> {
            for (int i = 0; i < 6; i++) sintetizador.proximoBuffer();
        });
        leitor.setDaemon(true);
        leitor.start();
        Thread.sleep(200); // o leitor já espera em proximoBuffer
        sintetizador.startInterpretacao();
        leitor.join(5000);
        assertFalse(leitor.isAlive());

        // a thread que o próprio construtor inicia, se chegar por último
        Thread propria = new Thread(sintetizador);
        propria.start();
        propria.join();
        assertEquals(6, sintetizador.numBuffersUsados());
    }

    @Test
    void nomeOitavaECentesimosEntreNotas() {
        Nota la = new Nota(1f, 440f, 1f);
        assertEquals("a", la.getNome());
        assertEquals(4, la.getOitava());
        assertEquals("c#", new Nota(1f, 277.18f, 1f).getNome());
        assertEquals(1200f, la.getCentesimos(new Nota(1f, 880f, 1f)), 0.01f);
    }
}
