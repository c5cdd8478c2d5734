/*
 * Represents a musical note by its duration in seconds, frequency, amplitude and phase, and can
 * either turn it into a Som by setting up a Dispositivo or play it live. Live playback runs
 * through two inner threads. TocaSom starts a SintetizadorConcorrente in its constructor, gathers
 * its buffers into one 16-bit stereo PCM array and hands that array to a Tocador. Tocador writes
 * the array to a javax.sound SourceDataLine block by block. The Tocador's volatile thread field
 * acts as its run flag, so stopping only clears it. A note with zero amplitude is treated as
 * silence and just sleeps for its duration.
 */
package landatia;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/*---------------------------------------------------------------------------------------------------*
 *                                             CLASSE NOTA                                           *
 *---------------------------------------------------------------------------------------------------*/
public class Nota{
	
  private float duracao;
  private float amplitude;
  private float frequencia;
  private float fase;
	
  public Nota(float dur, float freq, float amp){
	  duracao = dur;
	  frequencia = freq;
	  amplitude = amp;
	  fase = 0;
  }
  public Nota(double dur,double freq,double amp){
	  duracao=(float)dur;
	  frequencia=(float)freq;
	  amplitude=(float)amp;
	  fase = 0;
  }
  /**
   * Unlike the three-value constructors, amplitude comes before frequency here, and the fourth
   * value sets the starting phase.
   */
  public Nota(float dur, float amp, float freq, float fas){
	  duracao = dur;
	  frequencia = freq;
	  amplitude = amp;
	  fase = fas;
  }
  /**
   * Builds a rest: amplitude 0 makes toca only wait for the duration, while frequency is fixed at
   * 30.
   */
  public Nota(float dur){
	  duracao = dur; 
	  frequencia = 30;
	  amplitude = 0;
	  fase = 0;
  }
  

  /**
   * Sets the given device in place to this note's duration and frequency, with a gain scaled from
   * the device's reference gain (amplitude 0.5 with reference 1000 gives 500), then builds the Som
   * from that device; the printed dot marks each rendered note.
   */
  public Som getSom(Dispositivo ins){
  	System.out.print(".");
    ins.setDuracao(duracao);
    ins.setFrequencia(frequencia);
    ins.setGanhoAutorizado(amplitude * ins.getGanhoREFERENCIA());
    return new Som(ins);
  }
	

  public void toca(Dispositivo ins, float k){
      // The scaling is stored in the note, so playing with k=2 turns a 0.5 s note into 1 s for
      // this call and every later use.
      duracao*=k; //altera a duração da nota
      toca(ins);
  }
  
  public void toca(Dispositivo ins){
      if(amplitude == 0){
          retardo(duracao); //retardo igual à duração da nota
          return;
      }
      ins.setGanho(amplitude);
      ins.setFrequencia(frequencia);
      ins.setDuracao(duracao);
      // Constructing TocaSom already starts synthesis with the device settings above, so they must
      // be set before this line.
      TocaSom ts = new TocaSom(ins, duracao);
      ts.toca();
      // join returns once TocaSom.run has collected every buffer and started the Tocador, so the
      // sleep below times playback, not computation.
      try { ts.som.join(); } catch(InterruptedException e) {} // espera o tocador, que só começa com a nota calculada
      // Sleeping for the note's length lets the line play it; stoP then clears the player's flag,
      // and its loop drains and closes the line.
      retardo(duracao);
      ts.stoP();
  }
  
  public void setDuracao(float d){
	  duracao = d;
  }
  
  public void setFrequencia(float f){
	  frequencia = f;
  }
  
  public void setAmplitude(float a){
	  amplitude = a;
  }
  
  public void setFase(float fas){
	  fase = fas;
  }
  
  public float getDuracao(){
	  return duracao;
  }
  
  public float getFrequencia(){
	  return frequencia;
  }
  
  public float getAmplitude(){
	  return amplitude;
  }
  
  public float getFase(){
	  return fase;
  }
  
  public void retardo(double t){
    try {
      // Seconds become milliseconds by truncation, e.g. 0.2505 gives 250 ms; an interruption or
      // any other exception just ends the wait early.
      Thread.sleep((long)(1000*t));
    } catch(Exception e) {
    }
  }

  public String getNome(){
    String[] c = {"c","c#","d","d#","e","f","f#","g","g#","a","a#","b"};
    float f0 = 8.17579f;
    float f = getFrequencia();
    // Rounds 12·log2(f/f0) to a semitone index counted from f0, which maps to index 0, named c.
    // For 440 Hz: 440/8.17579 ≈ 53.82, log2 ≈ 5.75, times 12 ≈ 69, and 69 % 12 = 9 gives "a".
    int notatemperada = (int) Math.round( Math.log(f/f0) * (12/Math.log(2)) );
    String nomenota;
    // Indices below f0 are negative and take their absolute value before the modulo.
    if(notatemperada<0)
      nomenota = c[Math.abs(notatemperada) % 12];
    else
      nomenota = c[notatemperada % 12];
    return (nomenota);
  }

