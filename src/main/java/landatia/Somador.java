package landatia;

/**
  * Este dispositivo faz a interligação contígua entre dois dispositivos de forma a que somem suas amplitudes.
  */

public class Somador extends Dispositivo
                     implements Cloneable
{
   private Dispositivo device1;
   private Dispositivo device2;

   public Somador( Dispositivo dev1, Dispositivo dev2 )
   {
      device1 = dev1;
      device2 = dev2;
      device1.reset();
      device2.reset();
      setRelogio( 0 );
   }

   /**
     * Atualiza a saída do dispositivo somador.
     */
   public void relogio()
   {
      device1.relogio();
      device2.relogio();
      saida = device1.getSaida() + device2.getSaida();
   }

   public float getSaida()
   {
      return saida;
   }

   /**
     * Dispositivo sem função a ser requerida.
     */
   public void reset()
   {
   }

   public float getDuracao()
   {
      return duracao;
   }

   public void setDuracao( float dur )
   {
      duracao = dur;
      //para cada um dos dois dispositivos usados:
      device1.setDuracao( dur );
      device2.setDuracao( dur );
   }

   public Object clone()
   {
      Somador copia = (Somador)super.clone();
      copia.device1 = (Dispositivo)device1.clone();
      copia.device2 = (Dispositivo)device2.clone();
      return copia;
   }

   public void setRelogio( long tempo )
   {
      device1.setRelogio( tempo );
      device2.setRelogio( tempo );
      saida = device1.getSaida() + device2.getSaida();
   }

   public String toString()
   {
      return "";
   }
}
