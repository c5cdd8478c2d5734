/*
 * Keeps one sine table shared by every instance and reads it at fractional positions by linear
 * interpolation, giving values within [-1, 1]. Each constructor rebuilds the shared array for its
 * size and stores that size in N0, so the latest construction decides the table that all instances
 * read.
 */
package landatia;

/**
 * Senoide defines a table of sines shared by all instances (static).
 * Instances of Senoide allow to access the current generated table.
 * <p>
 * Cada amostra da tabela pode ser computada de acordo com a seguinte formula
 *<pre>
 *  y[i] = sin((2*PI/N0) * i)
 *
 *         0 &le; i &lt; N0
 *</pre>
 *
 * @see Tabela
 */
public class Senoide extends Tabela implements Cloneable {

    /**
     * Tamanho da tabela de senos: 720 amostras
     */
	private static final int N0_DEFAULT = 720;

	// static array to hold the samples of the sine for interpolation
    //
    private static float[] tabelaSEN;



    /**
     * Constroi senoide por default.
     * Cria uma tabela de <b>N0_DEFAULT</b> amostras.
     */
    public Senoide() {
        init(N0_DEFAULT);
    }



    /**
     * Constroi senoide com tamanho de tabela <b>N0</b> dada.
     *
     * @param tamanho tamanho da tabela
     */
    public Senoide( int tamanho ) {
        init(tamanho);
    }



    /**
     * Metodo de inicializacao da tabela.
     * Cria a tabela de senos de <b>tamanho</b> amostras.
     *
     * @param tamanho tamanho da tabela
     */
    private void init( int tamanho ) {

        // uma posicao extra (valor zero, igual a sin(2*PI)) permite
        // interpolar ate o ultimo valor da tabela
        tabelaSEN = new float[tamanho + 1];

        // Entry i is the sine of i / tamanho of a turn: with 720 entries, entry 180 is sin(90°) =
        // 1.
        for(int i = 0; i < tamanho; i++) {
            tabelaSEN[i] = (float)Math.sin((2 * Math.PI / tamanho) * i);
        }

        N0 = tamanho;
    }



    /**
     * Retorna o valor da tabela em um indice real, por interpolacao linear.
     *
     * @param indiceREAL indice real da amostra
     *
     * @return amostra interpolada na posicao do indice da tabela
     */
    public float getSeno( float indiceREAL ) {

        // mod by the length
        indiceREAL %= N0;

        // pega a parte inteira do indice real
        int indiceTRUNCADO = (int)Math.floor(indiceREAL);

        // With 720 entries, an index of 180.5 reads entries 180 (1.0) and 181 (about 0.99996) and
        // returns about 0.99998.
        float sen1 = tabelaSEN[indiceTRUNCADO];
        float sen2 = tabelaSEN[indiceTRUNCADO + 1];

        // parte fracionaria alpha=[0,1[ do indice real usado na interpolacao linear
        float fracao = indiceREAL - indiceTRUNCADO;

        return (sen1 + (sen2 - sen1) * fracao);
    }



    /**
     * Cria o clone do da Senoide
     *
     * @return copia clone da Senoide
     */
    public Object clone() {
        // tabelaSEN is static, so the copy reads the same array as the original.
        Senoide copia = (Senoide)super.clone();
        return copia;
    }



    /**
     * Converte Senoide em string
     *
     * @return String entre colchetes []
     */
    public String toString() {
        return ("[" + N0 + "]");
    }

    /**
     * Interpolating between entries that lie in [-1, 1] never leaves that range, so these bounds
     * are fixed.
     */
    public float getMaxSaida() {
        return 1.0f;
    }

    public float getMinSaida() {
        return -1.0f;
    }
}
