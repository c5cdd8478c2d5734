/*
 * Holds a key signature as tonic, accidental suffix and mode, and getString renders it as a
 * command string; the accidental count and the maiormenor byte are only stored and returned.
 */
package landatia;

public class ArmaduraDeClave {
  private String tonalidade="c",acidente="",modo="major";
  private byte numero_de_acidentes_na_armadura=0,maiormenor=0;

  public ArmaduraDeClave(String k,String a, String m){
    tonalidade=k;
    acidente="";
    // Sustenido and bemol map to the suffixes is and es, and any other word to none, so d with
    // sustenido gives dis.
    if (a.equalsIgnoreCase("sustenido")) acidente="is";
    else if(a.equalsIgnoreCase("bemol")) acidente="es";
    // An unmatched mode keeps the initial major.
    if (m.equalsIgnoreCase("maior")) modo="maior";
    else if (m.equalsIgnoreCase("menor")) modo="menor";
  }
  public ArmaduraDeClave(String k, String m){
    tonalidade=k;
    acidente="";
    modo=m;
  }

  public String getString(){
    return "\\tonalidade "+tonalidade+acidente+" \\"+modo;
  }

  //metodos de acesso:
  public void setTonalidade(String k){tonalidade=k;}
  public String getTonalidade(){return tonalidade;}

  public byte getNumeroDeAcidentes(){return numero_de_acidentes_na_armadura;}
  public void setNumeroDeAcidentes(byte n){numero_de_acidentes_na_armadura=n;}

  public void setAcidente(String a){acidente=a;}
  public String getAcidente(){return acidente;}

  public void setModo(String m){modo=m;}
  public String getModo(){return modo;}

  public byte getMaiorMenor(){return maiormenor;}
  public void setMaiorMenor(byte m){maiormenor=m;}

}
