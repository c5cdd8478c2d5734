/*
 * Holds an ordered list of Melodia segments played by one Dispositivo and keeps their summed
 * duration in step as segments are added or removed. getSom renders each segment with the
 * instrument and splices the results in order, while voz2melodia flattens every segment into one
 * Melodia for note-level queries such as getNota and getIntervalo. The transformation methods
 * (gain, transposition, inversion, retrograde, augmentation, rescaling) never edit the stored
 * notes; each builds fresh Nota and Melodia lists and hands them to the list constructor, which
 * recomputes the total duration. Several methods read the first note or segment, so they need a
 * non-empty voice.
 */
package landatia;

import java.text.DecimalFormat;
import java.util.LinkedList;

////////////////////////////////////////////////////////////////////////
/*
  Uma Voz eh formada por uma sequencia de Melodias.
  Ela funciona de maneira parecida a uma Melodia. Entretanto, existem
  atributos proprios que exprimem a ideia de "instrumento".
*/
////////////////////////////////////////////////////////////////////////
public class Voz
{
  /**
   * Raw list whose elements are cast to Melodia everywhere; its order is the playing order.
   */
  private LinkedList sequenciamelodias;
  private Dispositivo instrumento;

  /**
   * Running sum of segment durations, kept by the constructors, addMelodia and both removeMelodia
   * methods.
   */
  private float duracao          = 0;
  private String name            = "xxx";
  private float andamento        = 1;    //fator multiplicativo
  private int bpm                = 120;
  private FormulaDeCompasso formula_de_compasso;
  private ArmaduraDeClave armadura_de_clave;

  private int figuraMETRO;
  private int numeroMETROS;
  private int seminima;
  private int metro;              //metro atual
  private int compasso;           //compasso atual

  public static float fb      = 30; //frequencia relacionada a menor amplitude audivel
  static final float maxAMP = 1000; // amplitude maxima
  /**
   * Evaluates to 1000 * 30 * 30 = 900000, the scale used by luts.
   */
  static final float maximumLOUDNESS  = maxAMP * fb * fb;

  public Voz(Dispositivo instr)
  {
    instrumento = instr;
    sequenciamelodias = new LinkedList();
    // Duration is still 0 here, so the instrument starts with a zero length.
    instr.setDuracao(duracao);
  }

  public Voz(Dispositivo instr, String nome_)
  {
    instrumento = instr;
    name = nome_;
    sequenciamelodias = new LinkedList();
    instr.setDuracao(duracao);
  }

  /**
   * Requires at least one Melodia, since andamento and seminima are copied from the first element;
   * the loop then sums every segment's duration, e.g. 2 + 3 gives 5.
   */
  public Voz(Dispositivo instr, LinkedList mlist)
  {
    instrumento = instr;
    sequenciamelodias = mlist;
    andamento = ((Melodia)sequenciamelodias.get(0)).getAndamento();
    seminima = ((Melodia)sequenciamelodias.get(0)).getSeminima();

    duracao = 0;
    for(int i=0; i<sequenciamelodias.size(); i++)
    {
        float dur = ((Melodia)sequenciamelodias.get(i)).getDuracao();
        duracao += dur;
    }

    instr.setDuracao(duracao);
  }


  /**
   * Appends at the end and overwrites name, andamento, bpm and seminima with the new segment's
   * values, so the last added segment sets them.
   */
  public void addMelodia(Melodia m)
  {
    sequenciamelodias.addLast(m);
    duracao += m.getDuracao();
    name = m.getNome();
    andamento = m.getAndamento();
    bpm       = m.getBPM();
    seminima  = m.getSeminima();
  }

  /**
   * Needs at least one segment; the first is rendered alone and each later one is spliced onto the
   * growing result with emenda, keeping list order.
   */
  public Som getSom()
  {
    Som somt=null;
    System.out.println(""); 
    System.out.println("     [landatia: (classe Voz)] ->> "+getNumeroDeMelodias()+" segmento(s) mel\u00f3dico(s)" ); 
    Melodia mel = (Melodia) sequenciamelodias.get(0);
    somt = mel.getSom(instrumento);
        
    for(int i=1; i<sequenciamelodias.size(); i++)
    {
        mel = (Melodia) sequenciamelodias.get(i);
        somt = somt.emenda(mel.getSom(instrumento));
    }
    return somt;
  }

