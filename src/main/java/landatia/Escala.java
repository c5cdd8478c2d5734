/*
 * Builds named scales as Melodia objects. Each public scale method lists its steps as Intervalo
 * objects, either from one integer or from a numerator/denominator pair, and hands the list to
 * melodifica. melodifica turns each step into a Nota whose frequency is the base frequency times
 * that step's ratio, with one shared duration and amplitude. It then balances the melody with
 * equilibrium and sets the name, base tempo, quarter-note value and time signature from the static
 * fields. Each scale has three overloads: no arguments uses the default duration, frequency and
 * amplitude, one float replaces only the frequency, and three floats set all of them. The static
 * fields are only read, never written, so calls share no changing state.
 */
package landatia;

import java.util.LinkedList;

public final class Escala
{
/**
 * Default duration multiplier, and also the divisor of tempo below. It must stay declared above
 * tempo, because static initializers run in text order. If tempo came first, duracao would still
 * be 0 and 0.4f / 0 would make tempo infinite.
 */
private static float duracao = 480;
/**
 * Default base frequency; for example, 440 times 3/2 gives 660 for the fifth entry of pitagorica.
 */
private static float frequencia= 440; // em Hz
/**
 * Default amplitude, passed unchanged to every Nota.
 */
private static float amplitude = 10;
/**
 * Base time unit, 0.4 / 480 (about 0.000833). A note lasts d * tempo, so the default d of 480
 * gives 0.4 and d = 960 gives 0.8. The same value also goes to setAndamentoBase.
 */
private static float tempo= (float) 0.4 /  duracao;
/**
 * Quarter-note value passed to each melody through setSeminima; it equals the default duration,
 * but the two fields are independent.
 */
private static int seminima = 480;
/**
 * A single 4/4 instance, passed by reference to every melody built here.
 */
private static FormulaDeCompasso formula_de_compasso = new FormulaDeCompasso ( 4,  4 );

/**
 * Shared builder behind every scale. Each element of escala is cast to Intervalo, so anything else
 * throws ClassCastException. Notes are made one per element in list order, so an 8-step list
 * yields 8 notes before equilibrium runs.
 */
private static Melodia melodifica ( LinkedList escala, String nome, float d, float fx, float a )
{
LinkedList melos = new LinkedList();
for ( int i = 0; i < escala.size(); i++ )
        {
        float numerador = ( (Intervalo ) escala.get (i ) ) . getNumerador();
        float denominador = ((Intervalo) escala.get(i) ).getDenominador();
        // Multiplying by the numerator before dividing keeps the whole computation in float. For
        // example, fx = 440 gives 440 * 9 / 8 = 495, 5/4 gives 550, and 2/1 gives 880.
        float f = fx * numerador / denominador;
        // Every note gets the same duration d * tempo and the same amplitude a; only the frequency
        // varies across the scale.
        Nota nota = new Nota(d * tempo, f,a);
        melos.add(nota);
        }
// Notes keep the order of the Intervalo list; nothing here sorts them by frequency.
Melodia mel = new Melodia ( melos );
// equilibrium returns a Melodia that replaces mel, so the name and timing settings below must come
// after this call to land on the object that is returned.
mel = mel.equilibrium();
mel.setNome ( nome );
mel.setAndamentoBase ( tempo );
mel.setSeminima ( seminima );
mel.setFormulaDeCompasso ( formula_de_compasso );
return mel;
}

/**
 * Uses the defaults d = 480, f = 440 and a = 10, giving notes of duration 0.4 on a 440 base.
 */
public static Melodia afinacao_igualmente_temperada (){
 return afinacao_igualmente_temperada(duracao,frequencia,amplitude);
}

/**
 * Only the base frequency changes; duration and amplitude keep their defaults.
 */
public static Melodia afinacao_igualmente_temperada (float f){
 return afinacao_igualmente_temperada(duracao,f,amplitude);
}

/**
 * Thirteen integer-form steps from Intervalo(0) to Intervalo(1200) in increments of 100, so the
 * melody holds 13 notes before equilibrium.
 */
public static Melodia afinacao_igualmente_temperada (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add ( new Intervalo(0) );
    escala.add ( new Intervalo(100) );
    escala.add ( new Intervalo(200) );
    escala.add ( new Intervalo(300) );
    escala.add ( new Intervalo(400) );
    escala.add ( new Intervalo(500) );
    escala.add ( new Intervalo(600) );
    escala.add ( new Intervalo(700) );
    escala.add ( new Intervalo(800) );
    escala.add ( new Intervalo(900) );
    escala.add ( new Intervalo(1000) );
    escala.add ( new Intervalo(1100) );
    escala.add ( new Intervalo(1200) );
    // The stored name matches the method name here, but most other scales prefix theirs with
    // escala_.
    return melodifica( escala, "afinacao_igualmente_temperada", d, f,a);
}

public static Melodia diatonicaMaiorTemperada (){
 return diatonicaMaiorTemperada(duracao,frequencia,amplitude);
}

public static Melodia diatonicaMaiorTemperada (float f){
 return diatonicaMaiorTemperada(duracao,f,amplitude);
}

/**
 * Eight integer-form steps taken from the equal-tempered list: 0, 200, 400, 500, 700, 900, 1100
 * and 1200.
 */
public static Melodia diatonicaMaiorTemperada (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add ( new Intervalo(0) );
    escala.add ( new Intervalo(200) );
    escala.add ( new Intervalo(400) );
    escala.add ( new Intervalo(500) );
    escala.add ( new Intervalo(700) );
    escala.add ( new Intervalo(900) );
    escala.add ( new Intervalo(1100) );
    escala.add ( new Intervalo(1200) );
    // The stored name is escala_diatonica_maior_temperada, not the method name, so code that looks
    // melodies up by name must use this exact string.
    return melodifica(escala,"escala_diatonica_maior_temperada",d,f,a);
}

public static Melodia pitagorica (){
 return pitagorica(duracao,frequencia,amplitude);
}

public static Melodia pitagorica (float f){
 return pitagorica(duracao,f,amplitude);
}

/**
 * Ratio form, where each pair goes straight into the frequency formula. With f = 440 the steps are
 * 440, 495, 556.875, 586.67, 660, 742.5, 835.3125 and 880.
 */
public static Melodia pitagorica (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (1,1));
    escala.add(new Intervalo (9,8));
    escala.add(new Intervalo (81,64));
    escala.add(new Intervalo (4,3));
    escala.add(new Intervalo (3,2));
    escala.add(new Intervalo (27,16));
    escala.add(new Intervalo (243,128));
    escala.add(new Intervalo (2,1));
    return melodifica(escala,"escala_pitagorica",d,f,a);
}

