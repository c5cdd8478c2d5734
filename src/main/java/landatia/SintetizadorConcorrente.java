/*
 * Renders a device's note into 16-bit stereo samples like the single-pass synthesizer, but the
 * sample loop lives in run and proceeds only while interpretThread is the thread executing it.
 * startInterpretacao wraps this object in a new Thread and records it, so that thread does the
 * work. stopInterpretacao clears the record, and the loop ends at its next buffer boundary.
 * Finished buffers go into the caller's array in order, and proximoBuffer hands them out through
 * nextReadBuffer. run publishes each buffer, and the end of the computation, under this object's
 * lock, on which proximoBuffer is synchronized and waits.
 */
package landatia;

/**
 * Versao concorrente do Sintetizador. Inicializa o instrumento e
 * computa um numero de buffers de amostras em uma thread propria,
 * de modo que a leitura dos buffers e o calculo das amostras
 * possam ocorrer simultaneamente.
 */
public class SintetizadorConcorrente extends Thread {

    Dispositivo dispositivo; // dispositivo virtual para obter os valores das amostras
    int taxaAMOSTRAGEM; // taxa de amostragem
    double duracao; // duracao total da notas
    double ganho;
    byte buffers[][]; // buffer de valores da notas
    int amostrasPorBuffer; // tamanho do buffer de amostras


    int numbuffers; // numero de buffers computadas pelo sintetizador
    int nextReadBuffer; // proximo buffer a ser lido

    boolean interpretComplete = false; // se o sintetizador ja calculou ao menos um buffer de amostras
    boolean interpretFim = false; // se o calculo terminou, completo ou interrompido
    Osciloscopio osciloscopio = null;

    /**
     * The thread allowed to compute samples; run compares it with the executing thread before each
     * buffer.
     */
    volatile Thread interpretThread;

    int totalAMOSTRAS;
    short[] amostrasE, amostrasD;



    /**
     * Construtor da classe SintetizadorConcorrente. Instancia da classe
     * inicia o instrumento, vetores de buffers, tamanho do vetor e
     * osciloscopio de exibicao dos sinais sonoros, e inicia a propria thread.
     *
     * @param buffers_ vetor de buffers a ser preenchido
     * @param spb_ tamanho do buffer
     * @param ins_ o dispositivo
     * @param osciloscopio_ o osciloscopio
     */
    public SintetizadorConcorrente( byte[][] buffers_, int spb_, Dispositivo ins_, Osciloscopio osciloscopio_ ) {

        buffers = buffers_;
        amostrasPorBuffer = spb_;
        dispositivo = ins_;
        osciloscopio = osciloscopio_;

        // atribui a duracao e o ganho do dispositivo como parametros do sintetizador
        //
        duracao = dispositivo.getDuracao();
        ganho = dispositivo.getGanho();

        // taxa de amostragem do sintetizador sera a taxa global dos parametros
        taxaAMOSTRAGEM = Parametros.taxaAMOSTRAGEM;


        totalAMOSTRAS = (int)(taxaAMOSTRAGEM * duracao);

        // inicializa os vetores de amostras
        amostrasE = new short[totalAMOSTRAS + 1];
        amostrasD = new short[totalAMOSTRAS + 1];

        //recycles all unused objects (optional)
        //
        System.gc();


        interpretThread = null;
        interpretComplete = false;
        nextReadBuffer = 0;

        // run executing on this object's own thread returns at once. The samples are computed once
        // startInterpretacao supplies a matching thread.
        start();
    }




    /**
     * Inicia a thread de interpretacao
     */
    public void startInterpretacao() {

        if(interpretThread == null) {
            interpretThread = new Thread(this);
            // The null check stops a second computing thread from starting while one is recorded;
            // the new Thread runs this object's run.
            interpretThread.start();
        }

    }





    /**
     * Para com a interpretacao da thread 
     */
    public void stopInterpretacao() {
        if(interpretThread != null) {
            // Only clears the reference. The loop in run sees the mismatch at its next buffer
            // boundary and stops, leaving numbuffers at the count of buffers already finished.
            interpretThread = null;
        }
    }





    /**
     * Retorna o total de buffers calculados.
     *
     * @return numbuffers
     */
    public int numBuffersUsados() {
        return numbuffers;
    }




    /**
     * Indica se o sintetizador ja calculou ao menos um buffer
     * de amostras da nota
     *
     * @return <b>true</b> se calculou; caso contrario, <b>false</b>
     */
    public boolean isCompleto() {
        return interpretComplete;
    }




    /**
     * Retorna o proximo buffer de amostras ja computado.
     * Se o buffer ainda nao esta disponivel, espera.
     * Ao final de todos os buffers, retorna nulo.
     *
     * @return proximo buffer de amostras
     */
    public synchronized byte[] proximoBuffer() {

        // se ja leu todos os buffers retorna um vetor nulo
        //
        if(nextReadBuffer >= buffers.length) {
            // Once every slot of the caller's array has been read, null marks the end.
            return null;
        }



        try {
            // enquanto o proximo buffer requerido ainda nao estiver disponivel,
            // adormece a thread
            //
            while(nextReadBuffer >= (numbuffers)) {
                // Once the computation has ended, an unfilled index means there is nothing more.
                if(interpretFim) return null;
                // wait releases this object's monitor while the next index is unfilled.
                wait();
            }
        } catch(Exception e) {
            Thread.currentThread().interrupt();
            return null; // interrompido antes de o buffer ficar pronto
        }



        // se ha dados suficientes, retorna o buffer
        return buffers[nextReadBuffer++];
    }




