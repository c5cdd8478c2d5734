/*
 * Builds an additive instrument whose n partials lie geometrically between f1 and f2, with
 * envelope levels rising then falling across them to form a triangular band, and wraps it in a Som
 * for saving, playing or display; concatena swaps in a combined instrument and rebuilds the Som.
 */
package landatia;

public class BandaTriangular {

  private int n;
  private double fc,f1,f2;
  private InstrumentoAditivo instrumento;
  private Som som;

  private double ganho=1.0, duracao=1.0;
  private String nome="xxx.wav";

  public BandaTriangular(int n_,double f1_,double fc_,double duracao_,double ganho_)
  {
    // fc is the geometric mean of f1 and f2: f1 200 and fc 400 give f2 800.
    n=n_; f1=f1_; fc=fc_; f2=fc*fc/f1;
    duracao=duracao_; ganho=ganho_;
    constroi();
  }

  public BandaTriangular(int n_,double f1_,double fc_,double duracao_,double ganho_,String nome_)
  {
    n=n_; f1=f1_; fc=fc_; f2=fc*fc/f1;
    duracao=duracao_; ganho=ganho_; nome=nome_;
    constroi();
  }

  private void constroi()
  {
    // Orders grow from 1 by ratio q; with n 4 and the example edges, q is about 1.414 and the
    // orders are 1, 1.414, 2, 2.83.
    double q=Math.pow(f2/f1, 1.0/n);
    float crescimento=40, y_env=0;
    instrumento=new InstrumentoAditivo();
    double ordem=1;
    for (int i=0; i<n; i++)
    {
      // Levels climb by 40 for the first n/2 partials, then fall: n 4 gives 40, 80, 40, 0, and n 1
      // gives 40 since (int)(1/2) is 0.
      if ((i<(int)(n/2)) || (n==1)) 
        y_env += crescimento;
      else 
        y_env -= crescimento;
      
      Curva curva=new Curva(720);
      curva.addPonto(0f, 0f);
      curva.addPonto(50f, y_env);
      curva.addPonto(600f, y_env);
      curva.addPonto(720f, 0f);
	
      Envoltoria env=new Envoltoria();
      env.setCURVA(curva);
      UnidadeH uh=new UnidadeH();
      uh.setEnvoltoria(env);
      uh.setH((float) ordem);
      uh.setLambda(0.5f);
      uh.setFase(90);
      uh.setDuracao((float) duracao);
      uh.setGanho((float) ganho);
      instrumento.addUnidade(uh);

      ordem*=q;
    }
    instrumento.setFrequencia((float) f1);
    instrumento.setDuracao((float) duracao);
    instrumento.reset();

    som=new Som(instrumento,(float) duracao);
  }

  public void setNome(String nome_) {nome=nome_;}
  public InstrumentoAditivo getInstrumento(){return instrumento;}
  public Som getSom(){return som;}

  public BandaTriangular concatena(BandaTriangular outraformante)
  {
    InstrumentoAditivo ins1=getInstrumento();
    InstrumentoAditivo ins2=outraformante.getInstrumento();
    InstrumentoAditivo ins_resultante=ins1.append(ins1,ins2);    
    instrumento=ins_resultante;
    instrumento.setFrequencia((float) f1);
    instrumento.setGanho((float) ganho);
    instrumento.reset();

    som=new Som(instrumento,(float) duracao);
    return this;
  }

  public void toca(){
    som.salvawave(nome); som.tocawave(nome); 
  }

  public void toca(String nome_){
    som.salvawave(nome_); som.tocawave(nome_); 
  }

  public void visualiza(){som.visualiza();}
}
