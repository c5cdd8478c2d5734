package landatia;

import static landatia.SomTest.DISPOSITIVO;
import static landatia.SomTest.max;
import static landatia.SomTest.plana;
import static landatia.SomTest.triangular;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class InstrumentoTest {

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
        assertTrue(max(todas.getAmostrasEsquerda()) > 600);
        assertArrayEquals(todas.getAmostrasEsquerda(), todas.getAmostrasDireita());

        ins.reset();
        ins.setSubInstrumento("2");
        assertEquals(1, ins.numeroDeUnidadesAtivas());
        assertEquals(500, max(new Som(ins).getAmostrasEsquerda()), 1);

        InstrumentoAditivo copia = ((InstrumentoAditivo) ins.clone()).amplificaEnvoltorias(2);
        assertEquals(2 * max(todas.getAmostrasEsquerda()), max(new Som(copia, 0.1f).getAmostrasEsquerda()), 2);
        assertArrayEquals(todas.getAmostrasEsquerda(), new Som(ins, 0.1f).getAmostrasEsquerda());

        ins.concatena(copia);
        assertEquals(4, ins.getNumeroDeUnidades());
        assertEquals(2.0f, ins.removeUnidade(1).getH());
        assertEquals(3, ins.toString().split("\n").length - 2);
        assertEquals(5, ins.append(ins, copia).getNumeroDeUnidades());
    }

    @Test
    void clonesSaoCopiasQueSoamIgual() {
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
        ins.concatena((InstrumentoFormantico) ins.clone());
        assertEquals(2, ins.getNumeroDeUnidades());
        Som som = new Som(ins, 0.3f);
        assertTrue(max(som.getAmostrasEsquerda()) > 500);
        assertTrue(max(som.getAmostrasDireita()) > 500);
        ins.reset();
        ins.setSubInstrumento("1");
        assertEquals(1, ins.numeroDeUnidadesAtivas());
    }

    @Test
    void ruidoSegueSeusDispositivosDeAmplitudeEFrequencia() {
        short[] ruido = new Som(new Ruido(new Envoltoria(plana(1000)), new Envoltoria(plana(2000))), 0.2f).getAmostrasEsquerda();
        assertTrue(max(ruido) <= 1000 && max(ruido) > 900);
        assertNotEquals(ruido[0], ruido[5]);
    }

    @Test
    void somadorSomaDoisDispositivos() {
        short[] um = new Som(new Oscilador(), 0.2f).getAmostrasEsquerda();
        short[] soma = new Som(new Somador(new Oscilador(), new Oscilador()), 0.2f).getAmostrasEsquerda();
        for (int i = 0; i < um.length; i++) assertEquals(2 * um[i], soma[i], 1);
    }

    @Test
    void bandasTriangularesConcatenamTocamEMostram() {
        BandaTriangular banda = new BandaTriangular(4, 110, 220, 0.3, 1, "target/banda.wav");
        banda.concatena(new BandaTriangular(3, 220, 330, 0.3, 1));
        assertEquals(7, banda.getInstrumento().getNumeroDeUnidades());
        banda.toca();
        assertEquals(banda.getSom().getAmostras().length, DISPOSITIVO.length());

        DuasBandasTriangulares duas = new DuasBandasTriangulares(4, 20, 120, 0.3, 3, 3, 80, 820, 0.3, 8);
        assertTrue(max(duas.getSom().getAmostrasEsquerda()) > 0);
        duas.toca("target/duas.wav");
        assertEquals(duas.getSom().getAmostras().length, DISPOSITIVO.length());
        duas.visualiza();
        assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof Osciloscopio && w.isShowing()));
        for (Window w : Window.getWindows()) w.dispose();
    }
}
