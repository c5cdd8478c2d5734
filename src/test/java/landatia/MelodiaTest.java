/*
 * Covers Melodia's sound length, duration, listing and derived melodies, plus scales, themes, key
 * signatures, intervals and fractions. impresso captures what a call prints by swapping System.out
 * for a buffer, and restores the original stream even if the call throws.
 */
package landatia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class MelodiaTest {

    static String impresso(Runnable r) {
        PrintStream antes = System.out;
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        System.setOut(new PrintStream(saida, true));
        try {
            r.run();
        } finally {
            System.setOut(antes);
        }
        return saida.toString();
    }

    /**
     * Fixture: 0.2 s at 440 Hz with amplitude 2, then 0.4 s at 220 Hz with amplitude 3.
     */
    static Melodia duasNotas() {
        Melodia m = new Melodia();
        m.addNota(new Nota(0.2f, 440f, 2f));
        m.addNota(new Nota(0.4f, 220f, 3f));
        return m;
    }

    @Test
    void melodiaEmendaAsNotasNumSomEImprimeALista() {
        Melodia m = duasNotas();
        m.setNome("duas");
        Som som = m.getSom(new Oscilador());
        // At 11025 samples per second, 0.2 s gives 2205 samples and 0.4 s gives 4410.
        assertEquals(2205 + 4410, som.getAmostrasEsquerda().length);
        assertEquals(0.6f, m.getDuracao(), 1e-6f);
        String lista = impresso(m::print);
        assertTrue(lista.contains("duas"));
        assertTrue(lista.contains("a4") && lista.contains("a3") && lista.contains("440.0"), lista);
    }

    @Test
    void ganhoEquilibriumEAndamentoNaoMudamAsNotasGuardadas() {
        Melodia m = duasNotas();
        Melodia g = m.ganho(3f);
        // ganho(3) gives 2*3 = 6 and 3*3 = 9. equilibrium keeps 2 for the first note and gives
        // 2*(440/220)² = 8 for the second. The original second note still holds 3.
        assertEquals(6f, g.getNota(0).getAmplitude());
        assertEquals(9f, g.getNota(1).getAmplitude());
        Melodia e = m.equilibrium();
        assertEquals(2f, e.getNota(0).getAmplitude());
        assertEquals(8f, e.getNota(1).getAmplitude());
        assertEquals(3f, m.getNota(1).getAmplitude());

        // andamento 2 doubles the time to 1.2 s and 4410 + 8820 samples, while the stored first
        // note keeps 0.2 s.
        m.setAndamento(2f);
        assertEquals(1.2f, m.getDuracao(), 1e-6f);
        assertEquals(4410 + 8820, m.getSom(new Oscilador()).getAmostrasEsquerda().length);
        assertEquals(0.2f, m.getNota(0).getDuracao());
    }

    @Test
    void escalaEhUmaMelodiaSobreAFrequenciaBase() {
        // Eight notes over 220 Hz: the third is 220*81/64 and the last is the octave 440. Note 5
        // keeps amplitude times frequency squared equal to the first note's, within a relative
        // 1e-5.
        Melodia m = Escala.pitagorica(220f);
        assertEquals(8, m.getNumeroDeNotas());
        assertEquals(220f * 81 / 64, m.getNota(2).getFrequencia(), 1e-3f);
        assertEquals(440f, m.getNota(7).getFrequencia(), 1e-3f);
        assertEquals(3.2f, m.getDuracao(), 1e-5f);
        float forca = m.getNota(0).getAmplitude() * 220f * 220f;
        assertEquals(forca, m.getNota(5).getAmplitude() * m.getNota(5).getFrequencia() * m.getNota(5).getFrequencia(), forca * 1e-5f);
        assertEquals(6, Escala.hirajoshi().getNumeroDeNotas());
        assertEquals(220f * 15 / 8, Escala.lidia(220f).getNota(6).getFrequencia(), 1e-3f);
    }

    @Test
    void temaComFatorDeAndamento() {
        // A tempo factor of 2 must double the theme's duration.
        float normal = Tema.tema_aa_fuga1(1f).getDuracao();
        assertEquals(2 * normal, Tema.tema_aa_fuga1(2f).getDuracao(), 1e-4f);
        Tema.tema_aa_fuga1(1f);
        assertEquals(24, Tema.tema_bwv988goldberg_v03_eq().getNumeroDeNotas());
    }

    @Test
    void formulaDeCompassoEArmaduraDeClaveNaListagem() {
        // The listing shows the 12/8 time signature, the key signature string and the author. f
        // with sustenido becomes fis and b with bemol becomes bes.
        String lista = impresso(Tema.tema_bwv988goldberg_v03_eq()::print);
        assertTrue(lista.contains("12/8"), lista);
        assertTrue(lista.contains("\\tonalidade c \\maior"), lista);
        assertTrue(lista.contains("J. S. Bach"), lista);
        assertEquals("\\tonalidade fis \\maior", new ArmaduraDeClave("f", "sustenido", "maior").getString());
        assertEquals("\\tonalidade bes \\menor", new ArmaduraDeClave("b", "bemol", "menor").getString());
    }

    @Test
    void intervalosEntreRazoesECentesimos() {
        // 3/2 is 1200*log2(1.5) ≈ 701.955 cents, and 700 cents maps back to 2^(700/1200). 440 over
        // 220 reduces to 2/1.
        assertEquals(701.955, new Intervalo(3, 2).getCentesimos(), 1e-3);
        Intervalo quinta = new Intervalo(700.0);
        assertEquals(Math.pow(2, 700 / 1200.0), quinta.getValorDecimal(), 1e-5);
        Intervalo oitava = new Intervalo(440f, 220f);
        assertEquals(2f, oitava.getNumerador());
        assertEquals(1f, oitava.getDenominador());
        // 0.75 becomes 3/4, and pi approximated within 1e-6 gives numerator 355; -6/4 reduces to
        // -3/2, with the sign on the numerator.
        Fracao f = new Fracao(0.75);
        assertEquals(3, f.getNumerator());
        assertEquals(4, f.getDenominator());
        assertEquals(355, new Fracao(Math.PI, 1e-6, 100).getNumerator());
        Fracao negativa = new Fracao(-6, 4);
        assertEquals(-3, negativa.getNumerator());
        assertEquals(2, negativa.getDenominator());
    }
}
