/*
 * Exercises the additive and formantic instruments, cloning, clock jumps, the noise source, the
 * adder and the triangular bands. Each case renders a device into a Som and checks peaks or sample
 * equality. Flat and triangular envelope curves, the peak function and the file written by the
 * sound device substitute come from SomTest. The last test plays and shows sounds, leaving files
 * in target and opening windows, which it then disposes.
 */
package landatia;

import static landatia.SomTest.DISPOSITIVO;
import static landatia.SomTest.max;
import static landatia.SomTest.plana;
import static landatia.SomTest.triangular;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.time.Duration;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class InstrumentoTest {

    /**
     * A harmonic unit with harmonic number h and an envelope held at 1000, so each unit's level is
     * known in advance.
     */
    static UnidadeH unidadeH(float h) {
        UnidadeH u = new UnidadeH(new Oscilador(), new Envoltoria(plana(1000)));
        u.setH(h);
        return u;
    }

    @Test
    void instrumentoAditivoSomaAsUnidadesHAtivasNosDoisCanais() {
        InstrumentoAditivo ins = new InstrumentoAditivo();
        ins.addUnidade(unidadeH(1));
        ins.addUnidade(unidadeH(2));
        ins.setFrequencia(220);
        Som todas = new Som(ins, 0.1f);
        // Two units together must exceed 600 in peak, and the left and right channels must match
        // sample for sample.
        assertTrue(max(todas.getAmostrasEsquerda()) > 600);
        assertArrayEquals(todas.getAmostrasEsquerda(), todas.getAmostrasDireita());

        // reset comes before choosing a sub-instrument; "2" leaves one active unit, whose peak the
        // test expects near 500.
        ins.reset();
        ins.setSubInstrumento("2");
        assertEquals(1, ins.numeroDeUnidadesAtivas());
        assertEquals(500, max(new Som(ins).getAmostrasEsquerda()), 1);

        // a cópia toca as suas unidades, com a mesma escolha; a escolha resiste à duração
        InstrumentoAditivo copia = ((InstrumentoAditivo) ins.clone()).amplificaEnvoltorias(2);
        assertEquals(1000, max(new Som(copia).getAmostrasEsquerda()), 2);
        assertEquals(500, max(new Som(ins, 0.1f).getAmostrasEsquerda()), 1);
        ins.setSubInstrumento(null);
        // Clearing the choice restores the full two-unit sound, sample for sample.
        assertArrayEquals(todas.getAmostrasEsquerda(), new Som(ins, 0.1f).getAmostrasEsquerda());
        copia.setSubInstrumento("1");
        // A unit added to a clone while a choice is active still counts as active: two active
        // units and a peak above 1000.
        copia.addUnidade(unidadeH(3));
        assertEquals(2, copia.numeroDeUnidadesAtivas());
        assertTrue(max(new Som(copia, 0.1f).getAmostrasEsquerda()) > 1000);
        copia.removeUnidade(2);
        copia.setSubInstrumento(null);

        // The original's 2 units plus the clone's 2 give 4. Removing index 1 returns the unit with
        // h 2.
        ins.concatena(copia);
        assertEquals(4, ins.getNumeroDeUnidades());
        assertEquals(2.0f, ins.removeUnidade(1).getH());
        // toString prints one line per unit plus two more, so 3 units leave a count of 3.
        assertEquals(3, ins.toString().split("\n").length - 2);
        // After append the instrument holds 3 + 2 = 5 units, and concatenating it with itself
        // gives 10. The timeout fails the test if that self-concatenation does not finish within 5
        // s.
        assertEquals(5, ins.append(ins, copia).getNumeroDeUnidades());
        assertEquals(10, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> ins.concatena(ins)).getNumeroDeUnidades());
    }

    @Test
    void clonesSaoCopiasQueSoamIgual() {
        // Every device, including the instrument of a 4-band triangular bank, must clone into a
        // distinct object that renders the same 0.05 s of samples.
        for (Dispositivo d : new Dispositivo[] {new Oscilador(), new Envoltoria(), new UnidadeH(), new UnidadeF(),
                new Ruido(), new BandaTriangular(4, 110, 220, 0.3, 1).getInstrumento()}) {
            Dispositivo copia = (Dispositivo) d.clone();
            assertNotSame(d, copia);
            assertArrayEquals(new Som(d, 0.05f).getAmostrasEsquerda(), new Som(copia, 0.05f).getAmostrasEsquerda());
        }
    }

    @Test
    void instrumentoFormanticoSoaNosDoisCanais() {
        InstrumentoFormantico ins = new InstrumentoFormantico();
        ins.addUnidade(new UnidadeF(new Ruido(), new Envoltoria(triangular())));
        // Concatenating with its own clone doubles the single noise unit to two.
        ins.concatena((InstrumentoFormantico) ins.clone());
        assertEquals(2, ins.getNumeroDeUnidades());
        Som som = new Som(ins, 0.3f);
        assertTrue(max(som.getAmostrasEsquerda()) > 500);
        assertTrue(max(som.getAmostrasDireita()) > 500);
        ins.reset();
        ins.setSubInstrumento("1");
        // The sound is rendered before cloning, so the copy is taken after the choice has been
        // used; it keeps one active unit, but as its own object.
        new Som(ins, 0.1f);
        assertEquals(1, ins.numeroDeUnidadesAtivas());
        InstrumentoFormantico copia = (InstrumentoFormantico) ins.clone();
        assertEquals(1, copia.numeroDeUnidadesAtivas());
        assertNotSame(ins.getUnidadesAtivas()[0], copia.getUnidadesAtivas()[0]);
    }

    @Test
    void setRelogioLevaAoInstanteDado() {
        InstrumentoAditivo aditivo = new InstrumentoAditivo();
        aditivo.addUnidade(new UnidadeH(new Oscilador(), new Envoltoria(triangular())));
        for (Dispositivo d : new Dispositivo[] {new Envoltoria(triangular()), aditivo,
                new Somador(new Oscilador(new Envoltoria(triangular())), new Oscilador())}) {
            Dispositivo salto = (Dispositivo) d.clone();
            // 2000 single clock steps are compared with one setRelogio(2000) jump on a clone. The
            // tolerance is 1/50 of the stepped output, and the class name labels a failure.
            for (int i = 0; i < 2000; i++) d.relogio();
            salto.setRelogio(2000);
            assertEquals(d.getSaida(), salto.getSaida(), Math.abs(d.getSaida()) / 50, d.getClass().getSimpleName());
        }

        // o ruído é aleatório: no instrumento formântico compara-se a envoltória da unidade
        InstrumentoFormantico formantico = new InstrumentoFormantico();
        formantico.addUnidade(new UnidadeF(new Ruido(), new Envoltoria(triangular())));
        InstrumentoFormantico salto = (InstrumentoFormantico) formantico.clone();
        for (int i = 0; i < 2000; i++) formantico.relogio();
        salto.setRelogio(2000);
        float envoltoria = formantico.getUnidades()[0].getEnvoltoria().getSaida();
        // At step 2000 the triangular envelope is expected near 1088, and the jumped clone must
        // match it within 5.
        assertEquals(1088, envoltoria, 5);
        assertEquals(envoltoria, salto.getUnidades()[0].getEnvoltoria().getSaida(), 5);
    }

    @Test
    void ruidoSegueSeusDispositivosDeAmplitudeEFrequencia() {
        // Noise with amplitude held at 1000 and frequency at 2000: the peak stays at or below 1000
        // but above 900, and the samples vary over time.
        short[] ruido = new Som(new Ruido(new Envoltoria(plana(1000)), new Envoltoria(plana(2000))), 0.2f).getAmostrasEsquerda();
        assertTrue(max(ruido) <= 1000 && max(ruido) > 900);
        assertNotEquals(ruido[0], ruido[5]);

        // uma fase negativa começa na mesma posição que a sua volta positiva
        Ruido r = new Ruido(5, 440, 270), negativa = (Ruido) r.clone();
        // A phase of -90 and a phase of 270 are the same point of the cycle, so outputs match both
        // at the start and after the clock is reset to 0.
        negativa.setFase(-90);
        assertEquals(r.getSaida(), negativa.getSaida());
        negativa.setRelogio(0);
        assertEquals(r.getSaida(), negativa.getSaida());
    }

    @Test
    void somadorSomaDoisDispositivos() {
        short[] um = new Som(new Oscilador(), 0.2f).getAmostrasEsquerda();
        short[] soma = new Som(new Somador(new Oscilador(), new Oscilador()), 0.2f).getAmostrasEsquerda();
        // Two identical oscillators summed give twice one oscillator, within 1 for rounding.
        for (int i = 0; i < um.length; i++) assertEquals(2 * um[i], soma[i], 1);

        // A cloned adder with two different inputs must stay in step with the original for 100
        // ticks.
        Somador s = new Somador(new Oscilador(), new Oscilador(1f, 330f, 0f)), copia = (Somador) s.clone();
        for (int i = 0; i < 100; i++) {
            s.relogio();
            copia.relogio();
            assertEquals(s.getSaida(), copia.getSaida());
        }
    }

    @Test
    void bandasTriangularesConcatenamTocamEMostram() {
        // The last argument names the WAV file the band writes. After a 3-band bank is
        // concatenated, the instrument holds 4 + 3 = 7 units.
        BandaTriangular banda = new BandaTriangular(4, 110, 220, 0.3, 1, "target/banda.wav");
        banda.concatena(new BandaTriangular(3, 220, 330, 0.3, 1));
        assertEquals(7, banda.getInstrumento().getNumeroDeUnidades());
        banda.toca();
        // toca writes the whole sound to the device file, so its length equals the PCM byte count.
        assertEquals(banda.getSom().getAmostras().length, DISPOSITIVO.length());

        DuasBandasTriangulares duas = new DuasBandasTriangulares(4, 20, 120, 0.3, 3, 3, 80, 820, 0.3, 8);
        assertTrue(max(duas.getSom().getAmostrasEsquerda()) > 0);
        duas.toca("target/duas.wav");
        assertEquals(duas.getSom().getAmostras().length, DISPOSITIVO.length());
        duas.visualiza();
        // visualiza must leave a showing Osciloscopio; all windows are then disposed.
        assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof Osciloscopio && w.isShowing()));
        for (Window w : Window.getWindows()) w.dispose();
    }
}