  public void removeMelodia(Melodia m)
  {
    sequenciamelodias.remove(m);
    duracao -= m.getDuracao();
  }

  /**
   * The segment is fetched before removal so its duration can still be read and subtracted.
   */
  public void removeMelodia(int i)
  {
    Melodia m = getMelodia(i);
    duracao -= m.getDuracao();
    sequenciamelodias.remove(i);
  }



  public LinkedList getVoz()
  {
    return sequenciamelodias;
  }



  /**
   * Indexes run over the flattened notes of all segments; index 0 gives the unison Intervalo(1,1),
   * other valid indexes compare the first note's frequency with note i, and out-of-range indexes
   * give null.
   */
  public Intervalo getIntervalo(int i)
  {
      if (i>voz2melodia().getNumeroDeNotas()-1 || i<0) return null;

      if(i==0)return new Intervalo(1,1);
      else if(i>0)
      {
          Nota n1 = getNota(0);
          Nota n2 = getNota(i);
          float f1,f2;

          f1 = n1.getFrequencia();
          f2 = n2.getFrequencia();

          return new Intervalo(f1,f2);
      }
      return null;
  }


  public void setName(String nam)
  {
    name = nam;
  }
  public String getNome()
  {
    return name;
  }


  public float getAndamento(){return andamento;}

  /**
   * Stores the factor and pushes it down to every segment, so segments and voice agree afterward.
   */
  public void setAndamento(float andamento_)
  {
      andamento = andamento_;
      for(int i=0; i<sequenciamelodias.size(); i++)
      {
        Melodia m1 = (Melodia)sequenciamelodias.get(i);
        m1.setAndamento(andamento);
      }
  }

  public int getSeminima(){return seminima;}
  public void setSeminima(int m){seminima=m;}

  public int getMetro(){return metro;}
  public int getCompasso(){return compasso;}

  public Dispositivo getInstrumento(){return instrumento;}
  public void setInstrumento(Dispositivo i){instrumento=i;}

  public int getBPM(){return bpm;}
  public void setBPM(int b){bpm=b;}


  public void setFormulaDeCompasso(FormulaDeCompasso ts)
  {
       formula_de_compasso = ts;
  }

  public FormulaDeCompasso getMetricaDeCompasso(){ return formula_de_compasso; }

  public void setArmaduraDeClave(ArmaduraDeClave ks)
  {
       armadura_de_clave = ks;
  }

  public ArmaduraDeClave getArmaduraDeClave(){ return armadura_de_clave; }



  /**
   * Sums the durations of segments 0 to m-1, so segment 0 starts at 0; with durations 2 and 3,
   * segment 2 starts at 5.
   */
  public float getInstanteInicialDaMelodia(int m)
  {
      float dur_ant=0;
      for(int i=0;i<m;i++)
      {
          dur_ant += getMelodia(i).getDuracao();
      }
      return dur_ant;
  }


  // Retorna seu comeco em numero de unidades de tempo
  public float getInstanteInicial(int i, int j)
  {
      // Adds the durations of whole segments before i to the durations of the notes before j
      // inside segment i; segments 2 and 3 with notes 1 and 0.5 in the second give i=1, j=2 as 2 +
      // 1.5 = 3.5.
      float t0 = 0, dur, dur_ant=0;
      for(int z=0;z<i;z++)
      {
          dur_ant += getMelodia(z).getDuracao();
      }

      for(int k=0;k<j;k++)
      {
          dur = getMelodia(i).getNota(k).getDuracao();
          t0 += dur;
      }
      return dur_ant+t0;
  }



  public void print()
  {
    // Prints a flattened copy after giving it this voice's tempo factor and name, which a fresh
    // Melodia would not carry.
    Melodia m = voz2melodia();
    m.setAndamento(andamento);
    m.setNome(getNome());
    m.print();
  }

  public float luts(float loudness)
  {
	  // Percentage of the maximum loudness: 450000 gives 100 * 450000 / 900000 = 50.
	  return 100 * loudness / maximumLOUDNESS;
  }

    /**
     * Formats x with at most casas fraction digits and no grouping separators, so 12345.678 with 2
     * gives 12345.68 in a locale that uses a point.
     */
    public String reformata(double x, int casas){
    	DecimalFormat df = new DecimalFormat();
     	df.setGroupingUsed(false);
     	df.setMaximumFractionDigits(casas);

     	return df.format(x);
    }