  public int getOitava(){
    float f0 = 8.17579f;
    float f = getFrequencia();
    int notatemperada = (int)Math.round( Math.log(f/f0) * (12/Math.log(2.0)) );
    // Integer division: index 69 (440 Hz) gives 69/12 - 1 = 4, and index 60 (about 261.6 Hz) also
    // gives 4.
    int octave=notatemperada/12-1;
    return(octave);
    }

  public float getCentesimos(Nota outra){
    float f1 = getFrequencia();
    float f2 = outra.getFrequencia();
    // The other note's frequency goes first and this note's second; the value itself comes from
    // Intervalo.
    return (float)new Intervalo(f2,f1).getCentesimos();
  }
        
/******************************************************************/        

  public class Tocador extends Thread  {
    
    private int TAMANHO_DO_BUFFER_DE_LEITURA; 
    private float taxaAMOSTRAGEM;
    private SourceDataLine linha ;
    private FloatControl.Type pan;
    /**
     * Doubles as the run flag: run loops while it is non-null, and stopPlayback, shutDown and run
     * itself end playback by clearing it; volatile so a clear from another thread reaches the
     * loop.
     */
    private volatile Thread tocador;
    private byte[] sinal;
    /**
     * sinal holds the whole interleaved PCM signal; tamanhoBUFFER is the number of bytes sent per
     * write.
     */
    public Tocador(byte[] sinal_, int sr_, int tamanhoBUFFER) {
      sinal=sinal_;
      TAMANHO_DO_BUFFER_DE_LEITURA = tamanhoBUFFER;
      taxaAMOSTRAGEM=sr_;
      tocador = null;
    }
    /**
     * Runs this object on a new Thread instead of starting the Tocador thread itself, and does
     * nothing while a playback thread is recorded.
     */
    public void startPlayback( ) {
      if (tocador == null) {
        tocador = new Thread(this);
          tocador.start();
      }
    }
    public void stopPlayback( ) {
      if (tocador != null) {
        if (tocador.isAlive( )) {
          tocador =  null; // o laço de run termina após o bloco em curso
        }
      }
    }
    private void shutDown(String mensagem) {
      if (mensagem != null) {
        System.err.println(mensagem);
      }
      if (tocador != null) {
        tocador = null;
      }
    }
    public void run( ) {
      AudioFormat formato;
      DataLine.Info info;

      // 16-bit signed samples, two channels, 4-byte frames, little-endian, with the frame rate
      // equal to the sample rate, matching the layout TocaSom fills.
      formato = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, taxaAMOSTRAGEM, 16, 2, 4, taxaAMOSTRAGEM, false);
      info = new DataLine.Info(SourceDataLine.class, formato, sinal.length);
      if (!AudioSystem.isLineSupported(info)) {
        shutDown("--> não há suporte para a linha " + info + ".");
        return;
      }
      try {
        linha = (SourceDataLine) AudioSystem.getLine(info);
        // The line's own buffer holds four write blocks, e.g. 4096 bytes for 1024-byte blocks.
        linha.open(formato, TAMANHO_DO_BUFFER_DE_LEITURA*4);
      }
      catch (LineUnavailableException ex) { 
        shutDown(""+ex); 
        return;
      }
      int ix = 0;
      int porcao = 0;
      int restante=sinal.length;
      
      linha.start();
      byte data[] = new byte[TAMANHO_DO_BUFFER_DE_LEITURA];

      // A 2500-byte signal with 1024-byte blocks is written as 1024, 1024 and a final 452 bytes; a
      // length that is an exact multiple ends through the restante == 0 branch instead.
      while (tocador != null) {
        if (restante == 0){
          tocador = null;
          porcao=0;
	}
	else
	if (restante < TAMANHO_DO_BUFFER_DE_LEITURA) {
          // Clears the block before copying the tail; only restante bytes are written, and the
          // flag is cleared first so this is the last pass.
          for(int k=0; k<TAMANHO_DO_BUFFER_DE_LEITURA;k++)
	    data[k]=0;
	  tocador = null;
          for (int i=0;i<restante;i++) {
            data[i] = sinal[ix];
     	    ix++;
	  }
	  try {
	     linha.write(data, 0, restante);
             restante=0;
          } catch (Exception e) {
	    linha.close();
	    shutDown("--> não foi possível enviar amostras) "+ e);
	    return;
          }
	}
        else {
          // Copia o próximo bloco do sinal e envia pela linha
          porcao = data.length;
          if (porcao > 0) {
            for (int i=0;i<porcao;i++) {
              data[i] = sinal[ix];
              ix++;
            }
            try {
	      linha.write(data, 0, porcao);
  	      restante=restante-porcao;
	    }catch (Exception e) {
	      linha.close();
	      shutDown("--> metodo run do Tocador: (não foi possível enviar as amostras pela linha de audio) "+ e);
	      return;
	    }
	  }
	}
        // drain blocks until the queued audio has played, whether the signal ran out or
        // stopPlayback cleared the flag, so close does not cut it off.
        if (tocador == null) { 
	  linha.drain();
        }
      }
      linha.close();
    }
  }


