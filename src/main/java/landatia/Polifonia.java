/*
 * Holds an ordered list of Voz objects and keeps duracao as the longest voice duration, raising it
 * on each add and recomputing it on each removal. getSom renders every voice and mixes them left
 * to right into one Som, logging progress and elapsed time. The name, tempo and BPM setters push
 * their value to voices already in the list. The processing methods at the end leave this object
 * as it is and wrap transformed copies of the voices in a new Polifonia. That new object starts
 * from the defaults for name, tempo, BPM, gain and signatures.
 */
package landatia;

import java.text.DecimalFormat;
import java.util.LinkedList;

public class Polifonia{

  /**
   * Raw list; every reader casts its elements to Voz.
   */
  LinkedList listavozes;
  float duracao;
  float duracaomaxima;
  private String nome;
  private float andamento;
  private int bpm;
  private float ganho;

  private FormulaDeCompasso formula_de_compasso;

  private ArmaduraDeClave armadura_de_clave;

  public Polifonia(){
    listavozes = new LinkedList();
    duracao    = 0.0f;
    andamento  = 1.0f;
    bpm        = 120;
    nome       = "semnome";
    ganho      = 1;
    duracaomaxima = -1;
  }
  
  /* **************************************************************************//**
   * Cria a polifonia a partir de uma lista de vozes
   * @param vlist
   *******************************************************************************/
  public Polifonia(LinkedList vlist){
    this();
    // The given list itself is stored, so later changes made through the caller's reference show
    // up here; an empty list leaves duracao at -1.
    listavozes = vlist;
    duracao = -1;
    for(int i=0; i<listavozes.size(); i++){
      float dur = ((Voz)listavozes.get(i)).getDuracao(); 
      if(dur > duracao){ duracao = dur;  }
    }
  }

  /* **************************************************************************//**
   * Método que retorna a interpretação sonora
   * realizada pela polifonia
   * @return
   *******************************************************************************/ 
  public Som getSom(){
     System.out.println("");
     System.out.println("");
     System.out.println("           --------------------------------------------------");
     System.out.println("-----------| PACOTE landatia/som-a: INTERPRETAÇÃO SÔNICA LOCAL|-----");
     System.out.println("           --------------------------------------------------");
     System.out.println("");
     System.out.println("POLIFONIA: [landatia: (classe Polifonia)] ->> "+getNumeroDeVozes()+" voz(es)");
     long t0 = System.currentTimeMillis();
     // Starts from the first voice and mixes each next one into the running result; an empty list
     // makes get(0) throw IndexOutOfBoundsException.
     Voz voz = (Voz)listavozes.get(0);
     Som somt = voz.getSom();
     for(int i=1; i<listavozes.size(); i++){
        voz = (Voz)listavozes.get(i);
        somt = somt.mistura(voz.getSom());
     }
     System.out.println("");
     System.out.println("           -------------------------------------------------");
     System.out.print(  "----[ok]---| Interpretação sônica concluída corretamente!  |-----");
     long t = System.currentTimeMillis() - t0;
     // Truncating conversions: 75000 ms gives seg 75, min 1 and hor 0, so it prints 1 min.
     int seg = (int)(t/1000.0);
     int min = (int)(seg/60.0);
     int hor = (int)(min/60.0);
     if (seg==0)
         System.out.println("[tempo gasto = "+t+" ms]");
     else
     if (min==0)
         System.out.println("[tempo gasto = "+seg+" s]");
     else
     if (hor==0)
         System.out.println("[tempo gasto = "+min+" min]");
     else
         System.out.println("[tempo gasto = "+hor+" h]");
     System.out.println("           -------------------------------------------------");
     System.out.println("           ----------------------");
     System.out.println("-----------| FIM da renderização|---------------------------");
     System.out.println("           ----------------------");
     System.out.println(" ");
     return(somt);
  }
   
  /* **************************************************************************//**
   * Inclusão de uma nova voz ao FINAL da Polifonia
   * @param v é a Voz a ser adicionada à LinkedList listavozes
   *******************************************************************************/
  public void addVoz(Voz v){
    listavozes.addLast(v); 
    // Only the maximum is tracked, so adding a shorter voice leaves duracao unchanged.
    if(v.getDuracao() > duracao){ duracao = v.getDuracao(); }
  }

    public void addVoz(int pos, Voz v){
      // pos follows LinkedList.add: 0 inserts before the first voice and size() appends.
      listavozes.add(pos, v);
      if(v.getDuracao() > duracao){ duracao = v.getDuracao(); }
    }
    public void addVozAoInicio(Voz v){
      listavozes.addFirst(v);
      if(v.getDuracao() > duracao){ duracao = v.getDuracao(); }
    }
    
    public void addVozAoFinal(Voz v){
      listavozes.addLast(v);
      if(v.getDuracao() > duracao){ duracao = v.getDuracao(); }
    }
    
  /* **************************************************************************//**
   * Exclusão de uma voz de um objeto polifonia
   * @param v é a Voz a ser removida da LinkedList listavozes
   *******************************************************************************/
  public void removeVoz(Voz v){
    listavozes.remove(v); 
    recalculaDuracao();
  }

  public void removeVoz(int i){
    listavozes.remove(i); 
    recalculaDuracao();
  }

  // a duração da polifonia é a maior duração entre as vozes que ficam
  private void recalculaDuracao(){
    // An empty list ends at 0, while the list constructor leaves -1 for the same case.
    duracao = 0;
    for(int k=0; k<listavozes.size(); k++){
      if(getVoz(k).getDuracao() > duracao){ duracao = getVoz(k).getDuracao(); }
    }
  }

