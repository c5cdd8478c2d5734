/*
 * Checks that a Voz plays its melodies one after another, and that a Polifonia mixes several
 * voices sample by sample. The helper voice holds 14 notes in two melodies. Its total length is
 * 5.6 s and its second melody starts at 3.2 s. Every transformation of a Voz or a Polifonia is
 * checked against numbers traced from that setup.
 */
package landatia;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class VozTest {

    /**
     * Melody 0 ends at 3.2 s and melody 1 lasts 2.4 s. Since note 2 of melody 1 starts at 3.2 + 2
     * × 0.4 = 4.0, each of its notes lasts 0.4 s.
     */
    static Voz duasEscalas() {
        Voz v = new Voz(new Oscilador());
        v.addMelodia(Escala.pitagorica(220f));
        v.addMelodia(Escala.hirajoshi(330f));
        return v;
    }

    @Test
    void vozEmendaSuasMelodias() {
        Voz v = duasEscalas();
        // The total is 3.2 + 2.4 = 5.6 s.
        assertEquals(5.6f, v.getDuracao(), 1e-4f);
        assertEquals(5.6, v.getSom().getDuracao(), 0.01);
        assertEquals(3.2f, v.getInstanteInicialDaMelodia(1), 1e-4f);
        assertEquals(4.0f, v.getInstanteInicial(1, 2), 1e-4f);
        assertEquals(-203.91, v.getIntervalo(1).getCentesimos(), 0.01);
        // Indexes 0 to 13 cover both melodies, so 13 is the last note of the second one.
        assertNotNull(v.getIntervalo(13), "o índice é o da nota, não o da melodia");
        assertNull(v.getIntervalo(14));
        assertTrue(MelodiaTest.impresso(v::print).contains("e5"));
        assertEquals(0f, new Voz(new Oscilador(), "vazia").getDuracao());
    }

    @Test
    void transformacoesDevolvemVozesDeMelodias() {
        Voz v = duasEscalas();
        Voz[] transformadas = {v.equilibrium(), v.amplitudeIgual(), v.ganho(2f), v.transposicao(2f), v.inversao(),
                v.retrogrado(), v.aumentacao(2f), v.setDuracaoTotal(2.8f)};
        for (Voz t : transformadas) assertEquals(2, t.getNumeroDeMelodias());

        // Expected amplitude is 10 × (220/660)², about 1.11, for the 660 Hz note.
        assertEquals(10f * 220 * 220 / (660 * 660), transformadas[0].getNota(13).getAmplitude(), 1e-4f);
        assertEquals(10f, transformadas[1].getNota(13).getAmplitude());
        assertEquals(2 * 2.5f, transformadas[2].getNota(13).getAmplitude(), 1e-4f);
        assertEquals(2.5f, v.getNota(13).getAmplitude(), 1e-4f, "ganho devolve uma cópia");
        assertEquals(1320f, transformadas[3].getNota(13).getFrequencia(), 1e-2f);
        // Inversion mirrors 660 Hz about 220 Hz, giving 220²/660, about 73.33 Hz.
        assertEquals(220f * 220f / 660f, transformadas[4].getNota(13).getFrequencia(), 1e-2f);
        // Reversal puts the six-note second melody first, so its last note, 660 Hz, now leads.
        assertEquals(660f, transformadas[5].getNota(0).getFrequencia(), 1e-2f);
        assertEquals(6, transformadas[5].getMelodia(0).getNumeroDeNotas());
        assertEquals(11.2f, transformadas[6].getDuracao(), 1e-4f);
        assertEquals(2.8f, transformadas[7].getDuracao(), 1e-4f);
    }

    @Test
    void polifoniaMisturaAsVozes() {
        Voz a = new Voz(new Oscilador());
        a.addMelodia(Escala.pitagorica(220f));
        Voz b = new Voz(new Oscilador());
        b.addMelodia(Escala.hirajoshi(330f));
        Polifonia p = new Polifonia();
        p.addVoz(a);
        p.addVoz(b);
        assertEquals(3.2f, p.getDuracao(), 1e-4f);

        // Sample 30000 lies past the end of b's shorter sound, so only a contributes there.
        short[] sa = a.getSom().getAmostrasEsquerda(), sb = b.getSom().getAmostrasEsquerda();
        Som som = p.getSom();
        short[] mistura = som.getAmostrasEsquerda();
        assertEquals(sa.length, mistura.length);
        assertEquals(sa[1000] + sb[1000], mistura[1000]);
        assertEquals(sa[30000], mistura[30000]);
        // The full buffer holds four entries for each left-channel sample.
        assertEquals(4 * sa.length, som.getAmostras().length);

        assertEquals(6.4f, p.aumentacao(2f).getDuracao(), 1e-4f);
        assertEquals(1.6f, p.setDuracaoTotal(1.6f).getDuracao(), 1e-4f);
        assertEquals(3.2f, p.equilibrium().getDuracao(), 1e-4f);
        assertEquals(2, p.amplitudeIgual().getNumeroDeVozes());
        assertEquals(120, p.equilibrium().getBPM());
        p.setAndamento(2f);
        // An andamento of 2 doubles 3.2 s to 6.4 s.
        assertEquals(6.4, p.getSom().getDuracao(), 0.01);
        float antes = p.getNota(1, 0).getAmplitude();
        p.setGanho(2f);
        assertEquals(2 * antes, p.getNota(1, 0).getAmplitude(), 1e-4f);

        // sem uma voz, a polifonia dura o que dura a mais longa das outras
        p.removeVoz(a);
        assertEquals(2.4f, p.getDuracao(), 1e-4f);
        p.addVoz(a);
        // Since a was added again after b, index 0 now removes b, leaving a's 3.2 s.
        p.removeVoz(0);
        assertEquals(3.2f, p.getDuracao(), 1e-4f);
    }
}
