package landatia;

/* **************************************************************************//**
 * Classe que armazena os parâmetros globais do sintetizador
 *******************************************************************************/
public class Parametros {
 
 public static int taxaAMOSTRAGEM    = 11025;     // Amostras/s
 public static int tamanhoAMOSTRA    = 16;        // Bits/Amostra
 public static int numeroCANAIS      = 2;         // estéreo
 public static int N0                = 720;       // Tamanho da Tabela de cálculo Senoidal
 public static int NE                = 720;       // Comprimento padrão da envoltória  
 public static int tamanhoBUFFER     = 1024;

  public void setTaxaAmostragem(int taxa){taxaAMOSTRAGEM = taxa;}
  public void setSR(int taxa){taxaAMOSTRAGEM = taxa;}
  public void setTamanhoAMOSTRA(int tamanho){tamanhoAMOSTRA = tamanho;}
  public void setNumeroCANAIS(int ncanais){numeroCANAIS = ncanais;}
  public void setNO(int no){N0 = no;}
  public void setNE(int ne){NE = ne;}
  public void setTamEnvoltoria(int ne){NE = ne;}
  public void setTamBuffer(int tam){tamanhoBUFFER = tam;}
 
}
