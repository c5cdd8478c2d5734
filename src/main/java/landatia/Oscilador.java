/*
 * Produces a sine wave one sample per relogio call. It steps a phase accumulator through a lookup
 * table and multiplies the table value by the output of an amplitude device. An optional frequency
 * device can supply the instantaneous frequency instead of the fixed one. Constructors, setters
 * and setRelogio recompute the per-sample step and the start position from frequency, phase in
 * degrees and the global sample rate, and reset or move the attached devices so they stay in step.
 */
package landatia;

/* **************************************************************************//**
 * Classe que implementa o oscilador de uma nota musical (frequência + amplitude)
 *******************************************************************************/
public class Oscilador extends Dispositivo implements Cloneable {
    
  /**
   * ac is the table position in [0, N0); incremento is f / rate * N0 table positions per sample,
   * e.g. 440 Hz at 11025 Hz with 720 entries ≈ 28.73; inicio is the phase in degrees converted to
   * a position, e.g. 90° gives 180.
   */
  private float incremento, inicio, ac, fase;
  private Senoide tabelaSENO;
  private Dispositivo ampDEV; // Dispositivo Amplitude Instantânea 
  private Dispositivo freqDEV = null; // Dispositivo Frequência Instantânea 
    
  public Oscilador() {
    super(); 
    tabelaSENO = new Senoide(); 
    // Constant envelope at 5000 across a 720-point curve.
    Curva c = new Curva(720.0f);
    c.addPonto(0.0f, 5000.0f);
    c.addPonto(720.0f, 5000.0f);
    Envoltoria e = new Envoltoria();
    e.setCURVA(c);
    setDispositivoAmplitude(e);
    freqDEV = null;
    frequencia = 220.0f;
    fase = 90.0f;
    duracao=1.0f;
    // setDispositivoAmplitude already ran reset before frequency and phase were set, so this call
    // recomputes step and start from the final values.
    setRelogio(0L);
  }    
    
  public Oscilador(Dispositivo devA) {
    super(); 
    tabelaSENO = new Senoide(); 
    setDispositivoAmplitude(devA);
    frequencia = 440.0f;
    fase = 0.0f;
    freqDEV = null;
    duracao = 1.0f;
    setRelogio(0L);
  }
  public Oscilador(float a, float f, float p) {
    super(); 
    tabelaSENO = new Senoide(); 
    Curva c = new Curva(720.0f);
    c.addPonto(0.0f, a*1000);
    c.addPonto(720.0f, a*1000);
    Envoltoria e = new Envoltoria();
    e.setCURVA(c);
    setDispositivoAmplitude(e);
    freqDEV = null;
    frequencia = f;
    fase = p;
    setRelogio(0L);
  }
  public Oscilador(Dispositivo devA, Dispositivo devF) {
    super(); 
    tabelaSENO = new Senoide(); 
    frequencia = 440.0f;
    fase = 0.0f;
    setDispositivoAmplitude(devA);
    setDispositivoFrequencia(devF);
    setRelogio(0L);
  }    

  public void relogio() {
    ampDEV.relogio();
    if (freqDEV != null) {
      freqDEV.relogio();
      // With a frequency device, its output replaces the fixed frequency on every sample.
      incremento = freqDEV.getSaida()/Parametros.taxaAMOSTRAGEM*Parametros.N0;
    }
    ac += incremento;
    ac %= Parametros.N0;
    // Java's % keeps the sign, so a negative frequency can leave ac negative; adding N0 brings it
    // back into range.
    if (ac < 0.0f) ac = Parametros.N0 + ac;
    saida = tabelaSENO.getSeno(ac)*ampDEV.getSaida();
  } 
    
  public float getSaida(){
    return saida;
  }
    
  public float getDuracao() {
		  return duracao;
  }
    
  public void setSR(int taxa) {
    // Changes the global sample rate seen by every object, then recomputes the step.
    new Parametros().setSR(taxa);
    reset();
  }

  public void reset() {
    ampDEV.reset();
    if (freqDEV != null) freqDEV.reset();
    int N0 = tabelaSENO.getTamanhoTabela();
    incremento = frequencia/Parametros.taxaAMOSTRAGEM*N0;
    inicio = fase%360.0f/360.0f*N0;
    ac = inicio;
    saida = tabelaSENO.getSeno(ac)*ampDEV.getSaida();
  } 
    
  public void setDuracao(float dur) {
	  duracao = dur;
  	ampDEV.setDuracao(dur);
  	if (freqDEV != null) freqDEV.setDuracao(dur);
  	reset();
  }
    
  public void setDispositivoAmplitude(Dispositivo dev) {
  	ampDEV = dev;
  	reset();
  }
    
  public Dispositivo getDispositivoAmplitude() {
  	return(ampDEV);
  }
    
  public void setDispositivoFrequencia(Dispositivo dev) {
		freqDEV = dev;
		reset();
  }
    
  public Dispositivo getDispositivoFrequencia() {
  	return(freqDEV);
  }
  
  public void setFrequencia(float frequencia) {
  	this.frequencia = frequencia;
    incremento = frequencia/Parametros.taxaAMOSTRAGEM*Parametros.N0;
  	reset();
  }
  
  public float getFrequencia() {
  	return(frequencia);
  }
    
  public float setFase(float inicio) {
  	this.fase = inicio;
  	reset();
  	return(inicio);
  }
    
  public float getFase() {
  	return(fase);
  }

  public Object clone() {
    Oscilador o = (Oscilador) super.clone();
    o.incremento = incremento;
    o.inicio = inicio;
    o.ac = ac;
    o.frequencia = frequencia;
    o.fase = fase;
    // Gives the copy its own clones of the devices and table, so stepping the copy does not
    // advance this oscillator's envelope.
    o.ampDEV = (Dispositivo)(ampDEV.clone());
    o.freqDEV = (freqDEV != null) ? (Dispositivo)(freqDEV.clone()) : null;
    o.tabelaSENO = (Senoide)(tabelaSENO.clone());
    return(o);
  }

  public void setRelogio(long n) {
    ampDEV.setRelogio(n);
    if (freqDEV != null) freqDEV.setRelogio(n);

    int N0 = tabelaSENO.getTamanhoTabela(); //Ex.: 720
    incremento = frequencia/Parametros.taxaAMOSTRAGEM*N0;
    inicio = fase % 360.0f/360.0f*N0;
    // Jumps straight to sample n without stepping: for 440 Hz, 720 entries and 11025 Hz, n = 11025
    // gives 440 · 720 = 316800, which is 0 mod 720, so the phase returns to inicio up to float
    // rounding.
    ac = incremento*n + inicio;
    ac %= N0;
    saida = tabelaSENO.getSeno(ac)*ampDEV.getSaida();
  }

  public String toString() {
    return("[frequencia="+frequencia+" ampDEV="+ampDEV+"]");
  }
}
