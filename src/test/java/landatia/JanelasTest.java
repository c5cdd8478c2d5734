/*
 * Checks the oscilloscope and About windows on screen. Titles must carry the time window, and the
 * trace is painted into an image so the rows of its green pixels can be measured. A child JVM runs
 * FonemaDiscreto and must wait for Enter, and the About window must close through its button.
 * Windows are disposed after each test, so title searches see only the current test's windows.
 */
package landatia;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JanelasTest {

    @AfterEach
    void fechaAsJanelas() {
        for (Window w : Window.getWindows()) w.dispose();
    }

    /**
     * True if any showing oscilloscope has a title containing the given text, e.g. "[0.1 s - 0.2
     * s]".
     */
    static boolean osciloscopioComTitulo(String trecho) {
        return Arrays.stream(Window.getWindows())
                .anyMatch(w -> w instanceof Osciloscopio && w.isShowing() && ((Osciloscopio) w).getTitle().contains(trecho));
    }

    /** Primeira e última linha em que o traço verde aparece, em frações da altura. */
    static double[] linhasDoTraco(Osciloscopio osc) {
        JComponent tela = (JComponent) osc.getContentPane();
        // Paints the content pane offscreen at its current size; only pure 0x00ff00 pixels, the
        // value of Color.GREEN, count as trace.
        BufferedImage imagem = new BufferedImage(tela.getWidth(), tela.getHeight(), BufferedImage.TYPE_INT_RGB);
        tela.paint(imagem.getGraphics());
        int primeira = -1, ultima = -1;
        for (int y = 0; y < imagem.getHeight(); y++)
            for (int x = 0; x < imagem.getWidth(); x++)
                if ((imagem.getRGB(x, y) & 0xffffff) == 0x00ff00) {
                    if (primeira < 0) primeira = y;
                    ultima = y;
                }
        // Rows are returned as fractions of the height, so the result does not depend on the panel
        // size.
        return new double[] {primeira / (double) imagem.getHeight(), ultima / (double) imagem.getHeight()};
    }

    @Test
    void mostraUmSomInteiroEntreDoisInstantesOuAoSerSintetizado() {
        // Two 0.5 s sounds joined last about 1 s; visualiza with no arguments shows the span from
        // 0.0 to the full duration.
        Som som = new Som(new Oscilador(), 0.5f).emenda(new Som(new Oscilador(), 0.5f));
        som.visualiza();
        assertTrue(osciloscopioComTitulo("[0.0 s - " + som.getDuracao() + " s]"));
        som.visualiza(0.1, 0.2);
        assertTrue(osciloscopioComTitulo("[0.1 s - 0.2 s]"));

        // An oscilloscope with no sound is handed to the Som constructor, which must show it
        // titled from 0.0 to 0.1 s.
        Osciloscopio osc = new Osciloscopio(null, 0, 0);
        new Som(new Oscilador(), osc);
        assertTrue(osc.isShowing());
        assertTrue(osc.getTitle().contains("[0.0 s - 0.1 s]"));
    }

    @Test
    void oTracoVemSoDaJanelaDeTempoEnaEscalaDe16Bits() {
        // One second at 11025 samples: the first half at +16384, the rest at -16384. With zero at
        // mid height and 65536 spanning the height, +16384 lands a quarter down and -16384 three
        // quarters down.
        short[] amostras = new short[11025];
        Arrays.fill(amostras, 0, 5512, (short) 16384);
        Arrays.fill(amostras, 5512, 11025, (short) -16384);
        Osciloscopio osc = new Osciloscopio(null, 0, 0);

        // 0.0 to 0.4 s covers samples 0 to 4410, all positive, so the trace is flat at 0.25; 0.6
        // to 1.0 s covers 6615 to 11025, all negative, flat at 0.75.
        osc.exibe(amostras, 0.0, 0.4);
        double[] linhas = linhasDoTraco(osc);
        assertEquals(0.25, linhas[0], 0.01);
        assertEquals(0.25, linhas[1], 0.01);

        osc.exibe(amostras, 0.6, 1.0);
        linhas = linhasDoTraco(osc);
        assertEquals(0.75, linhas[0], 0.01);
        assertEquals(0.75, linhas[1], 0.01);
    }

    @Test
    void fonemaDiscretoMostraOFormanteEEncerraComEnter() throws Exception {
        Process p = SomTest.java("landatia.FonemaDiscreto");
        // Still running after 5 s shows it is waiting. A newline must then let it exit with 0, and
        // its merged output is the failure message.
        assertFalse(p.waitFor(5, TimeUnit.SECONDS), "espera o Enter com a janela aberta");
        p.getOutputStream().write('\n');
        p.getOutputStream().flush();
        assertTrue(p.waitFor(10, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue(), new String(p.getInputStream().readAllBytes()));
    }

    /**
     * Depth-first search through nested containers for a button whose trimmed label equals texto;
     * null if none is found.
     */
    static JButton botao(Container c, String texto) {
        for (Component k : c.getComponents()) {
            if (k instanceof JButton && texto.equals(((JButton) k).getText().trim())) return (JButton) k;
            JButton b = (k instanceof Container) ? botao((Container) k, texto) : null;
            if (b != null) return b;
        }
        return null;
    }

    @Test
    void sobreFechaPeloBotaoFechar() {
        Sobre sobre = new Sobre();
        sobre.partida();
        assertTrue(sobre.isShowing());
        botao(sobre.getContentPane(), "Fechar").doClick();
        assertFalse(sobre.isShowing());
    }
}
