package landatia;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Classe para construção de instrumentos INS, baseados em síntese aditiva.
 */

public class InstrumentoAditivo extends Dispositivo {

  private String nome;
  private float vigencia;
  private float ganho=1;
  private Vector unidadesH = new Vector(10,10);
  private Vector unidadesH_ativas = unidadesH;

  /**
   * Construtor de InstrumentoAditivo
   */

  public InstrumentoAditivo(){
    super();
    frequencia = 440;
    duracao = 1;
    ganho = 1;
  }

  /** *** *** *** *** *** *** *** *** *** *** *** *** *** *** ***/
  /** *** *** *** CONSTRUÇÃO DO INSTRUMENTO *** *** *** *** ***/
  /** *** *** *** *** *** *** *** *** *** *** *** *** *** *** ***/

  /**
   * Com reset() todas as unidades são reinicializadas
   *
   */

  public void reset(){
    Enumeration e = unidadesH.elements();
    while(e.hasMoreElements()){
      UnidadeH h = (UnidadeH)e.nextElement();
      h.setFrequencia(frequencia);
      h.setDuracao(duracao);
      h.reset();
    }
  }

  /**
   * Interface de manipulação de Unidades H. A unidade é inserida e o seu <b>PONTEIRO</b> é retornado.
   *
   * @param  unidadeH
   * @return UnidadeH inserida
   */

  public UnidadeH addUnidade(UnidadeH unidadeH) throws NullPointerException{
    if( unidadeH == null) throw new NullPointerException();
    unidadesH.addElement(unidadeH);
    if( unidadesH != unidadesH_ativas ){ unidadesH_ativas.addElement(unidadeH); }
    reset(); /* reinicializa as unidades H do instrumento */

    return unidadeH;
  }

  /**
   * Remove uma unidade de timbre.
   *
   * @param  int indice da unidade H
   * @return UnidadeH removida
   */

  public UnidadeH removeUnidade(int indice)throws IllegalArgumentException{
    if( indice < 0 ) throw new IllegalArgumentException();

    UnidadeH h = (UnidadeH)unidadesH.remove(indice);
    unidadesH_ativas.remove(h); /* remove referência da lista de unidades ativas */

    reset(); /* reinicializa as unidades H do instrumento */
    return h;
  }

  /* função relógio  da classe superior */

  public void relogio(){
    Enumeration e = unidadesH_ativas.elements();
    while(e.hasMoreElements()){
      UnidadeH h = (UnidadeH)e.nextElement();
      h.relogio();
    }
  }

  /**
   * Interface de manipulação das características de um instrumento.
   * setNome sets o nome do instrumento.
   *
   * @param  String nome
   * @return String = nome.
   */

  public String setNome(String nome){
    this.nome = nome;
    return this.nome;
  }

  /**
   * getNome retorna o nome do instrumento
   * @return String = nome.
   */

  public String getNome(){
    return this.nome;
  }

  /**
   * setVigencia  sets a vigência do arquivo.
   * @param  float vigencia.
   * @return float vigencia.
   */

  public float setVigencia(float vigencia){
    this.vigencia = vigencia;
    return vigencia;
  }

  /**
   * getVigencia retorna a vigência do arquivo.
   * @return float vigencia.
   * @return <b>Atenção</b>: é responsabilidade do programador remover o arquivo cuja vigência expirou (negativa ou nula).
   */

  public float getVigencia(){
    return vigencia;
  }

  /**
   * setDuracao(float  dur) sets uma nova duração (em segundos).
   * <b>Obrigatório!!!</b>
   */
  public void setDuracao(float dur){
    duracao = dur;
    reset(); // obrigatório
  }

  /**
   * getDuracao retorna a duração do instrumento.
   * @return float duração.
   */

  public float getDuracao(){
    return duracao;
  }

  /**
   * seta o fator de ganho da nota
   * se (ganho > ganho_ref) não autoriza o ganho.
   * @param float ganho.
   */

