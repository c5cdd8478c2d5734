/*
 * Holds a time signature as two mutable ints, set in constructor order, as Escala does with 4 and
 * 4.
 */
package landatia;

public class FormulaDeCompasso
{

private int numero_de_metros;
private int figura_metro;

public FormulaDeCompasso (int num, int den)
{
numero_de_metros= num;
figura_metro= den;
}

public void setNumeroDeMetros (int n)
{
numero_de_metros= n;
}

public int getNumeroDeMetros ()
{
return numero_de_metros;
}

public void setFiguraMetro (int m)
{
figura_metro= m;
}

public int getFiguraMetro ()
{
return figura_metro;
}
}