  public int getNumeroDeMelodias()
  {
    return sequenciamelodias.size();
  }

  public Melodia getMelodia(int i)
  {
    return ((Melodia)(sequenciamelodias.get(i)));
  }

  public Melodia getLastMelodia()
  {
    if (sequenciamelodias == null) return null;
    return ((Melodia)(sequenciamelodias.get(this.getNumeroDeMelodias()-1)));
  }

  /**
   * Builds a new Melodia holding every note of every segment in playing order; getNota calls this
   * on each use, so indexing repeats the whole walk.
   */
  public Melodia voz2melodia()
  {
    Melodia nlista = new Melodia();
    for (int k=0;k<this.getNumeroDeMelodias();k++)
    {
      Melodia m = this.getMelodia(k);
      for (int z=0;z<m.getNumeroDeNotas();z++)
      {
        nlista.addNota(m.getNota(z));
      }
    }
    return nlista;
  }

  public Nota getNota(int i)
  {
      return voz2melodia().getNota(i);
  }

  public float getDuracao(){return duracao;}

  public void setDuracao(float d)
  {
    duracao = d;
  }


  // Outras transformacoes:
  public Voz equilibrium()
  {
    LinkedList <Melodia> listamelodias = new LinkedList<Melodia>();
    // The first note's amplitude and frequency are the reference for every note.
    float ax= getNota(0).getAmplitude();
    float fx= getNota(0).getFrequencia();
    Nota n1,notax;
    float f,r,a;

    for(int i=0; i<sequenciamelodias.size(); i++)
    {
      Melodia me = getMelodia(i);
      LinkedList <Nota>lista = new LinkedList<Nota>();
      for(int j=0; j<me.getNumeroDeNotas(); j++)
      {
      n1 = me.getNota(j);
      f  = n1.getFrequencia();
      r  = fx/f;
      // Amplitude scales with the square of the frequency ratio: reference 440 Hz at 100, a note
      // at 880 Hz gets 100 * 0.5 * 0.5 = 25.
      a  = ax*r*r;

      notax = new Nota(n1.getDuracao(), n1.getFrequencia(), a);
      lista.addLast(notax);
      }
      listamelodias.addLast(new Melodia(lista));
    }

    return new Voz(instrumento, listamelodias);
  }


  public Voz amplitudeIgual()
  {
    LinkedList <Melodia> listamelodias = new LinkedList<Melodia>();
    float ax= getNota(0).getAmplitude();
    Nota n1,notax;

    for(int i=0; i<sequenciamelodias.size(); i++)
    {
      Melodia me = getMelodia(i);
      LinkedList <Nota>lista = new LinkedList<Nota>();
      for(int j=0; j<me.getNumeroDeNotas(); j++)
      {
      n1 = me.getNota(j);
      // Every note keeps its duration and frequency but takes the first note's amplitude.
      notax = new Nota(n1.getDuracao(), n1.getFrequencia(), ax);
      lista.addLast(notax);
      }
      listamelodias.addLast(new Melodia(lista));
    }

    return new Voz(instrumento, listamelodias);
  }

  public Voz ganho(float g)
  {
    LinkedList <Melodia> listamelodias = new LinkedList<Melodia>();
    Melodia me,segmento;

    for(int i=0; i<sequenciamelodias.size(); i++)
    {
      me = (Melodia) sequenciamelodias.get(i);
      LinkedList <Nota>listanotas = new LinkedList<Nota>();

      for(int j=0; j<me.getNumeroDeNotas(); j++)
      {
        Nota n1 = me.getNota(j);
        float a = n1.getAmplitude();

        // Amplitude is multiplied by g; g = 2 turns 50 into 100, and g = 0 silences the note.
        Nota notax = new Nota(n1.getDuracao(), n1.getFrequencia(), a*g);
        listanotas.addLast(notax);
      }
      segmento = new Melodia(listanotas);
      listamelodias.addLast(segmento);
    }
    return new Voz(instrumento, listamelodias);
  }