  /* **************************************************************************//**
   * Retorna a lista de vozes de acordo com polifonia
   * @return listavozes (que contém a polifonia de vozes)
   *******************************************************************************/
  public LinkedList getPolifonia(){
    return(listavozes); 
  }
  
  public void setNome(String nom){
    nome = nom;
    // Only voices present now are renamed; voices added later keep their own name, and the same
    // holds for tempo and BPM below.
    for(int i=0; i<listavozes.size(); i++){
      ((Voz)listavozes.get(i)).setName(nom);
    }
  }
  
  public String getNome(){
    return(nome);
  }
    
  public void setAndamento(float t){
     andamento = t;
     for(int i=0; i<listavozes.size(); i++){
        ((Voz)listavozes.get(i)).setAndamento(t);
     }
  }
    
  public float getAndamento(){
       return(andamento);
  }
     
  public void setBPM(int b){
      bpm = b;
      for(int i=0; i<listavozes.size(); i++){
        ((Voz)listavozes.get(i)).setBPM(b);
      }
  }

  public int getBPM(){
    return(bpm);
  }
      
  public float getInstanteInicial(int i, int j, int k){
    return(getVoz(i).getInstanteInicial(j, k)); 
  }
    
  public float getGanho(){
    return(ganho);
  }
    
  public void setGanho(float g){
      ganho = g;
      // amplifica as notas das próprias vozes (ganho(g) devolve uma cópia)
      for(int i=0; i<listavozes.size(); i++){
        // Multiplies each note's current amplitude by g on the notes reached through voz2melodia,
        // while the field just stores g, so two calls with 2 leave the field at 2.
        Melodia m = getVoz(i).voz2melodia();
        for(int j=0; j<m.getNumeroDeNotas(); j++){ m.getNota(j).setAmplitude(g*m.getNota(j).getAmplitude()); }
      }
  }

  
  public static float fb = 30;
  static final float maxAMP=1000;
  /**
   * Computed once when the class loads: 1000 · 30 · 30 = 900000; changing the public fb later does
   * not change it.
   */
  static final float maximumLOUDNESS = maxAMP*fb*fb;
  
  // loudness em porcentagem do máximo
  public float luts(float loudness){
	 // 450000 gives 450000 · 100 / 900000 = 50.
	 return(loudness*100/maximumLOUDNESS);
  } 
  
  public String reformata(double x, int casas){
      DecimalFormat df = new DecimalFormat();
      df.setGroupingUsed(false);
      df.setMaximumFractionDigits(casas);
      // No grouping and at most casas fraction digits, with the default locale's symbols:
      // 1234.5678 with 2 gives 1234.57 where the separator is a dot.
      return(df.format(x));
  }

  public int getNumeroDeVozes(){
     return(listavozes.size());
  }

  public Voz getVoz(int i){
    return ((Voz)(listavozes.get(i))); 
  }

  public Nota getNota(int i, int j){
    return ((getVoz(i).getNota(j))); 
  }

  public float getDuracao(){
    return(duracao);
  }

  public void setDuracao(float d){
    duracao = d;
  }
  
  public void setMetricaDeCompasso(FormulaDeCompasso ts){
    formula_de_compasso = ts;
  }

  public FormulaDeCompasso getMetricaDeCompasso(){
    return(formula_de_compasso);
  }
  

  public void setArmaduraDeClave(ArmaduraDeClave ks){
    armadura_de_clave = ks;
  }

  public ArmaduraDeClave getArmaduraDeClave(){
    return(armadura_de_clave);
  }

/* **************************************************************************************************/
/*                                      PROCESSADORA SONORA                                         */
/* **************************************************************************************************/
  
  /* **************************************************************************//**
   * Equilibra os amplitudes de todas as vozes
   * @return nova Polifonia com a amplitude equilibrada
   *******************************************************************************/
  public Polifonia equilibrium(){
    LinkedList lista = new LinkedList();
    for(int i=0; i<listavozes.size(); i++){
       Voz v = getVoz(i).equilibrium();
       lista.addLast(v);
    }
   // The new object's duration is the longest of the balanced voices, recomputed by the list
   // constructor.
   return(new Polifonia(lista));
  }
  

  public Polifonia amplitudeIgual(){
    LinkedList lista = new LinkedList();
    for(int i=0; i<listavozes.size(); i++){
       Voz v = getVoz(i).amplitudeIgual();
       lista.addLast(v);
    }
    return(new Polifonia(lista));
  }
  

  public Polifonia ganho(float g){
    LinkedList lista = new LinkedList();
    for(int i=0; i<listavozes.size(); i++){
       // Each voice builds its own scaled copy through Voz.ganho, unlike setGanho, which changes
       // the notes in place.
       Voz v = getVoz(i).ganho(g);
       lista.addLast(v);
    }
    return(new Polifonia(lista));
  }

  /* **************************************************************************//**
   * Aplica na polifonia uma aumentação de parâmetro k
   * @param k
   * @return
   *******************************************************************************/
  public Polifonia aumentacao (float k) {
   LinkedList lista = new LinkedList();
   for(int i = 0; i < listavozes.size(); i++) {
       Voz v = getVoz(i).aumentacao(k);
       lista.addLast(v);
   }
   // Each voice applies the factor k through its own aumentacao, and the new duration is the
   // longest of the results.
   return (new Polifonia(lista));
  }
  

  public Polifonia setDuracaoTotal(float t){
    LinkedList lista = new LinkedList();
    for(int i=0; i<listavozes.size(); i++){
      // Each voice is fitted to total time t by its own setDuracaoTotal, and the result is a new
      // Polifonia, not a change to this one.
      Voz v = getVoz(i).setDuracaoTotal(t);
      lista.addLast(v);
    }
    return(new Polifonia(lista));
  }
  
}
