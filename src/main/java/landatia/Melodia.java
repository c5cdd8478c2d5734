/*
 * Holds an ordered list of notes and derives from it a total duration, one continuous Som, and new
 * melodies with rescaled amplitudes. The tempo factor andamento scales each stored duration only
 * when a duration, a sound or a listing is produced, so the stored notes keep their own durations.
 * ganho and equilibrium build fresh note lists instead of editing this one. The other fields are
 * descriptive data that only print reads.
 */
package landatia;

import java.util.LinkedList;

/* **************************************************************************//**
 * Uma Melodia eh uma sequencia ordenada de Notas, tocadas uma apos a outra.
 *******************************************************************************/
public class Melodia{

  /**
   * Raw list of Nota objects in playing order; getNota casts each element back to Nota, so any
   * other object put in through the list-taking constructor fails there.
   */
  private LinkedList notas;
  private String nome          = "semnome";
  private String autor         = "";
  private float andamento      = 1;    //fator multiplicativo das duracoes
  private float andamentobase  = 1;    //duracao (s) da unidade de tempo da escrita
  private int bpm              = 120;
  private int seminima;
  private FormulaDeCompasso formula_de_compasso;
  private ArmaduraDeClave armadura_de_clave;

  public Melodia(){
    notas = new LinkedList();
  }

  /**
   * The given list is used as is, not copied, so later changes to it show in this melodia.
   */
  public Melodia(LinkedList notas_){
    notas = notas_;
  }

  public void addNota(Nota n){
    notas.addLast(n);
  }

  public Nota getNota(int i){
    return (Nota)notas.get(i);
  }

  public int getNumeroDeNotas(){
    return notas.size();
  }

  /* **************************************************************************//**
   * Duracao total (s), com o andamento aplicado as duracoes das notas
   *******************************************************************************/
  public float getDuracao(){
    float dur = 0;
    // Example: notes of 0.2 s and 0.4 s with andamento 2 give 2*0.2 + 2*0.4 = 1.2 s. An empty
    // melodia gives 0.
    for(int i=0; i<notas.size(); i++) dur += andamento*getNota(i).getDuracao();
    return dur;
  }

  /* **************************************************************************//**
   * Interpretacao sonora: o som de cada nota, na ordem, emendado ao anterior
   *******************************************************************************/
  public Som getSom(Dispositivo ins){
    // With no notes the loop never runs and null is returned.
    Som somt = null;
    for(int i=0; i<notas.size(); i++){
      Nota n = getNota(i);
      // A temporary Nota carries the scaled duration, so the stored note keeps its own. Every note
      // is rendered on the same Dispositivo ins, one after another.
      Som som = new Nota(andamento*n.getDuracao(), n.getFrequencia(), n.getAmplitude()).getSom(ins);
      // The first sound starts the chain and each later one is appended after it.
      somt = (somt == null) ? som : somt.emenda(som);
    }
    return somt;
  }

  /* **************************************************************************//**
   * Nova Melodia com as amplitudes das notas multiplicadas por g
   *******************************************************************************/
  public Melodia ganho(float g){
    // Durations are copied unscaled, and andamento is not passed on, so the new Melodia starts
    // with factor 1 and default metadata.
    LinkedList lista = new LinkedList();
    for(int i=0; i<notas.size(); i++){
      Nota n = getNota(i);
      lista.addLast(new Nota(n.getDuracao(), n.getFrequencia(), g*n.getAmplitude()));
    }
    return new Melodia(lista);
  }

  /* **************************************************************************//**
   * Nova Melodia cujas notas mantem amplitude*frequencia^2 igual ao da primeira
   *******************************************************************************/
  public Melodia equilibrium(){
    LinkedList lista = new LinkedList();
    // Needs at least one note; the first note's amplitude and frequency are the reference for all
    // the others.
    float ax = getNota(0).getAmplitude();
    float fx = getNota(0).getFrequencia();
    for(int i=0; i<notas.size(); i++){
      Nota n = getNota(i);
      // Example: first note 440 Hz with amplitude 2, later note 220 Hz: r = 2 and the amplitude is
      // 2*2*2 = 8, so 8*220² equals 2*440².
      float r = fx/n.getFrequencia();
      lista.addLast(new Nota(n.getDuracao(), n.getFrequencia(), ax*r*r));
    }
    return new Melodia(lista);
  }

  public void print(){
    System.out.println("MELODIA: "+nome+"  autor: "+autor);
    System.out.println("  andamento = "+andamento+"  andamento base = "+andamentobase+" s  bpm = "+bpm+"  seminima = "+seminima);
    if(formula_de_compasso != null)
      System.out.println("  formula de compasso = "+formula_de_compasso.getNumeroDeMetros()+"/"+formula_de_compasso.getFiguraMetro());
    if(armadura_de_clave != null)
      System.out.println("  armadura de clave = "+armadura_de_clave.getString());
    for(int i=0; i<notas.size(); i++){
      Nota n = getNota(i);
      // The printed duration includes andamento, matching getDuracao.
      System.out.println("  "+i+": "+n.getNome()+n.getOitava()+"  duracao = "+andamento*n.getDuracao()+" s  frequencia = "+n.getFrequencia()+" Hz  amplitude = "+n.getAmplitude());
    }
  }

  public String getNome(){return nome;}
  public void setNome(String nome_){nome = nome_;}

  public void setAutor(String autor_){autor = autor_;}

  public float getAndamento(){return andamento;}
  public void setAndamento(float andamento_){andamento = andamento_;}

  public void setAndamentoBase(float base){andamentobase = base;}

  public int getBPM(){return bpm;}
  public void setBPM(int b){bpm = b;}

  public int getSeminima(){return seminima;}
  public void setSeminima(int s){seminima = s;}

  public void setFormulaDeCompasso(FormulaDeCompasso ts){formula_de_compasso = ts;}

  public void setArmaduraDeClave(ArmaduraDeClave ks){armadura_de_clave = ks;}
}