  public Voz transposicao(float k)
  {
    LinkedList <Melodia> listamelodias = new LinkedList<Melodia>();
    Nota n1,notax;

    for(int i=0; i<sequenciamelodias.size(); i++)
    {
      Melodia me = getMelodia(i);
      LinkedList <Nota> lista = new LinkedList<Nota>();
      for(int j=0; j<me.getNumeroDeNotas(); j++)
      {
      n1 = me.getNota(j);
      // Multiplying frequency by k = 2 lifts each note an octave, 440 Hz becoming 880 Hz.
      float fx = k*n1.getFrequencia();
      notax = new Nota(n1.getDuracao(), fx, n1.getAmplitude());
      lista.addLast(notax);
      }
      listamelodias.addLast(new Melodia(lista));
    }

    return new Voz(instrumento, listamelodias);
  }

  public Voz inversao()
  {
    int i = 0;
    LinkedList <Melodia> listamelodias = new LinkedList<Melodia>();
    Nota n1,notax;
    // The first note of the voice is the mirror pitch; i starts at 0 and is then reused as the
    // segment index.
    float f_ref = getNota(i).getFrequencia();
    float f, fx;

    for(; i<sequenciamelodias.size(); i++)
    {
      Melodia me = getMelodia(i);
      LinkedList <Nota> lista = new LinkedList<Nota>();
      for(int j=0; j<me.getNumeroDeNotas(); j++)
      {
      n1 = me.getNota(j);
      f  = n1.getFrequencia();
      // Reflects the frequency around the reference on a ratio scale: reference 440 Hz maps 880 Hz
      // to 220 Hz, and the reference itself stays fixed.
      fx = (f_ref*f_ref)/f;

      notax = new Nota(n1.getDuracao(), fx, n1.getAmplitude());
      lista.addLast(notax);
      }
      listamelodias.addLast(new Melodia(lista));
    }

    return new Voz(instrumento, listamelodias);
  }

  public Voz retrogrado()
  {
    LinkedList <Melodia> listamelodias = new LinkedList<Melodia>();
    Nota nota,notax;

    for(int i=0; i<sequenciamelodias.size(); i++)
    {
      Melodia me = getMelodia(i);
      LinkedList <Nota> lista = new LinkedList<Nota>();
      for(int j=0; j<me.getNumeroDeNotas(); j++)
      {
      nota = me.getNota(j);
      notax = new Nota(nota.getDuracao(), nota.getFrequencia(), nota.getAmplitude());
      // Prepending both notes and segments reverses the whole voice: segments [A B] [C] become [C]
      // [B A].
      lista.addFirst(notax);
      }
      listamelodias.addFirst(new Melodia(lista));
    }
    return new Voz(instrumento, listamelodias);
  }


  public Voz aumentacao(float k)
  {
    LinkedList <Melodia> listamelodias = new LinkedList<Melodia>();
    Nota n1,notax;

    for(int i=0; i<sequenciamelodias.size(); i++)
    {
      Melodia me = getMelodia(i);
      LinkedList <Nota> lista = new LinkedList<Nota>();
      for(int j=0; j<me.getNumeroDeNotas(); j++)
      {
      n1 = me.getNota(j);
      // Scaling each duration by k stretches the voice by the same factor; k = 0.5 halves it.
      notax = new Nota(k*n1.getDuracao(), n1.getFrequencia(), n1.getAmplitude());
      lista.addLast(notax);
      }
      listamelodias.addLast(new Melodia(lista));
    }
    return new Voz(instrumento, listamelodias);
  }

// muda a duracao total da voz, alterando a duracao de todas as suas notas
  public Voz setDuracaoTotal(float dur)
  {
    // The ratio of target to current duration, e.g. 6 / 4 = 1.5; a current duration of 0 makes the
    // float factor infinite or NaN.
    float fator = dur/this.duracao;

    LinkedList <Melodia> listamelodias = new LinkedList<Melodia>();
    Nota n1,notax;

    for(int i=0; i<sequenciamelodias.size(); i++)
    {
      Melodia me = getMelodia(i);
      LinkedList <Nota> lista = new LinkedList<Nota>();
      for(int j=0; j<me.getNumeroDeNotas(); j++)
      {
      n1 = me.getNota(j);
      notax = new Nota(fator*n1.getDuracao(), n1.getFrequencia(), n1.getAmplitude());
      lista.addLast(notax);
      }
      listamelodias.addLast(new Melodia(lista));
    }
    return new Voz(instrumento, listamelodias);
  }



}