  public void setGanho(float ganho_){
    ganho = ganho_;
    setGanhoREFERENCIA(ganho);
  }

  /**
   * seta o fator de ganho da nota
   * se (ganho > ganho_ref) não autoriza o ganho.
   * @param float ganho.
   */

  public void setGanhoAutorizado(float ganho_){
    ganho = ganho_;
  }

  /**
   * getGanho retorna o fator de ganho da nota
   * @return float ganho.
   */

  public float getGanho(){
    return ganho;
  }

  /**
   * setFrequencia(float freq) sets uma nova frequencia de nota
   * <b>Obrigatório!!!</b>
   */

  public void setFrequencia(float freq){
    frequencia = freq;
    reset(); /* obrigatório */
  }

  public void setSR(int taxa){
    Parametros p = new Parametros();
    p.setSR(taxa);
    reset();
  }

   /* getSaida retorna a soma das saídas das unidades ativas multiplicadas pelo ganho */

  public float getSaida(){
    float value=0;

    Enumeration e = unidadesH_ativas.elements();
    while(e.hasMoreElements()){
      UnidadeH h = (UnidadeH)e.nextElement();
      value += (ganho*h.getSaida()); // multiplica amplitude por ganho e incrementa
    }
    return value;
  }

  /* clonagem com cópias das unidades */

  public Object clone(){
    InstrumentoAditivo i = (InstrumentoAditivo)super.clone();
    Vector v = new Vector(10,10);
    Enumeration e = unidadesH.elements();

    i.nome = this.nome;
    i.vigencia = this.vigencia;

    while(e.hasMoreElements()){
      UnidadeH h = (UnidadeH)e.nextElement();
      v.addElement(h.clone());
    }
    i.unidadesH = v;          /* substitui o vetor de unidades por um novo vetor */
    i.unidadesH_ativas = v;   /* e as ativas pelas suas copias */
    if( unidadesH_ativas != unidadesH ){
      i.unidadesH_ativas = new Vector(10,10);
      e = unidadesH_ativas.elements();
      while(e.hasMoreElements()) i.unidadesH_ativas.addElement(v.get(unidadesH.indexOf(e.nextElement())));
    }
    return i;
  }

  /**
   * append(InstrumentoAditivo a, InstrumentoAditivo b)
   * append acrescenta ao instrumento a as unidades H de b, nesta ordem.
   * @param (InstrumentoAditivo a, InstrumentoAditivo b)
   * @return InstrumentoAditivo concatenado de a com b.
   */

  public InstrumentoAditivo append(InstrumentoAditivo a, InstrumentoAditivo b){

    if( a == null ) return b ;
    if( b == null ) return a;

    InstrumentoAditivo i = a;    /* ponteiro para instrumento com a */
    Enumeration e = ((Vector)b.unidadesH.clone()).elements();

    i.nome = a.nome + "_";     /* incremento ao nome do instrumento */
    i.vigencia = a.vigencia;

    while(e.hasMoreElements()){
      UnidadeH h = (UnidadeH)e.nextElement();
      i.addUnidade(h);
    }
    return i;
  }

  /**
   * concatena(outro instrumento) retorna o instrumento concatenado.
   * @return InstrumentoAditivo concatenado.
   * O ponteiro do arquivo atual é retornado para manter as associações inalteradas.
   * Para cria um novo ponteiro, usar previamente: InstrumentoAditivo i = (InstrumentoAditivo)a.clone().
   */

  public InstrumentoAditivo concatena(InstrumentoAditivo outro){

    InstrumentoAditivo i = this;    /* objeto atual */
    Enumeration e = ((Vector)outro.unidadesH.clone()).elements();

    i.nome = this.nome + "_";     /* incremento ao nome do instrumento */
    i.vigencia = this.vigencia;

    while(e.hasMoreElements()){
      UnidadeH h = (UnidadeH)e.nextElement();
      i.addUnidade(h);
    }
    return i;
  }