public static Melodia diatonicaMaiorJusta (){
 return diatonicaMaiorJusta(duracao,frequencia,amplitude);
}

public static Melodia diatonicaMaiorJusta (float f){
 return diatonicaMaiorJusta(duracao,f,amplitude);
}

/**
 * Same layout as pitagorica except the third, sixth and seventh ratios, which give 550, 733.33 and
 * 825 at f = 440.
 */
public static Melodia diatonicaMaiorJusta (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (1,1));
    escala.add(new Intervalo (9,8));
    escala.add(new Intervalo (5,4));
    escala.add(new Intervalo (4,3));
    escala.add(new Intervalo (3,2));
    escala.add(new Intervalo (5,3));
    escala.add(new Intervalo (15,8));
    escala.add(new Intervalo (2,1));
    // The stored name contains a double underscore; lookups must match it exactly.
    return melodifica(escala,"escala_diatonica__maior_justa",d,f,a);
}

public static Melodia diatonicaMenorJusta (){
 return diatonicaMenorJusta(duracao,frequencia,amplitude);
}

public static Melodia diatonicaMenorJusta (float f){
 return diatonicaMenorJusta(duracao,f,amplitude);
}

/**
 * Differs from diatonicaMaiorJusta only in the third, sixth and seventh ratios (6/5, 8/5 and 9/5),
 * which give 528, 704 and 792 at f = 440.
 */
public static Melodia diatonicaMenorJusta (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (1,1));
    escala.add(new Intervalo (9,8));
    escala.add(new Intervalo (6,5));
    escala.add(new Intervalo (4,3));
    escala.add(new Intervalo (3,2));
    escala.add(new Intervalo (8,5));
    escala.add(new Intervalo (9,5));
    escala.add(new Intervalo (2,1));
    return melodifica(escala,"escala_diatonica__menor_justa",d,f,a);
}

public static Melodia jonica (){
 return jonica(duracao,frequencia,amplitude);
}

public static Melodia jonica (float f){
 return jonica(duracao,f,amplitude);
}

