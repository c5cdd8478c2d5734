/*
 * Generates a noise signal by reading a 720-entry table of pseudo-random values in [-1, 1) and
 * scaling each value by the output of an amplitude device. The read position ac moves each sample
 * by incremento, which comes from a fixed frequency or, when set, from a frequency device. Every
 * constructor builds its own table, installs the devices, sets frequency and phase and ends with
 * setRelogio(0). Setters end with reset, which rewinds both devices and recomputes the step and
 * start position, so changes apply from the start of the note. A caller alternates getSaida and
 * relogio, and saida always holds the value at the current position.
 */
package landatia;

public class Ruido extends Dispositivo implements Cloneable {

    /**
     * All three positions are measured in table slots; reset and setRelogio recompute them, and
     * relogio keeps ac within the table by taking it modulo its length.
     */
    private float  incremento ,   // incremento para acessar a tabela aleatoria com a frequencia requerida
                   inicio,        // indice para ler a tabela aleatoria que corresponde a fase requerida
                   ac,            // acumulador para atravessar a tabela aleatoria c/ freq.
                   fase;          // fase inicial em graus (0-360)
    private Curva curvaALEATORIA; // curva aleatoria para geracao do sinal residual
    /**
     * Must be set before any reset, relogio or setRelogio, which all call it without a null check.
     */
    private Dispositivo ampDEV;   // dispositivo de controle da amplitude do sinal residual


    /**
     * Dispositivo de controle da frequencia (nulo: frequencia constante)
     */
    private Dispositivo freqDEV = null;


    /**
     * Construtor do Ruido com uma curva aleatoria de 720 amostras
     * <p>
     */
    public Ruido() {

        // cria a tabela aleatoria com 720 amostras
        //
        curvaALEATORIA = curvaAleatoria();


        // monta um Dispositivo constante de amplitude 5000
        //
        Curva curva = new Curva(720.0f);
        // Equal values at both ends give a flat envelope, so the amplitude is 5000 throughout.
        curva.addPonto(0.0f, 5000.0f);
        curva.addPonto(720.0f, 5000.0f);
        Envoltoria envoltoria = new Envoltoria();
        envoltoria.setCURVA(curva);
        // This reset runs before frequency and phase are set; the setRelogio(0) at the end
        // recomputes the position from the final values.
        setDispositivoAmplitude(envoltoria);

        // define o dispositivo de frequencia como nulo
        //
        freqDEV = null;

        // frequencia e fase padroes
        //
        frequencia = 220.0f;
        // 90 degrees starts reading a quarter into the table: (90 / 360) * 720 = slot 180.
        fase = 90.0f;

        duracao = 1.0f;

        setRelogio(0);
    }



    /**
     * Construtor do Ruido com uma curva aleatoria e um dispositivo amplitude
     * qualquer. Os valores default de frequencia e fase sao:<br>
     * <br>
     * frequencia = 440Hz<br>
     * fase = 0 graus<br>
     *
     * @param devA Dispositivo de controle da amplitude do sinal residual
     */
    public Ruido( Dispositivo devA ) {

        // cria a tabela aleatoria com 720 amostras
        //
        curvaALEATORIA = curvaAleatoria();

        // atribui ao dispositivo de amplitude o valor da curva da envoltoria passado
        //
        setDispositivoAmplitude(devA);
        frequencia = 440.0f;
        fase = 0.0f;

        // define o dispositivo de frequencia como caso degenerado
        //
        freqDEV = null;

        duracao = 1.0f;
        setRelogio(0);
    }



    /**
     * Construtor do Ruido com uma curva aleatoria, amplitude constante,
     * frequencia e fase inicial dadas.
     *
     * @param amplitude amplitude (multiplicada por 1000)
     * @param freq frequencia em Hz
     * @param faseinicial fase inicial em graus
     */
    public Ruido( float amplitude, float freq, float faseinicial ) {

        curvaALEATORIA = curvaAleatoria();

        //define a curva de amplitude (constante)
        //
        Curva curva = new Curva(720.0f);
        // The argument is scaled by 1000, so an amplitude of 5 gives a flat envelope of 5000.
        curva.addPonto(0.0f, amplitude * 1000.0f);
        curva.addPonto(720.0f, amplitude * 1000.0f);
        Envoltoria envoltoria = new Envoltoria();
        envoltoria.setCURVA(curva);
        setDispositivoAmplitude(envoltoria);

        //nao define dispositivo de frequencia: caso degenerado
        //
        freqDEV = null;

        //define frequencia e fase
        frequencia = freq;
        fase = faseinicial;

        setRelogio(0);

    }



