package landatia;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class Som
{
    private Dispositivo    dispositivo = null;
    private double         duracao;
    private double         ganho;
    private int            taxaAMOSTRAGEM;
    private int            tamanhoBUFFER;
    private byte[][]       arrayamostras;
    private byte[]         arrayPCM;      //wave data
    private byte[]         arrayPCMapoio; //wave data
    private Sintetizador   sintetizador;
    private String         nome = "semnome"; //isto para salvar em arquivo
    private String         nomewave = nome+".wav"; //isto para salvar em arquivo
    private Osciloscopio   osciloscopio = null;
    private short[]        amostrasE    = null;  //amostras do canal esquerdo
    private short[]        amostrasD    = null;  //amostras do canal direito
    private float          t_inicial    = 0.0f;  //Tempo inicial para tocawave()

    // tamanho em bytes do buffer de leitura usado em tocawave()
    private static final int EXTERNAL_BUFFER_SIZE = 16384;



    public Som( Dispositivo dev )
    {
        dispositivo = dev;
        duracao     = dev.getDuracao();
        ganho       = dev.getGanho();
        sintetiza( dispositivo );
    }

    public Som( Dispositivo dev, String nome_ )
    {
        dispositivo = dev;
        duracao     = 1;
        nome        = nome_; //isto para salvar em arquivo
        nomewave    = nome+".wav"; //isto para salvar em arquivo
        dispositivo.setDuracao( 1 );
        sintetiza( dispositivo );
    }

    public Som( Dispositivo dev, float dur )
    {
        dispositivo = dev;
        duracao     = dur;
        dispositivo.setDuracao( dur );
        dispositivo.reset();
        sintetiza( dispositivo );
    }

    public Som( Dispositivo dev, float dur, String nome_ )
    {
        dispositivo = dev;
        duracao     = dur;
        nome        = nome_; //isto para salvar em arquivo
        nomewave    = nome+".wav"; //isto para salvar em arquivo
        dispositivo.setDuracao( dur );
        sintetiza( dispositivo );
    }
    //construtor utilizado por alguns métodos adiante
    public Som( Dispositivo dev, float dur, String nome_, byte[] arrayPCM_, short[] arrayESQ, short[] arrayDIR )
    {
        dispositivo = dev;
        duracao     = dur;
        nome        = nome_; //isto para salvar em arquivo
        nomewave    = nome+".wav"; //isto para salvar em arquivo
        dispositivo.setDuracao( dur );
        arrayPCM = new byte[arrayPCM_.length];
        System.arraycopy( arrayPCM_,0,arrayPCM,0,arrayPCM_.length );

        amostrasE = new short[arrayESQ.length];
        System.arraycopy( arrayESQ,0,amostrasE,0,arrayESQ.length );

        amostrasD = new short[arrayDIR.length];
        System.arraycopy( arrayDIR,0,amostrasD,0,arrayDIR.length );
    }

    //construtor para a verificação gráfica de envoltória
    public Som( Dispositivo dev, Osciloscopio osciloscopio_ )
    {
        dispositivo = dev;
        duracao     = 1;
        dispositivo.setDuracao( 1 );
        osciloscopio = osciloscopio_;
        sintetiza( dispositivo ); 	  
    }

    private void sintetiza( Dispositivo instrumento )
    {
        sintetizador = null;

        taxaAMOSTRAGEM = Parametros.taxaAMOSTRAGEM;
        tamanhoBUFFER  = Parametros.tamanhoBUFFER;

        int numeroDEamostrasNAnota  = (int)(taxaAMOSTRAGEM*(double)instrumento.getDuracao());
        int numeroDEamostras        = (numeroDEamostrasNAnota+tamanhoBUFFER-1)/tamanhoBUFFER;
        arrayamostras = new byte[numeroDEamostras][];
        sintetizador  = new Sintetizador( arrayamostras, tamanhoBUFFER, instrumento, osciloscopio );
        sintetizador.calculaAmostras(); 	//calcula todas as amostras que vão ao espaço arrayamostras

        amostrasE  = sintetizador.getAmostrasEsquerda();
        amostrasD  = sintetizador.getAmostrasDireita();

        //cria um espaço arrayPCM grande o suficiente para tomar todas as amostras sintetizadas
        arrayPCM = new byte[ arrayamostras.length * 4 * tamanhoBUFFER ];
        int    posicaoDESTINO = 0;
        byte[] arrayTEMP      = null;

        //monta-se os arrays na ordem e vão para o último array arrayPCM
        for( int i = 0; i < arrayamostras.length; i++ )
        {
            arrayTEMP = sintetizador.proximoBuffer();
            System.arraycopy( arrayTEMP,0,arrayPCM,posicaoDESTINO,arrayTEMP.length );
            posicaoDESTINO += arrayTEMP.length;
        }

        //corta arrayPCM para o número exato de amostras da nota
        arrayPCM = Arrays.copyOf( arrayPCM, 4*numeroDEamostrasNAnota );
    }

    public void setNome( String nome_ )
    {
        nome     = nome_; //isto para salvar em arquivo
        nomewave = nome+".wav"; //isto para salvar em arquivo
    }

    public String getNome()
    {
        return nome;
    }

    public double getDuracao()
    {
        return (double)amostrasE.length/(double)Parametros.taxaAMOSTRAGEM;
    }

    public int getSR()
    {
        return Parametros.taxaAMOSTRAGEM;
    }

    public int getTaxaDeAmostragem()
    {
        return Parametros.taxaAMOSTRAGEM;
    }

    public void salvawave( String nomearquivo )
    {
        nomewave = nomearquivo;
        salvawave();
    }
    public void salvawave()
    {
        String nomearquivo = nomewave;

        // define o formato do audio
        AudioFormat format = new AudioFormat(
                Parametros.taxaAMOSTRAGEM,
                Parametros.tamanhoAMOSTRA,
                Parametros.numeroCANAIS,
                true,
                false );//little endian

        try{
            //constroi fluxo de entrada de audio
            ByteArrayInputStream bais = new ByteArrayInputStream( arrayPCM );
            //construye a saída com o formato especificado e o PCM do buffer
            AudioInputStream ais = new AudioInputStream(
                    bais,
                    format,
                    arrayPCM.length/4 );

            //salva a saída em um arquivo
            if ( nomearquivo.endsWith(".wav") || nomearquivo.endsWith(".WAV") )
            {
                AudioSystem.write( ais, AudioFileFormat.Type.WAVE, new File(nomearquivo) );
            }
            else if ( nomearquivo.endsWith(".au") || nomearquivo.endsWith(".AU") )
            {
                AudioSystem.write( ais, AudioFileFormat.Type.AU, new File(nomearquivo) );
            }
            else
            {
                throw new RuntimeException("Formato de arquivo não suportado: "+nomearquivo);
            }
        }
        catch( Exception e )
        {
            System.out.println(e);
            System.exit(1);
        }
    }

    //t_inicial_ é o tempo inicial para tocar o som
    public void tocawave( float t_inicial_ )
    {
        t_inicial = t_inicial_;
        tocawave();
    }

    public void tocawave( String nomearquivo )
    {
        nomewave = nomearquivo;
        tocawave();
    }

    public void tocawave()
    {
        //fluxo de áudio para leitura
        AudioInputStream fluxoDeAudio = null;
        try
        {
            fluxoDeAudio = AudioSystem.getAudioInputStream( new File(nomewave) );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            System.exit(1);
        }

        // define o formato do audio
        AudioFormat formato = fluxoDeAudio.getFormat();

        //pede linha de áudio ao mixer
        SourceDataLine linha = null;
        //DataLine.Info = info engloba a metainformação que configura a reprodução
        DataLine.Info info = new DataLine.Info( SourceDataLine.class, formato );

        try
        {
            //pede a linha através de um serviço do superdiretor, o AudioSystem
            linha = (SourceDataLine)AudioSystem.getLine( info );

            //open para dentro de um mixer, do objeto AudioSystem, requer alocação de recursos, ou seja, requer construir o buffer de
            //reprodução dentro do mixer, sendo usada a metainformação do objeto info
            linha.open( formato );
        }
        catch( LineUnavailableException e )
        {
            e.printStackTrace();
            System.exit(1);
        }
        catch( Exception e )
        {
            e.printStackTrace();
            System.exit(1);
        }

        long nbytesOFF = 4L*(long)(t_inicial*formato.getSampleRate());
        try{ fluxoDeAudio.skip( nbytesOFF ); }
        catch( Exception e ) {	}

        //ativa a linha para reprodução
        linha.start();

        //constrói o buffer de entrada de dados (PCM)
        byte[] buffer = new byte[EXTERNAL_BUFFER_SIZE];

        //enche o buffer de entrada com dados
        int byteslidos = 0;
        while( byteslidos != -1 )
        {
            try
            {
                byteslidos = fluxoDeAudio.read( buffer, 0, buffer.length );
            }
            catch( IOException e )
            {
                e.printStackTrace();
            }
            if( byteslidos >= 0 )
            {
                //passa o buffer para o mixer
                linha.write( buffer, 0, byteslidos );
            }
        }

        //toca todos os dados alocados para reprodução dentro do mixer
        linha.drain();
        linha.close();
        try{ fluxoDeAudio.close(); }
        catch( IOException e ) { }
    }

    public byte[] getAmostras()
    {
        return arrayPCM;
    }

    public short[] getAmostrasEsquerda()
    {
        return amostrasE;
    }

    public short[] getAmostrasDireita()
    {
        return amostrasD;
    }

    //vis completa
    public void visualiza()
    {
        osciloscopio = new Osciloscopio( this, 0, getDuracao() );
        osciloscopio.run();
    }
    //vis parcial de intervalo de tempo
    public void visualiza( double t1, double t2 )
    {
        osciloscopio = new Osciloscopio( this, t1, t2 );
        osciloscopio.run();
    }
    //vis parcial de intervalo de tempo (largura e altura não são usadas)
    public void visualiza( double t1, double t2, int largura, int altura )
    {
        osciloscopio = new Osciloscopio( this, t1, t2 );
        osciloscopio.run();
    }

    /**
     *  Este método emenda o som atual com o som passado como parâmetro
     *  @param outrosom O som a ser emendado ao final do som atual
     *  @return O som resultante da emenda
     *  */
    public Som emenda( Som outrosom )
    {
        if ( outrosom == null ) return( this );

        // criar o novo vetor PCM
        byte[] arrayA = getAmostras();
        byte[] arrayB = outrosom.getAmostras();
        byte[] arrayC = new byte[ arrayA.length + arrayB.length ];
        System.arraycopy( arrayA, 0, arrayC, 0, arrayA.length );
        System.arraycopy( arrayB, 0, arrayC, arrayA.length, arrayB.length );

        // criar o vetor PCM singular esquerdo
        short[] arrayAESQ = getAmostrasEsquerda();
        short[] arrayBESQ = outrosom.getAmostrasEsquerda();
        short[] arrayCESQ = new short[ arrayAESQ.length + arrayBESQ.length ];
        System.arraycopy( arrayAESQ, 0, arrayCESQ, 0, arrayAESQ.length );
        System.arraycopy( arrayBESQ, 0, arrayCESQ, arrayAESQ.length, arrayBESQ.length );

        // criar o vetor PCM singular direito
        short[] arrayADIR = getAmostrasDireita();
        short[] arrayBDIR = outrosom.getAmostrasDireita();
        short[] arrayCDIR = new short[ arrayADIR.length + arrayBDIR.length ];
        System.arraycopy( arrayADIR, 0, arrayCDIR, 0, arrayADIR.length );
        System.arraycopy( arrayBDIR, 0, arrayCDIR, arrayADIR.length, arrayBDIR.length );

        // atualiza os dados do som
        return( new Som( dispositivo, (float)( duracao + outrosom.duracao ), nome, arrayC, arrayCESQ, arrayCDIR ) );
    }

    public Som mistura( Som outrosom )
    {
        //decide sobre se o som é nulo
        if ( outrosom == null ) return( this );

        // colhe os dados PCM gerados deste som e do som parametrizado e coleta
        byte[] arrayA = getAmostras();
        byte[] arrayB = outrosom.getAmostras();
        byte[] arrayC = new byte[ Math.max( arrayA.length, arrayB.length ) ];

        // criar o vetor PCM singular esquerdo
        short[] arrayAESQ  = getAmostrasEsquerda();
        short[] arrayBESQ  = outrosom.getAmostrasEsquerda();
        short[] arrayCESQ  = new short[ Math.max( arrayAESQ.length, arrayBESQ.length ) ];

        for( int i = 0; i < arrayCESQ.length; i++ )
        {
            short amostraA = 0;
            if( i < arrayAESQ.length )
            {
                amostraA = arrayAESQ[i];
            }

            short amostraB = 0;
            if( i < arrayBESQ.length )
            {
                amostraB = arrayBESQ[i];
            }

            arrayCESQ[i] = (short)( amostraA + amostraB );
        }

        // criar o vetor PCM singular direito
        short[] arrayADIR = getAmostrasDireita();
        short[] arrayBDIR = outrosom.getAmostrasDireita();
        short[] arrayCDIR = new short[ Math.max( arrayADIR.length, arrayBDIR.length ) ];

        for( int i = 0; i < arrayCDIR.length; i++ )
        {
            short amostraA = 0;
            if( i < arrayADIR.length )
            {
                amostraA = arrayADIR[i];
            }

            short amostraB = 0;
            if( i < arrayBDIR.length )
            {
                amostraB = arrayBDIR[i];
            }

            arrayCDIR[i] = (short)( amostraA + amostraB );
        }

        // o vetor PCM recebe as amostras misturadas, como os sintetizadores o montam:
        // 4 bytes por quadro, esquerdo e depois direito, little endian
        for( int i = 0; i < arrayC.length; i++ )
        {
            short amostra = ( i % 4 < 2 ) ? arrayCESQ[i/4] : arrayCDIR[i/4];
            arrayC[i] = (byte)( ( i % 2 == 0 ) ? amostra : amostra >> 8 );
        }

        // atualizar os dados deste som, com a coleção
        // recentemente alocada de arrays PCM misturados
        return ( new Som( dispositivo, (float) Math.max( duracao, outrosom.duracao ), nome, arrayC, arrayCESQ, arrayCDIR ) );
    }
}