/**
 * Uses exactly the ratio list of diatonicaMaiorJusta, so the two melodies differ only in their
 * stored name.
 */
public static Melodia jonica (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (1,1));
    escala.add(new Intervalo (9,8));
    escala.add(new Intervalo (5,4));
    escala.add(new Intervalo (4,3));
    escala.add(new Intervalo (3,2));
    escala.add(new Intervalo (5,3));
    escala.add(new Intervalo (15,8));
    escala.add(new Intervalo (2,1));
    return melodifica(escala,"escala_jonica",d,f,a);
}

public static Melodia eolica (){
 return eolica(duracao,frequencia,amplitude);
}

public static Melodia eolica (float f){
 return eolica(duracao,f,amplitude);
}

/**
 * Same ratio list as diatonicaMenorJusta; only the stored name differs.
 */
public static Melodia eolica (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (1,1));
    escala.add(new Intervalo (9,8));
    escala.add(new Intervalo (6,5));
    escala.add(new Intervalo (4,3));
    escala.add(new Intervalo (3,2));
    escala.add(new Intervalo (8,5));
    escala.add(new Intervalo (9,5));
    escala.add(new Intervalo (2,1));
    return melodifica(escala,"escala_eolica",d,f,a);
}

public static Melodia dorica (){
 return dorica(duracao,frequencia,amplitude);
}

public static Melodia dorica (float f){
 return dorica(duracao,f,amplitude);
}

/**
 * Mixes the two just lists: 6/5 from the minor one, 5/3 from the major one, and 16/9 as the
 * seventh step, about 782.22 at f = 440.
 */
public static Melodia dorica (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (1,1));
    escala.add(new Intervalo (9,8));
    escala.add(new Intervalo (6,5));
    escala.add(new Intervalo (4,3));
    escala.add(new Intervalo (3,2));
    escala.add(new Intervalo (5,3));
    escala.add(new Intervalo (16,9));
    escala.add(new Intervalo (2,1));  
    return melodifica(escala,"escala_dorica",d,f,a);
}

public static Melodia frigia (){
 return frigia(duracao,frequencia,amplitude);
}

public static Melodia frigia (float f){
 return frigia(duracao,f,amplitude);
}

/**
 * Starts from the diatonicaMenorJusta list and replaces the second ratio with 16/15, about 469.33
 * at f = 440.
 */
public static Melodia frigia (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (1,1));
    escala.add(new Intervalo (16,15));
    escala.add(new Intervalo (6,5));
    escala.add(new Intervalo (4,3));
    escala.add(new Intervalo (3,2));
    escala.add(new Intervalo (8,5));
    escala.add(new Intervalo (9,5));
    escala.add(new Intervalo (2,1));  
    return melodifica(escala,"escala_frigia",d,f,a);
}

public static Melodia lidia (){
 return lidia(duracao,frequencia,amplitude);
}

public static Melodia lidia (float f){
 return lidia(duracao,f,amplitude);
}

/**
 * Starts from the diatonicaMaiorJusta list and replaces the fourth ratio with 45/32, which gives
 * 618.75 at f = 440.
 */
public static Melodia lidia (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (1,1));
    escala.add(new Intervalo (9,8));
    escala.add(new Intervalo (5,4));
    escala.add(new Intervalo (45,32));
    escala.add(new Intervalo (3,2));
    escala.add(new Intervalo (5,3));
    escala.add(new Intervalo (15,8));
    escala.add(new Intervalo (2,1));  
    return melodifica(escala,"escala_lidia",d,f,a);
}

public static Melodia mixolidia (){
 return mixolidia(duracao,frequencia,amplitude);
}

public static Melodia mixolidia (float f){
 return mixolidia(duracao,f,amplitude);
}

/**
 * Starts from the major list but uses 10/9 as the second ratio (488.89 at f = 440) and 16/9 as the
 * seventh.
 */
public static Melodia mixolidia (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (1,1));
    escala.add(new Intervalo (10,9));
    escala.add(new Intervalo (5,4));
    escala.add(new Intervalo (4,3));
    escala.add(new Intervalo (3,2));
    escala.add(new Intervalo (5,3));
    escala.add(new Intervalo (16,9));
    escala.add(new Intervalo (2,1));  
    return melodifica(escala,"escala_mixolidia",d,f,a);
}

