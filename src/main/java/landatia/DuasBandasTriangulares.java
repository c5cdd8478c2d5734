/*
 * Builds two triangular-band additive instruments, one from the x parameters and one from the y
 * parameters, by the same scheme as BandaTriangular, sums them through a Somador and wraps the sum
 * in a Som of length duracaox. The y band's own duration only reaches its units and instrument,
 * not the Som.
 */
package landatia;

public class DuasBandasTriangulares {

  private int nx; private double fxc,fx1,fx2; 
  private int ny; private double fyc,fy1,fy2; 
  private InstrumentoAditivo instrumento1;
  private InstrumentoAditivo instrumento2;  
  private Somador somador;
  public Som som;

  private double ganhox=1.0, duracaox=1.0;
  private double ganhoy=1.0, duracaoy=1.0;
  public String nome="xxx.wav";

  public DuasBandasTriangulares(int nx_,double fx1_,double fxc_,double duracaox_,double ganhox_,int ny_,double fy1_,double fyc_,double duracaoy_,double ganhoy_)
  {
    // Each upper edge is the centre squared over the lower edge, so the centre is their geometric
    // mean.
    nx=nx_; fx1=fx1_; fxc=fxc_; fx2=fxc*fxc/fx1;
    duracaox=duracaox_; ganhox=ganhox_;

    ny=ny_; fy1=fy1_; fyc=fyc_; fy2=fyc*fyc/fy1;
    duracaoy=duracaoy_; ganhoy=ganhoy_;

    constroi();
  }

  private void constroi()
  {
    //-----CRIA A BANDA TRIANGULAR EM X ------//
    double qx=Math.pow(fx2/fx1, 1d/nx);
    float crescimento=40, y_env=0;
    instrumento1=new InstrumentoAditivo();
    double ordem=1;
    for (int i=0; i<nx; i++)
    {
      // With no single-partial case, nx of 1 makes (int)(nx/2) 0, so the one unit gets level -40;
      // nx 3 gives 40, 0, -40.
      if (i<(int)(nx/2)) 
        y_env += crescimento;
      else 
        y_env -= crescimento;
      
      // Envelope points at 0, 50, 600 and 720 make a ramp up, a hold at y_env and a ramp down over
      // the curve.
      Curva curva=new Curva(720);
      curva.addPonto( 0f, 0f);
      curva.addPonto(50f,y_env);
      curva.addPonto(600f,y_env);
      curva.addPonto(720,0f);
      
      Envoltoria env=new Envoltoria();
      env.setCURVA(curva); env.setGanho(1.0f);
      UnidadeH uh=new UnidadeH();
      uh.setEnvoltoria(env);
      uh.setH((float) ordem);
      uh.setLambda(0.5f);
      uh.setFase(90);
      uh.setDuracao((float) duracaox);
      uh.setGanho((float) ganhox);

      instrumento1.addUnidade(uh);
      ordem*=qx;
    }
    instrumento1.setFrequencia((float) fx1);
    instrumento1.setDuracao((float) duracaox);


    //-----CRIA A BANDA TRIANGULAR EM Y ------//
    double qy=Math.pow(fy2/fy1, 1d/ny); 
    // Level, step and order restart so the y band does not continue from the x band's last values.
    crescimento=40; y_env=0; ordem=1;
    instrumento2=new InstrumentoAditivo();
    for (int i=0; i<ny; i++)
    {
      if (i<(int)(ny/2)) 
        y_env += crescimento;
      else 
        y_env -= crescimento;

      Curva curva=new Curva(720);
      curva.addPonto( 0f, 0f);
      curva.addPonto(50f,y_env);
      curva.addPonto(600f,y_env);
      curva.addPonto(720,0f);
      
      Envoltoria env=new Envoltoria();
      env.setCURVA(curva); env.setGanho(1.0f);
      UnidadeH uh=new UnidadeH();
      uh.setEnvoltoria(env);
      uh.setH((float) ordem);
      uh.setLambda(0.5f);
      uh.setFase(90);
      uh.setDuracao((float) duracaoy);
      uh.setGanho((float) ganhoy);

      instrumento2.addUnidade(uh);
      ordem*=qy;
    }
    instrumento2.setFrequencia((float) fy1);
    instrumento2.setDuracao((float) duracaoy);

    //-----SOMA DAS DUAS BANDAS TRIANGULARES------//
    somador=new Somador(instrumento2,instrumento1);
    som=new Som(somador,(float) duracaox);
  }

  public Som getSom(){return som;}

  public void toca()
  {
    // Uses the no-argument save and play calls, so the nome field is not passed.
    som.salvawave(); som.tocawave();
  }

  public void toca(String nome_)
  {
    som.salvawave(nome_); som.tocawave(nome_);
  }

  public void visualiza()
  {
    som.visualiza();
  }

}
