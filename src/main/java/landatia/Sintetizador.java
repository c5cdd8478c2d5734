/*
 * Renders a device's whole note into 16-bit stereo samples in a single pass. The constructor sizes
 * per-channel short arrays from the device's duration and the global sample rate. calculaAmostras
 * then alternates getSaida and relogio, storing each sample in those arrays and in little-endian
 * byte buffers placed into the caller's array. proximoBuffer hands the byte buffers out in order
 * through nextReadBuffer, while the getters expose the complete channel arrays. A reader that asks
 * for a buffer not stored yet waits until calculaAmostras stores it.
 */
package landatia;

/**
 * Classe para sintetizacao. Inicializa o instrumento,
 * computa um numero de buffers de amostras.
 *
 */
public class Sintetizador {

    Dispositivo dispositivo; // dispositivo virtual para obter os valores das amostras
    int taxaAMOSTRAGEM; // taxa de amostragem
    double duracao; // duracao total da notas
    double ganho;
    /**
     * Supplied by the caller. It needs one slot per buffer produced, which is totalAMOSTRAS /
     * amostrasPorBuffer rounded up.
     */
    byte buffers[][]; // buffer de valores da notas
    int amostrasPorBuffer; // tamanho do buffer de amostras


    int numbuffers; // numero de buffers computadas pelo sintetizador
    int nextReadBuffer; // proximo buffer a ser lido

    boolean interpretComplete=false; // se o sintetizador ja calculou buffers de amostras
    Osciloscopio osciloscopio = null; // osciloscopio para exibir as amostras quando uma nota eh calculada

    /**
     * Number of samples per channel for the whole note.
     */
    int totalAMOSTRAS;
    short[] amostrasE, amostrasD;



    /**
     * Construtor da classe Sintetizador. Instancia da classe
     * inicia o instrumento, vetores de buffers, tamanho do vetor e
     * osciloscopio de exibicao dos sinais sonoros. Os vetores de amostras
     * sao alocados no construtor e preenchidos por calculaAmostras.
     *
     * @param buffers_ vetor de buffers a ser preenchido
     * @param spb_ tamanho do buffer
     * @param ins_ o dispositivo
     * @param osciloscopio_ o osciloscopio
     */
    public Sintetizador( byte[][] buffers_, int spb_, Dispositivo ins_, Osciloscopio osciloscopio_ ) {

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

        
        // Truncated to whole samples: 44100 * 1.5 gives 66150. A duration too short for one sample
        // gives 0, and calculaAmostras then fills no buffer.
        totalAMOSTRAS = (int)(taxaAMOSTRAGEM * duracao);

        // inicializa os vetores de amostras
        amostrasE = new short[totalAMOSTRAS];
        amostrasD = new short[totalAMOSTRAS];

        // This is only a request to the JVM; nothing below depends on it running.
        System.gc();

        interpretComplete = false;
        nextReadBuffer = 0;

    }



    /**
     * Retorna o total de buffers calculados.
     *
     * @return numbuffers */
    public int numBuffersUsados() {
        return numbuffers;
    }



    /**
     * Indica se o sintetizador ja calculou as amostras
     * da nota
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
                // Blocks while the requested index has not been filled yet. wait releases this
                // object's monitor in the meantime.
                wait();
            }
        } catch(Exception e) {
            Thread.currentThread().interrupt();
            return null; // interrompido antes de o buffer ficar pronto
        }


        // se ha dados suficientes, retorna o buffer
        //
        return buffers[nextReadBuffer++];
    }




    /**
     * Efetivamente o sintetizador calcula os buffers.<p>O metodo
     * calcula cada amostra requerida chamando a funcao getSaida
     * associada ao dispositivo instrumento e avanca para a
     * proxima amostra com o metodo relogio do dispositivo.</p><p>Depois de calcular
     * um buffer completo de amostras, copia-o para o vetor de buffers.
     *</p><p>O numero de buffers preenchidos eh incrementado ao final
	 *	 de cada buffer calculado.</p>
     */
    public void calculaAmostras() {

        // numero total de amostras a serem produzidas
        //
        int restante = totalAMOSTRAS;

        // define o tamanho (em amostras) do buffer default
        //
        int tamanhoBUFFER = amostrasPorBuffer;

        // indice do vetor de buffer
        //
        int iamostra = 0;

        // numero de buffers preenchidos
        //
        numbuffers = 0;

        //buffer de bytes para converter em shorts
        //
        byte[] data = new byte[amostrasPorBuffer*2*2];

        // enquanto ha amostras restantes
        //
        while(restante > 0) {

            // se as amostras restantes possuirem tamanho menor
            // que um buffer default entao utilizar como buffer final o tamanho das amostras restantes
            //
            if(restante < amostrasPorBuffer) {
                // Shorter final buffer: 2500 samples at 1000 per buffer give buffers of 1000, 1000
                // and 500 frames, the last one 2000 bytes long.
                data = new byte[restante * 2 * 2];
                tamanhoBUFFER = restante;
            }

            // posicao do byte no buffer de amostras
            //
            int dataPos = 0;

            // preenche o vetor de amostras com os pares (leftM,rightM)
            //
            for(int i = 0; i < tamanhoBUFFER; i++) {

                // amostrar para os canais esquerdo e direito
                //
                double left = dispositivo.getSaida();
                // Both channels are read before relogio advances the device, giving one stereo
                // frame per step.
                double right = dispositivo.getSaida();

                // atualiza o relogio para a proxima amostra
                //
                dispositivo.relogio();

                // conversao de ponto flutuante para short (16 bits)
                //
                short shortLeft = (short)left;
                // The cast truncates toward zero, so 1234.9 becomes 1234. Values past the 16-bit
                // range keep only their low 16 bits.
                short shortRight = (short)right;

                //salva as amostras nos vetores respectivos de amostras Esquerda e Direita
                amostrasE[iamostra] = shortLeft;
                amostrasD[iamostra] = shortRight;

                iamostra++;



                // store low bits before high bits, i.e. little endian
                data[dataPos++] = (byte)shortLeft;
                // Each frame takes 4 bytes, left then right, low byte first: 300 is stored as 44,
                // then 1.
                data[dataPos++] = (byte)(shortLeft >> 8);
                data[dataPos++] = (byte)shortRight;
                data[dataPos++] = (byte)(shortRight >> 8);

            }



            // desconta as amostras ja calculadas
            //
            restante -= tamanhoBUFFER;

            // proximo buffer
            //
            buffers[numbuffers] = new byte[data.length];
            // A fresh array is stored because data is reused for the next buffer.
            System.arraycopy(data, 0, buffers[numbuffers], 0, data.length);

            // buffers calculados
            //
            synchronized(this) {
                numbuffers++;
                notifyAll(); // acorda o leitor que espera em proximoBuffer
            }

            // Set once the first buffer is stored, so isCompleto is true as soon as any buffer
            // exists.
            interpretComplete = true;

        }



        // finalmente ao calcular todas as amostras exibe-os no osciloscopio
        //
        if(amostrasE != null && osciloscopio != null) {
            // Runs once after the loop, with the complete left channel.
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