public static Melodia locria (){
 return locria(duracao,frequencia,amplitude);
}

public static Melodia locria (float f){
 return locria(duracao,f,amplitude);
}

/**
 * Like frigia, except the fifth ratio is 64/45 instead of 3/2, about 625.78 at f = 440.
 */
public static Melodia locria (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (1,1));
    escala.add(new Intervalo (16,15));
    escala.add(new Intervalo (6,5));
    escala.add(new Intervalo (4,3));
    escala.add(new Intervalo (64,45));
    escala.add(new Intervalo (8,5));
    escala.add(new Intervalo (9,5));
    escala.add(new Intervalo (2,1));  
    return melodifica(escala,"escala_locria",d,f,a);
}

public static Melodia hirajoshi (){
 return hirajoshi(duracao,frequencia,amplitude);
}

public static Melodia hirajoshi (float f){
 return hirajoshi(duracao,f,amplitude);
}

/**
 * Only six steps, so the melody has six notes before equilibrium, and there is no 4/3 entry.
 */
public static Melodia hirajoshi (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (1,1));
    escala.add(new Intervalo (9,8));
    escala.add(new Intervalo (6,5));
    escala.add(new Intervalo (3,2));
    escala.add(new Intervalo (8,5));
    escala.add(new Intervalo (2,1));  
    return melodifica(escala,"escala_hirajoshi",d,f,a);
}

public static Melodia akebono (){
 return akebono(duracao,frequencia,amplitude);
}

public static Melodia akebono (float f){
 return akebono(duracao,f,amplitude);
}

/**
 * Six integer-form steps; the ratio each one yields comes from Intervalo through getNumerador and
 * getDenominador, not from this class.
 */
public static Melodia akebono (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (0));
    escala.add(new Intervalo (200));
    escala.add(new Intervalo (300));
    escala.add(new Intervalo (700));
    escala.add(new Intervalo (900));
    escala.add(new Intervalo (1200));
    return melodifica(escala,"escala_akebono",d,f,a);
}

public static Melodia kumoi (){
 return kumoi(duracao,frequencia,amplitude);
}

public static Melodia kumoi (float f){
 return kumoi(duracao,f,amplitude);
}

/**
 * Six integer-form steps, built and passed to melodifica exactly like akebono.
 */
public static Melodia kumoi (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (0));
    escala.add(new Intervalo (100));
    escala.add(new Intervalo (500));
    escala.add(new Intervalo (700));
    escala.add(new Intervalo (800));
    escala.add(new Intervalo (1200));
    return melodifica(escala,"escala_kumoi",d,f,a);
}

public static Melodia iwato (){
 return iwato(duracao,frequencia,amplitude);
}

public static Melodia iwato (float f){
 return iwato(duracao,f,amplitude);
}

public static Melodia iwato (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (0));
    escala.add(new Intervalo (100));
    escala.add(new Intervalo (500));
    escala.add(new Intervalo (600));
    escala.add(new Intervalo (1000));
    escala.add(new Intervalo (1200));
    return melodifica(escala,"escala_iwato",d,f,a);
}

public static Melodia han_iwato (){
 return han_iwato(duracao,frequencia,amplitude);
}

public static Melodia han_iwato (float f){
 return han_iwato(duracao,f,amplitude);
}

public static Melodia han_iwato (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (0));
    escala.add(new Intervalo (100));
    escala.add(new Intervalo (500));
    escala.add(new Intervalo (700));
    escala.add(new Intervalo (1000));
    escala.add(new Intervalo (1200));
    return melodifica(escala,"escala_han_iwato",d,f,a);
}

public static Melodia ti_tsu (){
 return ti_tsu(duracao,frequencia,amplitude);
}

public static Melodia ti_tsu (float f){
 return ti_tsu(duracao,f,amplitude);
}

/**
 * These integers are not multiples of 100, but they go through Intervalo the same way, so
 * melodifica needs no special handling.
 */
public static Melodia ti_tsu (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (0));
    escala.add(new Intervalo (178));
    escala.add(new Intervalo (448));
    escala.add(new Intervalo (662));
    escala.add(new Intervalo (888));
    escala.add(new Intervalo (1200));
    return melodifica(escala,"escala_ti_tsu",d,f,a);
}

public static Melodia sien_tsu (){
 return sien_tsu(duracao,frequencia,amplitude);
}

public static Melodia sien_tsu (float f){
 return sien_tsu(duracao,f,amplitude);
}

