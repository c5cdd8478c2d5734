/*
 * Stores a fraction in lowest terms with a positive denominator. It is built either from two ints
 * or by approximating a double with a continued-fraction expansion that stops within epsilon or
 * after maxIteracoes terms.
 */
package landatia;

public class Fracao
{
  private int denominador;
  private int numerador;

  public Fracao (double decimal)
  {
    // Defaults to a tolerance of 0.00001 and at most 100 expansion steps.
    this (decimal, 0.00001, 100);
  }

  public Fracao (double decimal, double epsilon, int maxIteracoes)
  {
    int p, q, p1, p2, q1, q2, a, n;
    boolean stop;

    double r0, r1;
    r0= decimal;
    a= (int) Math.floor (r0);
    // A value within epsilon of its floor becomes a/1 directly, so 3.0 gives 3/1 and the loop is
    // skipped.
    if (Math.abs (a - decimal) < epsilon)
      {
        this.numerador= a;
        this.denominador= 1;
        return;
      }
    // Seeds the convergent recurrence p = a*p2 + p1 (and likewise for q). For 0.75: a = 0, then
    // the terms 1 and 3 give 1/1 and 3/4, which stops the loop.
    p1= 1;
    q1= 0;
    p2= a;
    q2= 1;
    p= 0;
    q= 1;
    n= 0;
    stop= false;
    // expansao em fracao continua ate atingir a precisao ou o limite de iteracoes
    do
      {
        n++ ;
        r1= 1 / (r0 - a);
        a= (int) Math.floor (r1);
        p= a * p2 + p1;
        q= a * q2 + q1;
        double convergencia= (double) p / q;
        if (n < maxIteracoes && Math.abs (convergencia - decimal) > epsilon)
          {
            p1= p2;
            p2= p;
            q1= q2;
            q2= q;
            r0= r1;
          }
        else {
          stop= true;
        }
      }
    while (!stop);
    this.numerador= p;
    this.denominador= q;
    this.reducao ();
  }

  public Fracao (int num, int den)
  {
    // Keeps the denominator positive by negating both parts; negating Integer.MIN_VALUE would
    // overflow, so it is rejected.
    if (den == 0)
      throw new ArithmeticException ("O denominador não pode ser zero.");
    if (den < 0) 
      {
        if (num == Integer.MIN_VALUE || den == Integer.MIN_VALUE)
          throw new ArithmeticException ("overflow: ");
        num= -num;
        den= -den;
      }
    this.numerador= num;
    this.denominador= den;
    this.reducao ();
  }

  public int getDenominator ()
  {
    return denominador;
  }

  public int getNumerator ()
  {
    return numerador;
  }

  private void reducao ()
  {
    long d; 
    // Euclid's gcd. For example, 4/-6 is normalized to -4/6, gives 2, and reduces to -2/3.
    d= Math.abs (mdc (this.numerador, this.denominador));
    if (d > 1)
      {
        this.numerador= (int) (this.numerador / d);
        this.denominador= (int) (this.denominador / d);
      }
  }

  private int mdc (int p, int q)
  {
    if (p % q == 0) return q;
    return mdc (q, p % q); 
  }
}
