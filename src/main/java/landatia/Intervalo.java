package landatia;

/**
  * Classe Intervalo representa um intervalo como razão numerador/denominador.<br>
  * Pode ser criada com Intervalo(int n, int m), Intervalo(float n, float m), Intervalo(double c) em centésimos
  * ou Intervalo() = 1/1. Assim a classe Intervalo pode ser usada para converter centésimos em n/m ou n/m em centésimos.
  * exemplo de chamada da classe Intervalo:
  * Intervalo intervalo = new Intervalo(3,4);
  * double centesimos = intervalo.getCentesimos(); // fornece os centésimos correspondentes
  */

public class Intervalo {

  private float numerador;
  private float denominador;

  /*
  * cria um intervalo como razão
  @param int numerador, int denominador
  */

  public Intervalo(int num, int den){
    numerador = num;
    denominador = den;
  }

  public Intervalo(float fnum, float fden){

    Fracao frac = new Fracao(fnum/fden);
    numerador = frac.getNumerator();
    denominador = frac.getDenominator();
  }

  /**
  * calcula o intervalo como razão a partir de um valor em centésimos
  * @param double c
  */

  public Intervalo(double c){
    double r = Math.pow(2,c/1200);
    Fracao frac = new Fracao(r);
    numerador = frac.getNumerator();
    denominador = frac.getDenominator();
  }

  /**
  * construtor padrão
  */

  public Intervalo(){
   numerador = 1;
   denominador = 1;
  }

  /**
  *seta novo numerador.
  *@param n
  */

  public void setNumerador(float n){
    numerador = n;
  }

  /**
  *seta novo denominador.
  *@param d
  */

  public void setDenominador(float d){
    denominador = d;
   }

  /**
  * @return numerador.
  */

   public float getNumerador(){
     return numerador;
   }

   /**
  * @return denominador.
  */

   public float getDenominador(){
    return denominador;
  }


  /**
  * retorna o valor decimal do intervalo
  * @return float valor decimal do intervalo n/m.
  */

  public float getValorDecimal(){
    return numerador/denominador;
  }

  public float getValorDecimalInvertido(){
    return denominador/numerador;
  }

  /**
  * retorna o número de centésimos correspondentes ao intervalo n/m
  * @return centesimos.
  */
  public double getCentesimos(){
    return 1200*log2(numerador/denominador);
  }

  /**
  * calcula o valor de log na base 2
  * @param double x para cálculo do log.
  * @return valor de log2 de x.
  */

  public double log2(double x){
    return Math.log10(x)/Math.log10(2);
  }
  /**
   * Converte um número decimal em fração por meio de frações contínuas.
  */

  public class Fracao {

    private int denominador;
    private int numerador;

      /*
  *
  * @param decimal um número decimal.
 */

  public Fracao(double  decimal) {

    this (decimal, 0.00001, 100);
  }

  public Fracao(double  decimal , double  epsilon , int  maxIteracoes) {
       //  testa  a  parte  inteira
     double  resto  = decimal;
     int  parteInteira  = (int )Math.floor(resto);
     if (Math.abs(parteInteira - decimal) < epsilon) {
         this.numerador  = parteInteira;
         this.denominador  = 1;
         return;
     }
     //  entra  no  processo  iterativo
     int  numeradorAnterior  = 1;
     int  denominadorAnterior  = 0;
     int  numeradorAtual  = parteInteira;
     int  denominadorAtual  = 1;
     int  numeradorNovo  = 0;
     int  denominadorNovo  = 1;
     int  n = 0;
   boolean  stop  = false;
     do  {
         ++n;
         double  novoResto  = 1.0 / (resto - parteInteira);
         int  novaParteInteira  = (int )Math.floor(novoResto);
         numeradorNovo  = novaParteInteira * numeradorAtual + numeradorAnterior;
         denominadorNovo  = novaParteInteira * denominadorAtual + denominadorAnterior;
         double  convergencia  = (double )numeradorNovo / denominadorNovo;
         if (n < maxIteracoes && Math.abs(convergencia - decimal) > epsilon) {
             numeradorAnterior  = numeradorAtual;
             numeradorAtual  = numeradorNovo;
             denominadorAnterior  = denominadorAtual;
             denominadorAtual  = denominadorNovo;
             parteInteira  = novaParteInteira;
             resto = novoResto;
         }
         else  {
             stop = true;
         }
     } while (!stop);
     try {
         if(!(n < maxIteracoes)) {
             //  não  há  convergência
         }
     }
     catch(Exception  e){
         System. err .println(e);
     }
     this.numerador  = numeradorNovo;
     this.denominador  = denominadorNovo;
     /*
      * reduz  o  numerador  e  o  denominador  para  os  menores  inteiros
      */
     reducao();
 }

  public Fracao(int  numerador , int  denominador) {

  if (denominador == 0) {
          throw  new ArithmeticException("O denominador não pode ser zero"); // NOI18N
      }
      if (denominador < 0) {
          if (numerador == Integer. MIN_VALUE ||
                  denominador == Integer. MIN_VALUE) {
              throw  new ArithmeticException("overflow: "); // NOI18N
          }
          numerador  = -numerador;
          denominador  = -denominador;
      }
    //  atribui  os  valores
      this .numerador  = numerador;
      this .denominador  = denominador;
    //  reduz
      reducao();
  }

  public  int  getDenominator() {
      return  this .denominador;
  }

  public  int  getNumerator() {
      return  this .numerador;
  }

  /**
    * reduz  o  numerador  e  o  denominador  para  os menores  inteiros
   */
  private void  reducao() {
      long  d  = mdc(numerador , denominador);
      if (d > 1) {
          this .numerador  /= d;
          this .denominador  /= d;
      }
  }

  /**
    * Encontra o Máximo Divisor Comum
    * (método  recursivo)
    */
  private  int  mdc(int  p, int  q) {
      if (p % q == 0) {
          return  q;
      }
      return  mdc(q, p % q);
  }
  } /* fim da classe Fracao */
} /* fim da classe Intervalo */