  /**
   * setSubInstrumento determina quais as unidades serão ativadas a partir da ordem do vetor em que estão entradas.
   * Assim, uma sequencia de inteiros é passada como string como por exemplo:string = " 1 2 3 ".
   * No caso de string == null ou então um vetor de dimenção 0 é gerado reativa-se as unidades originais.
   */

   public void setSubInstrumento(String ativa){
    if( ativa != null){
      StringTokenizer st = new StringTokenizer(ativa.trim());
      unidadesH_ativas = new Vector(10,10);
      while(st.hasMoreTokens()){
        unidadesH_ativas.addElement(unidadesH.get(Integer.parseInt(st.nextToken())-1));
      }
      if( unidadesH_ativas.size() == 0 ) unidadesH_ativas = unidadesH;
    }
    else unidadesH_ativas = unidadesH;
  }

  /**
   * setRelogio(long n)
   * Inicializa o relógio a partir de uma referência n
   * função usada para concatenação de notas com fases predeterminadas
   * @param long n.
   */

  public void setRelogio(long n){
    reset();
    Enumeration e = unidadesH_ativas.elements();
    while(e.hasMoreElements()){
      UnidadeH u = (UnidadeH)e.nextElement();
      u.setRelogio(n);
    }
  }

  /**
   * toString() imprime o arquivo de acordo com a sequencia de parâmetros datilografados. Com a relação às unidades, apenas as unidades ativas são impressas.
   * @return String.
   */

  public String toString(){
    Enumeration e = unidadesH_ativas.elements();
    String tostring = "(INS "+vigencia+" "+nome+System.getProperty("line.separator");

    while(e.hasMoreElements()){
      tostring += "(" + e.nextElement() + ")";
      tostring += System.getProperty("line.separator");
    }
    tostring += ")";
    return tostring;
  }

  /**
   * getNumeroDeUnidades()
   * @return número de unidades do arquivo INS
   */

  public int getNumeroDeUnidades(){
    return unidadesH.size();
  }

  /**
   * numeroDeUnidadesAtivas()
   * @return número de unidades ativas do arquivo INS
   */

  public int numeroDeUnidadesAtivas(){
    return unidadesH_ativas.size();
  }

  /**
   * getUnidades() retorna um vetor de unidades H apontadas
   * @return UnidadeH[].
   */

  public UnidadeH[] getUnidades(){
    int i = 0;
    UnidadeH h[] = new UnidadeH[unidadesH.size()];
    Enumeration e = unidadesH.elements();
    while(e.hasMoreElements()){
      h[i] = (UnidadeH)e.nextElement();
      i++;
    }
    return h;
  }

  /**
   * getUnidadesAtivas() retorna um vetor de unidades H ativas apontadas
   * @return UnidadeH[].
   */

  public UnidadeH[] getUnidadesAtivas(){
    int i = 0;
    UnidadeH h[] = new UnidadeH[unidadesH_ativas.size()];
    Enumeration e = unidadesH_ativas.elements();
    while(e.hasMoreElements()){
      h[i] = (UnidadeH)e.nextElement();
      i++;
    }
    return h;
  }


/**
   * amplificaEnvoltorias(float   fator)
   * 	Adiciona a TODAS as unidades H um fator de amplificação fator

   * @return InstrumentoAditivo <b>atual</b> amplificação.
   */

  public InstrumentoAditivo amplificaEnvoltorias(float   fator){

   Enumeration e = unidadesH.elements();
   while(e.hasMoreElements()){
     UnidadeH h = (UnidadeH)e.nextElement();
     Envoltoria env = h.getEnvoltoria();
     Curva lint = (Curva)env.getCURVA();
     lint.amplifica(fator);
     Envoltoria envx = new Envoltoria();
     envx.setCURVA(lint);
     h.setEnvoltoria(envx);
   }
   return this;
 }

}