/*---------------------------------------------------------------------------------------------------*
 *                                             CLASSE TOCASOM                                        *
 *---------------------------------------------------------------------------------------------------*/
 
  public class TocaSom extends Thread {

   private Dispositivo dispositivo;
   private double duracao; 
   private int taxaAMOSTRAGEM, tamanhoBUFFER;
   private byte[][] array_amostras;	// array que recebe as amostras
   private byte[] arrayPCM;		// array PCM correspondente ao áudio
   private SintetizadorConcorrente sintetizador;
   private Tocador tocador;
   private Thread som = null;
   boolean salva = false;

  public TocaSom(Dispositivo dev) {
     dispositivo = dev;
     duracao = 1;
     dispositivo.setDuracao(1);
     som = null;
     sintetizador = null;
     tocador = null;
     taxaAMOSTRAGEM = Parametros.taxaAMOSTRAGEM;
     tamanhoBUFFER   = Parametros.tamanhoBUFFER;
     // The buffer count is the ceiling of samples over buffer size: 11025 Hz for 1 s with
     // 1024-sample buffers gives (11025 + 1023) / 1024 = 11.
     array_amostras = new byte[((int) (taxaAMOSTRAGEM * duracao) + tamanhoBUFFER - 1) / tamanhoBUFFER][];
     sintetizador = new SintetizadorConcorrente(array_amostras, tamanhoBUFFER, dispositivo,null);
     // Synthesis starts here in the constructor, so it runs before and alongside toca.
     sintetizador.startInterpretacao();
  }

  public TocaSom(Dispositivo dev, float dur) {
     dispositivo = dev;
     duracao = dur;
     dispositivo.setDuracao(dur);
     som = null;
     sintetizador = null;
     tocador = null;
     taxaAMOSTRAGEM = Parametros.taxaAMOSTRAGEM;
     tamanhoBUFFER   = Parametros.tamanhoBUFFER;
     array_amostras = new byte[((int) (taxaAMOSTRAGEM * duracao) + tamanhoBUFFER - 1) / tamanhoBUFFER][];
     sintetizador = new SintetizadorConcorrente(array_amostras, tamanhoBUFFER, dispositivo,null);
     sintetizador.startInterpretacao();
  }
  
    public TocaSom(Dispositivo dev, Osciloscopio osciloscopio) {
     dispositivo = dev;
     duracao = 1;
     dispositivo.setDuracao(1);
     som = null;
     sintetizador = null;
     tocador = null;
     taxaAMOSTRAGEM = Parametros.taxaAMOSTRAGEM;
     tamanhoBUFFER   = Parametros.tamanhoBUFFER;
     array_amostras = new byte[((int) (taxaAMOSTRAGEM * duracao) + tamanhoBUFFER - 1) / tamanhoBUFFER][];
     sintetizador = new SintetizadorConcorrente(array_amostras, tamanhoBUFFER, dispositivo,osciloscopio);
     sintetizador.startInterpretacao();
  }

  public double setDuracao(double dur) {
	  duracao=dur;
	  dispositivo.setDuracao((float)dur);
	  return(duracao);
  }

  public boolean isPronto() {
    return(sintetizador.isCompleto());
  }


  /**
   * The first call starts run on a new thread; later calls go straight to the Tocador that run
   * created.
   */
  public void toca() {
    if (som == null) {
      som = new Thread(this);
      som.start();
    }
    else
      tocador.startPlayback();
  }

  public void stoP() {
    if (tocador != null) tocador.stopPlayback();
  }
  
  public void run( ) {
    if(sintetizador==null) return;
    Thread processoAtual = Thread.currentThread();
    // Lowest priority so that collecting buffers yields to other threads.
    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

    // Four bytes per sample for two 16-bit channels: 11 buffers of 1024 samples give 45056 bytes,
    // and slots left unfilled stay zero, which plays as silence.
    arrayPCM = new byte[array_amostras.length * 4 * tamanhoBUFFER];

    for (int i = 0; i < array_amostras.length; i++) {
      // Stops if toca's thread reference no longer points at this thread.
      if (som != processoAtual) return;
      byte[] arrayTEMP = sintetizador.proximoBuffer();
      if (arrayTEMP == null) break; // o cálculo terminou antes
      System.arraycopy(arrayTEMP, 0, arrayPCM, i * 4 * tamanhoBUFFER, arrayTEMP.length);
    }
    // servidor de audio!
    tocador = new Tocador(arrayPCM, taxaAMOSTRAGEM, Parametros.tamanhoBUFFER);
    // run returns right after playback starts, which is what lets the join in Nota.toca return.
    tocador.startPlayback();
  }

 }

}
