package landatia;

// Este dispositivo faz a interligação entre os demais dispositivos para gerar a unidade F.

public class UnidadeF extends Dispositivo
                      implements Cloneable
{
   private boolean        canal;
   private float          h;
   private float          lambda;
   private float          oneminuslambda;
   private float          fase;
   private float          ganho = 1;
   private double         seletividade = 0.01f;

   private Envoltoria     envAMPLITUDE;
   private Ruido          oscGAUSSIANO;
   private Oscilador      oscSENOIDAL;

   public UnidadeF()
   {
      this( new Ruido(), new Envoltoria() );
   }

   public UnidadeF( Ruido oscalea_, Envoltoria env_ )
   {
      ganho = 1;
      duracao = 1;
      frequencia = 340;
      h = 1;
      lambda = 0.5f;
      oneminuslambda = 1 - lambda;
      fase = 0;
      oscGAUSSIANO = oscalea_;
      envAMPLITUDE = env_;
      oscSENOIDAL  = new Oscilador();
      setRelogio( 0 );
   }

   /**
     * Perfaz a evolução da amplitude da saída do dispositivo, tal como a amplitude do oscilador.
     */
   public void relogio()
   {
      oscSENOIDAL.relogio();
   }

   /**
     * Gera o valor da saída da unidade F, alternando a cada chamada entre os pesos lambda e 1-lambda.
     */
   public float getSaida()
   {
      saida = oscSENOIDAL.getSaida() * ( canal ? oneminuslambda : lambda );
      canal = !canal;
      return ganho * saida;
   }

   /**
     * Reconfigura a envoltória e os osciladores internos com os parâmetros atuais.
     */
   public void reset()
   {
      envAMPLITUDE.setDuracao( duracao );
      envAMPLITUDE.reset();
      oscGAUSSIANO.setDispositivoAmplitude( envAMPLITUDE );
      oscGAUSSIANO.setFrequencia( (float)( frequencia*h*seletividade ) );
      oscGAUSSIANO.setFase( fase );
      oscGAUSSIANO.setDuracao( duracao );
      oscGAUSSIANO.reset();
      oscSENOIDAL.setDispositivoAmplitude( oscGAUSSIANO );
      oscSENOIDAL.setFrequencia( frequencia*h );
      oscSENOIDAL.setFase( fase );
      oscSENOIDAL.setDuracao( duracao );
      oscSENOIDAL.reset();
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
      envAMPLITUDE.setDuracao( d );
      oscGAUSSIANO.setDuracao( d );
      oscSENOIDAL.setDuracao( d );
      reset();
   }

   public float getDuracao()
   {
      return duracao;
   }

   /**
     * Seleciona a frequência fundamental que será aplicada ao oscilador da unidade F.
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
     * Seleciona o fator h que multiplica a frequência fundamental da unidade F.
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

   public double getSeletividade()
   {
      return seletividade;
   }

   public void setSeletividade( double s )
   {
      seletividade = s;
      reset();
   }

   // métodos desta classe para acesso com segurança a objetos privados manipuláveis

   /**
     * Seleciona a envoltória a ser usada ao oscilador gaussiano.
     */
   public void setEnvoltoria( Envoltoria envAMPLITUDE )
   {
      this.envAMPLITUDE = envAMPLITUDE;
      reset();
   }

   public Envoltoria getEnvoltoria()
   {
      return envAMPLITUDE;
   }

   /**
     * Determina a fase aplicada aos osciladores da unidade F.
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

   public void setOsciladorAleatorio( Ruido oscGAUSSIANO )
   {
      this.oscGAUSSIANO = oscGAUSSIANO;
      reset();
   }

   public Ruido getOsciladorAleatorio()
   {
      return oscGAUSSIANO;
   }

   public Object clone()
   {
      UnidadeF copia = (UnidadeF)super.clone();

      copia.canal          = canal;
      copia.ganho          = ganho;
      copia.duracao        = duracao;
      copia.frequencia     = frequencia;
      copia.h              = h;
      copia.lambda         = lambda;
      copia.oneminuslambda = oneminuslambda;
      copia.fase           = fase;

      // no caso as cópias são implementadas segundo a técnica de 'deep copying'
      copia.envAMPLITUDE   = (Envoltoria)( this.envAMPLITUDE.clone() );
      copia.oscGAUSSIANO   = (Ruido)( this.oscGAUSSIANO.clone() );
      copia.oscGAUSSIANO.setDispositivoAmplitude( copia.envAMPLITUDE ); //volta a apontar para uma cópia da amplitude
      copia.oscSENOIDAL    = (Oscilador)( this.oscSENOIDAL.clone() );
      return copia;
   }

   public void setRelogio( long tempo )
   {
      reset();
      envAMPLITUDE.setRelogio( tempo );
      oscSENOIDAL.setRelogio( tempo );
      oscGAUSSIANO.setRelogio( tempo );
      saida = oscSENOIDAL.getSaida() * ( canal ? oneminuslambda : lambda );
      canal = !canal;
   }

   public String toString()
   {
      return ( h + " " + fase + " (" + envAMPLITUDE.getCURVA() + ") " + lambda ) ;
   }

   public String curvaDaEnvoltoriaToString()
   {
      return ( " (" + envAMPLITUDE.getCURVA() + ") " );
   }
}
