/*
 * Envelope device: each relogio tick advances an index ac by incr through its Tabela and outputs
 * the curve value there times ganho, so one pass spans duracao seconds at
 * Parametros.taxaAMOSTRAGEM.
 */
package landatia;

public class Envoltoria extends Dispositivo implements Cloneable{

  private Tabela curva;
  /**
   * This ganho hides the inherited one; relogio reads this field, while the inherited
   * setGanhoAutorizado writes the other.
   */
  private float incr,ac,ganho=1;

  public Envoltoria(){this(new Tabela());}

  public Envoltoria(Tabela curva_){
    super();

    duracao=1; ganho=1;
    curva=curva_;
    setRelogio(0);
  }

  public void relogio(){
    ac+=incr; 
    saida=curva.getValorNoIndice(ac)*ganho;
  };

	public float getSaida(){return saida;};

  public void setSR(int taxa){new Parametros().setSR(taxa); reset();};

	public void reset(){
    ac=0;
    incr=curva.getTamanhoTabela()/(Parametros.taxaAMOSTRAGEM*duracao); 
    saida=curva.getValorNoIndice(ac)*ganho;
  }

  public void setCURVA(Curva curva){this.curva=curva; reset();};
  public Tabela getCURVA(){return curva;};
	
	public void setDuracao(float d){ 
    duracao=d;
    incr=curva.getTamanhoTabela()/(Parametros.taxaAMOSTRAGEM*duracao); 
    reset();
  }
  public float getDuracao(){return duracao;};

  public void setGanho(float ganho){this.ganho=ganho;};
  public float getGanho(){return ganho;};

  public Object clone(){
    Envoltoria e = (Envoltoria)super.clone();
    e.curva = (Tabela)curva.clone();
    e.incr = incr;
    e.ac = ac;
    e.duracao = duracao;
    e.ganho = ganho;
    return e;
  }

  public void setRelogio(long n){
    reset();
    // Jumps straight to tick n; n 0 is a plain reset, as the constructor uses.
    ac=incr*n;
    saida=curva.getValorNoIndice(ac)*ganho;
  }

  public String toString(){return "[ganho="+ganho+" duracao="+duracao+" curva="+curva+"]";}

}