public static Melodia sien_tsu (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (0));
    escala.add(new Intervalo (189));
    escala.add(new Intervalo (386));
    escala.add(new Intervalo (702));
    escala.add(new Intervalo (893));
    escala.add(new Intervalo (1200));
    return melodifica(escala,"escala_sien_tsu",d,f,a);
}

public static Melodia pi_pa (){
 return pi_pa(duracao,frequencia,amplitude);
}

public static Melodia pi_pa (float f){
 return pi_pa(duracao,f,amplitude);
}

/**
 * Six integer-form steps; the note count follows the list length.
 */
public static Melodia pi_pa (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (0));
    escala.add(new Intervalo (145));
    escala.add(new Intervalo (351));
    escala.add(new Intervalo (647));
    escala.add(new Intervalo (874));
    escala.add(new Intervalo (1200));
    return melodifica(escala,"escala_pi_pa",d,f,a);
}

public static Melodia yang_chin (){
 return yang_chin(duracao,frequencia,amplitude);
}

public static Melodia yang_chin (float f){
 return yang_chin(duracao,f,amplitude);
}

/**
 * Seven integer-form steps, so this melody holds seven notes before equilibrium.
 */
public static Melodia yang_chin (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (0));
    escala.add(new Intervalo (169));
    escala.add(new Intervalo (491));
    escala.add(new Intervalo (661));
    escala.add(new Intervalo (878));
    escala.add(new Intervalo (1198));
    escala.add(new Intervalo (1200));
    return melodifica(escala,"escala_yang_chin",d,f,a);
}

public static Melodia so_na (){
 return so_na(duracao,frequencia,amplitude);
}

public static Melodia so_na (float f){
 return so_na(duracao,f,amplitude);
}

/**
 * Eight integer-form steps, the same count as sheng and yun_lo.
 */
public static Melodia so_na (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (0));
    escala.add(new Intervalo (145));
    escala.add(new Intervalo (297));
    escala.add(new Intervalo (440));
    escala.add(new Intervalo (637));
    escala.add(new Intervalo (813));
    escala.add(new Intervalo (1014));
    escala.add(new Intervalo (1200));
    return melodifica(escala,"escala_so_na",d,f,a);
}

public static Melodia sheng (){
 return sheng(duracao,frequencia,amplitude);
}

public static Melodia sheng (float f){
 return sheng(duracao,f,amplitude);
}

public static Melodia sheng (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (0));
    escala.add(new Intervalo (210));
    escala.add(new Intervalo (338));
    escala.add(new Intervalo (498));
    escala.add(new Intervalo (715));
    escala.add(new Intervalo (908));
    escala.add(new Intervalo (1040));
    escala.add(new Intervalo (1200));
    return melodifica(escala,"escala_sheng",d,f,a);
}

public static Melodia yun_lo (){
 return yun_lo(duracao,frequencia,amplitude);
}

public static Melodia yun_lo (float f){
 return yun_lo(duracao,f,amplitude);
}

/**
 * Eight integer-form steps, ending at 1200 like every integer-form list here.
 */
public static Melodia yun_lo (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (0));
    escala.add(new Intervalo (169));
    escala.add(new Intervalo (367));
    escala.add(new Intervalo (586));
    escala.add(new Intervalo (674));
    escala.add(new Intervalo (775));
    escala.add(new Intervalo (1062));
    escala.add(new Intervalo (1200));
    return melodifica(escala,"escala_yun_lo",d,f,a);
}

public static Melodia nawa (){
 return nawa(duracao,frequencia,amplitude);
}

public static Melodia nawa (float f){
 return nawa(duracao,f,amplitude);
}

/**
 * Ratio form with 32/27 as the third step (about 521.48 at f = 440), and 27/16 and 16/9 as the
 * sixth and seventh.
 */
public static Melodia nawa (float d, float f, float a){
    LinkedList escala = new LinkedList();
    escala.add(new Intervalo (1,1));
    escala.add(new Intervalo (9,8));
    escala.add(new Intervalo (32,27));
    escala.add(new Intervalo (4,3));
    escala.add(new Intervalo (3,2));
    escala.add(new Intervalo (27,16));
    escala.add(new Intervalo (16,9));
    escala.add(new Intervalo (2,1));  
    return melodifica(escala,"escala_nawa",d,f,a);
}

}