    /**
     * Construtor do Ruido com uma curva aleatoria, um dispositivo amplitude e um dispositivo
     * frequencia qualquer.<br>
     * <br>
     * fase = 0 graus default<br>
     *
     * @param devA The dispositivo amplitude
     * @param devF The dispositivo frequencia
     */
    public Ruido( Dispositivo devA, Dispositivo devF ) {

        // cria a tabela aleatoria com 720 amostras
        //
        curvaALEATORIA = curvaAleatoria();

        // frequencia e fase padroes
        //
        frequencia = 440.0f;
        fase = 0.0f;

        // define os dispositivos de frequencia e amplitude fornecidos
        //
        setDispositivoAmplitude(devA);
        // Called after setDispositivoAmplitude, so the second reset also rewinds devF.
        setDispositivoFrequencia(devF);

        setRelogio(0);
    }



    /**
     * Produz a amostra atual e reavalia
     * o dispositivo para a proxima amostra.
     *
     */
    public void relogio() {

        // atualiza os dispositivos amplitude e frequencia
        //
        ampDEV.relogio();
        // With a frequency device the step follows its output every sample. For example, 440 Hz at
        // 44100 samples per second over a length of 720 gives about 7.18 slots per sample. Without
        // a device, the step from the last reset or setRelogio stays fixed.
        if(freqDEV!=null) {
            freqDEV.relogio();

            //acumulador de frequencia do oscilador
            incremento = freqDEV.getSaida() / Parametros.taxaAMOSTRAGEM * Parametros.N0;
        }

        // adiciona o incremento ao acumulador e restringe a faixa a 0..N0
        //
        ac += incremento;
        // The remainder keeps the sign of ac, so a negative step from a negative frequency can
        // leave, say, -3; the next lines turn that into 717 for a length of 720.
        ac %= Parametros.N0;
        if (ac < 0) {
            ac = Parametros.N0 + ac;
        }
        // Computed after the devices and the accumulator have advanced, so the next getSaida
        // returns the new sample.
        saida = curvaALEATORIA.getValorNoIndice(ac) * ampDEV.getSaida();
    }





    /**
     * Retorna a amostra atual do ruido.
     *
     * @return amostra atual
     */
    public float getSaida() {
        return saida;
    }


    public float getDuracao(){
        return duracao;
    }



    public void setSR( int taxa ) {

        // define a nova taxa de amostragem de todos os objetos
        //
        Parametros p = new Parametros();
        p.setSR(taxa);
        // reset recomputes incremento from Parametros.taxaAMOSTRAGEM, so the step matches the rate
        // now held there.
        reset();
    }



    public void reset() {

        // reinicia ambos os dispositivos frequencia e amplitude
        //
        ampDEV.reset();
        if(freqDEV!=null) {
            freqDEV.reset();
        }

        // recalcula o valor do acumulador
        //
        int N0 = curvaALEATORIA.getTamanhoTabela();
        // Step in slots per sample: 440 Hz at 44100 samples per second with 720 slots gives 440 /
        // 44100 * 720 ≈ 7.18.
        incremento = (frequencia / Parametros.taxaAMOSTRAGEM) * N0;
        // The phase is first folded into one turn: 450 degrees becomes 90, which is slot (90 /
        // 360) * 720 = 180.
        inicio = ((fase % 360.0f) / 360.0f) * N0;
        if (inicio < 0) {
            inicio = N0 + inicio;
        }
        ac = inicio;


        // Refreshing saida lets getSaida return the start sample right after a reset, without
        // waiting for relogio.
        saida = curvaALEATORIA.getValorNoIndice(ac) * ampDEV.getSaida();

    }



    public void setDuracao( float dur ) {
        duracao = dur;

        // define a curva de duracao de ambos os dispositivos frequencia e amplitude
        //
        ampDEV.setDuracao(dur);
        if(freqDEV!=null) {
            freqDEV.setDuracao(dur);
        }

        // The devices receive the new duration before the reset, so the restart uses it.
        reset();
    }




    /**
     * Define o dispositivo de controle da amplitude do sinal residual
     *
     * @param dev The dispositivo amplitude
     */
    public void setDispositivoAmplitude( Dispositivo dev ) {
        ampDEV = dev;
        // Installing a device restarts the note through reset, so dev must not be null.
        reset();
    }



    /**
     * Retorna o dispositivo de controle da amplitude do sinal residual
     *
     * @return dispositivo de controle amplitude
     */
    public Dispositivo getDispositivoAmplitude() {
        return ampDEV;
    }




