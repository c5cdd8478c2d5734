/*
 * Base signal device: defaults are frequency 440, duration 1 and gain 1, relogio, reset and
 * setRelogio do nothing, and getSaida returns the constant 1 until a subclass updates saida.
 */
package landatia;

public class Dispositivo implements Cloneable{

  protected float frequencia=440, duracao=1, ganho=1, ganhoREFERENCIA=1, saida=1;
  //valores default sao definidos na declaracao das variaveis acima

  public Dispositivo(){
    saida=1;
  }

  public float getSaida(){return saida;}

  public void relogio(){}

  public void reset(){}

  public void setDuracao(float d){duracao=d;}
  public float getDuracao(){return duracao;}

  public void setFrequencia(float f) {frequencia=f;}
  public float getFrequencia() {return frequencia;};

  public void setGanho(float g){ganho=g;}
  public float getGanho(){return ganho;}

  public void setGanhoREFERENCIA(float gf){ganhoREFERENCIA=gf;}
  public float getGanhoREFERENCIA(){return ganhoREFERENCIA;}

  /**
   * Writes the same field as setGanho.
   */
  public void setGanhoAutorizado(float ganho_){ganho=ganho_;}

  /**
   * Field-by-field copy; Envoltoria copies its curve on top of this.
   */
  public Object clone(){
    try{
      return super.clone();
    }
    catch (CloneNotSupportedException e){
      throw new InternalError();
    }
  };

  public void setRelogio(long n){}

}
