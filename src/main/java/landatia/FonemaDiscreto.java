package landatia;

public class FonemaDiscreto
{
BandaTriangular formante;
DuasBandasTriangulares df;

public static void main ( String[] args )
{
new FonemaDiscreto();
}

public FonemaDiscreto(){
int caso = 5;
switch ( caso )
    {
    case 0:
        {
        // teste de um impulso em 110Hz.
        double frequencia_som_puro = 110; // Hz.
        // BandaTriangular (int impulsos, double pitch_inicial, double pitch_final, double pico_final, double amp_pico_final)
        formante = new BandaTriangular ( 1, frequencia_som_puro, frequencia_som_puro, 0.2, 200 );
        formante.visualiza();
        break;
        }
    case 1:
        formante = new BandaTriangular (48, 10, 180, 2, 4 );
        // BandaTriangular (int impulsos, double pitch_inicial, double pitch_final, double pico_final, double amp_pico_final)
        formante.visualiza();
        break;
    case 2:
        formante = new BandaTriangular (48, 10, 300, 2, 5 );
        // BandaTriangular (int impulsos, double pitch_inicial, double pitch_final, double pico_final, double amp_pico_final)
        formante.visualiza();
        break;
    case 3:
        formante = new BandaTriangular (48, 540, 640, 5, 5 );
        // BandaTriangular (int impulsos, double pitch_inicial, double pitch_final, double pico_final, double amp_pico_final)
        formante.visualiza();
        break;
    case 4:   {
        df = new DuasBandasTriangulares(58, 10, 150, 1, 3, 48, 150, 540, 1, 4 );
        // DuasBandasTriangulares (int impulsos, double pitch_inicial, double pitch_final, double pico, double amp_pico, int impulsos2, double pitch_inicial2, double pitch_final2, double pico2, double amp_pico2)
        df.visualiza();
        break;
        }
    case 5:
        df = new DuasBandasTriangulares(48, 20, 120, 1, 3,  34, 80, 820, 1, 8 );
        // DuasBandasTriangulares (int impulsos, double pitch_inicial, double pitch_final, double pico, double amp_pico, int impulsos2, double pitch_inicial2, double pitch_final2, double pico2, double amp_pico2)
        df.visualiza();
        break;
    }

// aguarda <RETURN>
try {
    System.in.read();
    System.exit(0);
    }
catch ( Exception e) {}
}
}
