package landatia;

/**
 * Classe auxiliar à criação do oscilador Tabela
 */
public class Tabela
   implements Cloneable
{
   protected int N0 = 1;
   /**
    * Retorna sempre o valor unitário para o índice específico.
    */
   public float getValorNoIndice( float x )
   {
      return 1;
   }

   /**
    * Retorna o tamanho da tabela.
    */
   public int getTamanhoTabela()
   {
      return N0;
   }

   public Object clone()
   {
      try
      {
         Tabela copia = (Tabela)super.clone();
         copia.N0 = N0;
         return copia;
      }

      catch( CloneNotSupportedException e )
      {
         // não vai ocorrer, porque está implementando "Cloneable"

         // apenas por segurança
         throw new InternalError();
      }
   }

   public float getValorMaximo()
   {
      return 1;
   }

   public float getValorMinimo()
   {
      return 1;
   }
}
