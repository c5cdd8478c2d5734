/*
 * Exemplo curto de landatia: uma escala pitagorica tocada por uma voz com um oscilador, salva como
 * WAV, tocada no dispositivo de som, exibida no osciloscopio, e a janela Sobre.
 * Rode a partir da raiz do projeto: java -cp target/classes Exemplo.java
 */
import landatia.Escala;
import landatia.Oscilador;
import landatia.Sobre;
import landatia.Som;
import landatia.Voz;

public class Exemplo {

    public static void main(String[] args) {
        Voz voz = new Voz(new Oscilador());
        voz.addMelodia(Escala.pitagorica(220f));

        Som som = voz.getSom();
        som.salvawave("target/exemplo.wav");
        som.tocawave();
        som.visualiza();

        new Sobre().partida();
    }
}