    /**
     * Efetivamente o sintetizador calcula os buffers
     * <p>
     * O metodo calcula cada amostra requerida chamando a funcao getSaida
     * associada ao dispositivo instrumento e avanca para a
     * proxima amostra com o metodo relogio do dispositivo.
     * <p>
     * Depois de calcular um buffer completo de amostras, copia-o para
     * o vetor de buffers.
     * <p>
     * O numero de buffers preenchidos eh incrementado ao final de cada
     * buffer calculado. O calculo so ocorre na thread de interpretacao.
     *
     */
    public void run() {

        // numero total de amostras a serem produzidas
        //
        int restante = totalAMOSTRAS;

        // define o tamanho (em amostras) do buffer default
        //
        int tamanhoBUFFER = amostrasPorBuffer;



        // retorna a referencia da thread em execucao ... a propria
        //
        Thread currentThread = Thread.currentThread();
        if(currentThread == this) return; // a thread que o construtor inicia nao calcula



        // prioridade minima para a thread de calculo
        //
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);



        // indice do vetor de buffer
        //
        int iamostra = 0;

        // quantidade de bytes que correspondem aos buffers
        //
        byte[] data = new byte[amostrasPorBuffer*2*2];




        // enquanto ha amostras restantes e esta eh a thread de interpretacao
        //
        while(restante > 0 && interpretThread == currentThread) {



            // se as amostras restantes possuirem tamanho menor
            // que um buffer default entao utilizar como buffer final o tamanho das amostras restantes
            //
            if(restante < amostrasPorBuffer) {
                // Shorter final buffer: with 2500 samples at 1000 per buffer, the frames come out
                // as 1000, 1000 and 500, and the last buffer is 2000 bytes.
                data = new byte[restante * 2 * 2];
                tamanhoBUFFER = restante;
            }



            // posicao do byte no buffer de amostras
            //
            int dataPos = 0;



            // preenche o vetor de amostras com os pares (leftM,rightM)
            //
            for(int i = 0; i < tamanhoBUFFER; i++) {

                // amostras para os canais esquerdo e direito
                double left = dispositivo.getSaida();
                // Both reads happen before relogio, so each step yields one stereo frame.
                double right = dispositivo.getSaida();



                // atualiza o relogio para a proxima amostra
                //
                dispositivo.relogio();




                // conversao de ponto flutuante para short (16 bits)
                //
                short shortLeft = (short)left;
                // Truncates toward zero, so 1234.9 becomes 1234. Values past the 16-bit range keep
                // only their low 16 bits.
                short shortRight = (short)right;



                //salva as amostras nos vetores respectivos de amostras Esquerda e Direita
                amostrasE[iamostra] = shortLeft;
                amostrasD[iamostra] = shortRight;
                iamostra++;







                // store low bits before high bits, i.e. little endian
                data[dataPos++] = (byte)shortLeft;
                // Each stereo frame is 4 bytes, little-endian: a sample of -2 is stored as the
                // bytes 0xFE, then 0xFF.
                data[dataPos++] = (byte)(shortLeft >> 8);
                data[dataPos++] = (byte)shortRight;
                data[dataPos++] = (byte)(shortRight >> 8);
            }




            // desconta as amostras ja calculadas
            //
            restante -= tamanhoBUFFER;




            // atualiza o proximo buffer
            //
            buffers[numbuffers] = new byte[data.length];
            // A fresh array is stored because data is reused for the next buffer.
            System.arraycopy(data, 0, buffers[numbuffers], 0, data.length);




            // incrementa o numero de buffers ok
            //
            synchronized(this) {
                numbuffers++;
                notifyAll(); // acorda o leitor que espera em proximoBuffer
            }

            // Set after the first buffer, so isCompleto means at least one buffer is ready, not
            // that the note is finished.
            interpretComplete = true;
        }



        synchronized(this) {
            interpretFim = true;
            notifyAll(); // o leitor que ainda espera recebe nulo
        }

        // finalmente ao calcular todas as amostras exibe-os no osciloscopio
        //
        if(amostrasE != null && osciloscopio != null) {
            // Also reached when stopInterpretacao ended the loop early, in which case the sample
            // arrays are only partly filled.
            osciloscopio.exibe(amostrasE, 0.0, 0.1);
        }
    }




    /**
     * Acessa todas as amostras do instrumento para o canal Esquerdo
     * 
     * @return amostras do canal esquerdo
     */
    public short[] getAmostrasEsquerda() {
        return amostrasE;
    }




    /**
     * Acessa todas as amostras do instrumento para o canal Direito
     *
     * @return amostras do canal direito
     */
    public short[] getAmostrasDireita() {
        return amostrasD;
    }
}