    /**
     * Define o dispositivo de controle da frequencia do sinal residual
     *
     * @param dev The dispositivo frequencia
     */
    public void setDispositivoFrequencia( Dispositivo dev ) {
        // Null returns to a fixed step computed from frequencia; reset then rewinds everything.
        freqDEV = dev;
        reset();

    }




    /**
     * Retorna o dispositivo de controle da frequencia do sinal residual
     *
     * @return dispositivo de controle frequencia
     */
    public Dispositivo getDispositivoFrequencia() {
        return freqDEV;
    }




    /**
     * Ajusta a frequencia do oscilador
     *
     * @param frequencia frequencia em Hz
     */
    public void setFrequencia( float frequencia ) {

        // define a frequencia
        //
        this.frequencia = frequencia;
        incremento = (frequencia / Parametros.taxaAMOSTRAGEM) * Parametros.N0;
        // reset also rewinds the devices and the phase, so changing the frequency in mid-note
        // restarts the sound from its beginning.
        reset();

    }



    public float getFrequencia() {
        return frequencia;
    }




    /**
     * Ajusta a fase inicial do ruido para representar uma posicao da tabela
     *
     * @param novaFase fase inicial em graus
     *
     * @return fase inicial em graus
     */
    public float setFase( float novaFase ) {

        // define a nova fase
        //
        fase = novaFase;

        // reinicializa o acumulador
        //
        reset();

        // Returns the value given, not the angle folded into 0..360.
        return novaFase;
    }



    public float getFase() {
        return fase;
    }




    /**
     * Constroi uma curva pseudo-aleatoria em uma tabela de 720 amostras.
     *
     * @return curva com valores pseudo-aleatorios
     */
    public Curva curvaAleatoria() {

        // cria a tabela aleatoria com 720 amostras
        //
        Curva curva = new Curva(720.0f);

        // Math.random lies in [0, 1), so 2x - 1 lies in [-1, 1). Each call builds a new table, so
        // separate instances hold different noise.
        for(int i = 0; i < 720; i++) {

            // calcula uma amostra aleatoria
            //
            double val = 2 * Math.random() -1;

            // cria um par (indice,valor) da curva aleatoria com a amostra calculada
            //
            curva.addPonto(i, val);
        }

        return curva;
    }




    /**
     * Clone do ruido
     *
     * @return clone objeto
     */
    public Object clone() {
        Ruido copia = (Ruido)super.clone();

        // garante que os parametros da copia e do original sejam os mesmos
        //
        copia.incremento = incremento;
        copia.inicio = inicio;
        copia.ac = ac;
        copia.frequencia = frequencia;
        copia.fase = fase;

        // copia os dispositivos amplitude e frequencia
        //
        copia.ampDEV = (Dispositivo)ampDEV.clone();
        copia.freqDEV = freqDEV != null ? (Dispositivo)freqDEV.clone() : null;

        // copia a curva aleatoria usada
        //
        copia.curvaALEATORIA = (Curva)curvaALEATORIA.clone();

        return copia;
    }




    /**
     * Define o indice inicial da nota a partir do valor fornecido
     *
     * @param n numero de deslocamentos de amostra que a nota ja realizou
     */
    public void setRelogio( long n ) {

        // define o relogio para todos os disposivos
        //
        ampDEV.setRelogio(n);
        if (freqDEV!=null) {
            freqDEV.setRelogio(n);
        }

        // calcula o incremento, a posicao inicial e o indice inicial
        //
        int N0 = curvaALEATORIA.getTamanhoTabela();
        incremento = frequencia / Parametros.taxaAMOSTRAGEM * N0;
        inicio = (fase % 360.0f) / 360.0f * N0;
        // Jumps straight to sample n instead of stepping. At 440 Hz, 44100 samples per second and
        // 720 slots, n = 44100 gives about 316800, which is exactly 440 turns, so after the modulo
        // ac lands back near inicio.
        ac = incremento * n + inicio;


        // normaliza o acumulador, ajustando-o ao intervalo 0..N0
        //
        ac %= N0;
        if (ac < 0) {
            ac = N0 + ac;
        }


        // calcula  a amostra atual para o tempo atual
        //
        saida = curvaALEATORIA.getValorNoIndice(ac) * ampDEV.getSaida();
    }




    /**
     * Converte o ruido para uma string. Mostra a frequencia da
     * onda e o dispositivo de amplitude corrente.
     *
     * @return conversao do ruido em string
     */
    public String toString() {
        // Shows only the frequency and the amplitude device; the phase and the frequency device
        // are left out.
        return "[frequencia=" + frequencia + " ampDEV=" + ampDEV + "]";
    }
}
