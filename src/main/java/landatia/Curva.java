/*
 * Stores a piecewise-linear curve as points kept sorted by x, with N0 counting its segments, and
 * reads it by an index from 0 to N0 stretched over the full x range. addPonto inserts or
 * overwrites points; clone copies each pair.
 */
package landatia;

public class Curva extends Tabela implements Cloneable {

  private class ParXY implements Cloneable{
    public float x,y;
    public ParXY(float x,float y){this.x=x; this.y=y;}
    public Object clone(){
      try{
        ParXY f = (ParXY)super.clone();
        f.x = x;
        f.y = y;
        return f;
      }
      catch (CloneNotSupportedException e){
        throw new InternalError();
      }
    }
    public String toString(){
      return "("+y+ " "+x+")";
    }
  }

  private ParXY[] curv = new ParXY[2];

  public Curva(){
    this(1f);
  }

  public Curva(float x){
    curv[0]=new ParXY(0f,0f);
    curv[1]=new ParXY(x,0f);
    N0=1;
  }

  public float getValorNoIndice(float x){
    //Retorna o valor real associado ao indice x da tabela.
    if ((x>N0) || (x<0)){
       return 0;
    }

    // Index N0 maps to the last point's x; for points at 0, 50, 600 and 720, N0 is 3 and index 1.5
    // gives xtime 360, which falls between the points at 50 and 600.
    float xtime=x*curv[N0].x/N0;
    int counter=1;
    while (curv[counter].x<xtime) counter++;

    float y2=curv[counter].y;
    float y1=curv[counter-1].y;

    float x2=curv[counter].x;
    float x1=curv[counter-1].x;

    float y = y1 + ((y2-y1)/(x2-x1))*(xtime-x1);

    return y;
  };

  public void addPonto(double x,double y)
                  throws IllegalArgumentException {addPonto((float)x,(float)y);};
  /**
   * An existing x only gets its y replaced; a new x must lie below the last point's x, since
   * otherwise the copy loop runs off the array and an IllegalArgumentException is thrown with the
   * curve unchanged.
   */
  public void addPonto(float x,float y) throws IllegalArgumentException{
    try {
      int counter=0;
      //substitui caso x ja exista
      for(counter=0; counter<curv.length; counter++)
        if (curv[counter].x==x){
          curv[counter].x=x;
          curv[counter].y=y;
          return;
        }
      //senao add antes do ultimo ponto
      counter=0;
      int newcurvsize=curv.length+1;
      ParXY[] newcurv=new ParXY[newcurvsize];
      //copia pontos antes do acrescimo
      while (x>curv[counter].x){newcurv[counter]=new ParXY(curv[counter].x,curv[counter].y); counter++;}
      //acrescimo
      newcurv[counter]=new ParXY(x,y); N0++; counter++;
            //copia pontos depois do acrescimo
      while (counter<(curv.length+1)){newcurv[counter]=new ParXY(curv[counter-1].x,curv[counter-1].y); counter++;}
      curv=newcurv; newcurv=null;
    }catch (Exception e) {throw new IllegalArgumentException();}
  }

  public Object clone(){
    Curva l = (Curva)super.clone();
    ParXY[] f = new ParXY[curv.length];
    for (int i = 0; i < curv.length; i++) f[i]=(ParXY)curv[i].clone();
    l.curv = f;
  return l;
  }

  public String toString(){
    String tostring=new String("");
    for (int i=0; i<curv.length; i++) tostring += curv[i]+ " ";
    return tostring;
  }

  /**
   * Interpolation never leaves the range of the point values, so scanning the points gives the
   * curve's extremes.
   */
  public float getMaxSaida()
  {
    float maxvalue=-Float.MAX_VALUE;
    for (int i=0; i<curv.length; i++) if(curv[i].y>maxvalue) maxvalue=curv[i].y;
    return maxvalue;
  }

  public float getMinSaida()
  {
    float minvalue=Float.MAX_VALUE;
    for (int i=0; i<curv.length; i++) if(curv[i].y<minvalue) minvalue=curv[i].y;
    return minvalue;
  }
  
  /**
   * Scales each y by a into fresh pairs with x unchanged; a negative a swaps which points give the
   * max and min.
   */
  public void amplifica(float a)
  {
      ParXY[] f = new ParXY[curv.length];
      float x,y;
      ParXY par;
      for (int i=0; i<curv.length; i++) {
          x=curv[i].x;
          y=a*curv[i].y;
          par=new ParXY(x, y);
          f[i]=par;
      }
      curv=f;
  }
}
