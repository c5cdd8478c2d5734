package landatia;

/**
  * Este dispositivo faz a interligação entre os demais dispositivos para gerar a unidade H.
  */

public class UnidadeH extends Dispositivo
                      implements Cloneable
{
   private boolean canal;
   private float h;
   private float lambda;
   private float oneminuslambda;
   private float fase;

   private Oscilador osc; //oscilador cuja amplitude é dada pela envoltória
   private Envoltoria env;

   private float ganho = 1;

   public UnidadeH()
   {
      this( new Oscilador(), new Envoltoria() );
   }

   public UnidadeH( Oscilador osc_, Envoltoria env_ )
   {
      ganho = 1;
      duracao = 1;
      frequencia = 440;
      h = 1;
      lambda = 0.5f;
      oneminuslambda = 1 - lambda;
      fase = 0;
      osc = osc_;
      env = env_;
      setRelogio( 0 );
   }

   /**
     * Perfaz a evolução da amplitude da saída do dispositivo, tal como a do oscilador.
     */
   public void relogio()
   {
      osc.relogio();
   }

   public float getSaida()
   {
      saida = osc.getSaida() * ( canal ? oneminuslambda : lambda );
      canal = !canal;
      return ganho * saida;
   }

   /**
     * Reconfigura a envoltória e o oscilador internos com os parâmetros atuais.
     * Os dispositivos internos são inicializados começando por aquele que é a fonte de informação
     * ao outro dispositivo interno, ou seja, usa-se a transmissão padrão de sinal.
     */
   public void reset()
   {
      env.setDuracao( duracao );
      env.reset();
      osc.setDispositivoAmplitude( env );
      osc.setFrequencia( frequencia*h );
      osc.setFase( fase );
      osc.setDuracao( duracao );
      osc.reset();
   }

   /**
     * Determina a taxa de amostragem para o som a ser sintetizado.
     */
   public void setSR( int taxa )
   {
      new Parametros().setSR( taxa );
      reset();
   }

   /**
     * Seleciona o ganho a ser aplicado à saída pelo dispositivo.
     */
   public void setGanho( float g )
   {
      ganho = g;
   }

   public float getGanho()
   {
      return ganho;
   }

   /**
     * Seleciona a duração do som a ser sintetizado.
     */
   public void setDuracao( float d )
   {
      duracao = d;
      env.setDuracao( d );
      osc.setDuracao( d );
      reset();
   }

   public float getDuracao()
   {
      return duracao;
   }

   /**
     * Seleciona a freqüência fundamental que será aplicada ao oscilador da unidade H.
     */
   public void setFrequencia( float freq )
   {
      frequencia = freq;
      reset();
   }

   public float getFrequencia()
   {
      return frequencia;
   }

   /**
     * Seleciona o fator h que multiplica a frequência fundamental da unidade H.
     */
   public float setH( float h )
   {
      this.h = h;
      reset();
      return h;
   }

   public float setH( double h_ )
   {
      h = (float)h_;
      reset();
      return h;
   }

   public float getH()
   {
      return h;
   }

   /**
     * Seleciona o peso lambda de um canal; o outro canal recebe o peso 1-lambda.
     */
   public void setLambda( float lambda )
   {
      this.lambda = lambda;
      oneminuslambda = 1 - this.lambda;
      reset();
   }

   public void setLambda( double lambda_ )
   {
      lambda = (float)lambda_;
      oneminuslambda = 1 - lambda;
      reset();
   }

   public float getLambda()
   {
      return lambda;
   }

   // métodos desta classe para acesso com segurança a objetos privados manipuláveis

   /**
     * Seleciona a envoltória a ser usada ao oscilador.
     */
   public void setEnvoltoria( Envoltoria env )
   {
      this.env = env;
      reset();
   }

   public Envoltoria getEnvoltoria()
   {
      return env;
   }

   /**
     * Determina a fase aplicada ao oscilador da unidade H.
     */
   public void setFase( float fase )
   {
      this.fase = fase;
      reset();
   }

   public void setFase( double fase_ )
   {
      fase = (float)fase_;
      reset();
   }

   public float getFase()
   {
      return fase;
   }

   public void setCanal( boolean canal )
   {
      this.canal = canal;
   }

   public boolean getCanal()
   {
      return canal;
   }

   public void setOscilador( Oscilador osc )
   {
      this.osc = osc;
      reset();
   }

   public Oscilador getOscilador()
   {
      return osc;
   }

   public Object clone()
   {
      UnidadeH copia = (UnidadeH)super.clone();

      copia.canal          = canal;
      copia.ganho          = ganho;
      copia.duracao        = duracao;
      copia.frequencia     = frequencia;
      copia.h              = h;
      copia.lambda         = lambda;
      copia.oneminuslambda = oneminuslambda;
      copia.fase           = fase;

      // no caso as cópias são implementadas segundo a técnica de 'deep copying'
      copia.env            = (Envoltoria)( this.env.clone() );
      copia.osc            = (Oscilador)( this.osc.clone() );
      copia.osc.setDispositivoAmplitude( copia.env ); //volta a apontar para uma cópia da amplitude
      return copia;
   }

   public void setRelogio( long tempo )
   {
      reset();
      osc.setRelogio( tempo );
      saida = osc.getSaida() * ( canal ? oneminuslambda : lambda );
      canal = !canal;
   }

   public String toString()
   {
      return ( h + " " + fase + " (" + env.getCURVA() + ") " + lambda ) ;
   }

   public String curvaDaEnvoltoriaToString()
   {
      return ( " (" + env.getCURVA() + ") " );
   }
}
