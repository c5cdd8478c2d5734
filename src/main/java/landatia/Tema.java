/*
 * Builds ready-made Melodia objects, with one static builder per theme and an overload of each
 * that takes a tempo factor. The factor overload stores its argument in the shared static field
 * and calls the matching builder at once. That builder multiplies its own base unit by the field,
 * resets the field to 1, and adds every note with a first argument equal to the scaled unit times
 * a fixed count. It then passes the filled melody through ganho and sets name, base tempo, BPM,
 * time signature, key signature and seminima on the object ganho returns. Setting the field and
 * building have to happen back to back, because each build consumes the field.
 */
package landatia;

/**
 * Has only static members; the one field is shared by every builder, so the builders are not
 * independent of each other while a factor is pending.
 */
public final class Tema {
    
    // fator aplicado ao andamento base do próximo tema gerado
    private static float fatorandamento = 1;

/**
 * The factor reaches this one build only, because the builder it calls resets the field. For
 * example, fator 2 doubles nudge to 0.0025141058, so the opening 840-count note gets about 2.1118
 * instead of about 1.0559.
 */
public static Melodia tema_bwv988goldberg_v03_eq( float fator) {
       // This write has to come right before the call below; a factor stored and left unused would
       // be picked up by whichever builder ran next.
       fatorandamento = fator;
       // Returns the builder's result unchanged; the overload adds nothing besides setting the
       // factor.
       return tema_bwv988goldberg_v03_eq(); }
    
/**
 * Called directly, this reads whatever the shared field holds. Every factor overload hands
 * straight to a builder that sets the field back to 1, so once any of them has returned, a plain
 * call runs at the base unit.
 */
public static Melodia tema_bwv988goldberg_v03_eq() {
    // Base unit per count. At factor 1 a 120-count note gets 120 * 0.0012570529 = about 0.15085,
    // and an 840-count note about 1.0559.
    float nudge = .0012570529F;
    // The scaling has to happen before the reset below; swapped, every build would run at factor
    // 1. A factor of 0 makes every first argument 0 and a negative factor makes them negative,
    // because nothing here checks the range.
    nudge = nudge*fatorandamento;
    fatorandamento = 1; // o fator vale só para este tema

    // Notes are added in call order, which is the order of the melody. The counts used here are
    // 120, 720, 840 and 960, so every first argument is a whole multiple of 120 units.
    Melodia mel = new Melodia();
    mel.addNota(new Nota( nudge*840.0F, 493.883F, 14.759F));
    mel.addNota(new Nota( nudge*120.0F, 523.251F, 13.149F));
    mel.addNota(new Nota( nudge*120.0F, 587.329F, 10.436F));
    mel.addNota(new Nota( nudge*120.0F, 523.251F, 13.149F));
    mel.addNota(new Nota( nudge*120.0F, 587.329F, 10.436F));
    mel.addNota(new Nota( nudge*120.0F, 659.254F, 8.283F));
    mel.addNota(new Nota( nudge*840.0F, 440.0F, 18.595F));
    mel.addNota(new Nota( nudge*120.0F, 493.883F, 14.759F));
    mel.addNota(new Nota( nudge*120.0F, 523.251F, 13.149F));
    mel.addNota(new Nota( nudge*120.0F, 493.883F, 14.759F));
    mel.addNota(new Nota( nudge*120.0F, 523.251F, 13.149F));
    mel.addNota(new Nota( nudge*120.0F, 587.329F, 10.436F));
    mel.addNota(new Nota( nudge*720.0F, 391.995F, 23.428F));
    mel.addNota(new Nota( nudge*960.0F, 783.99F, 5.857F));
    // These five entries repeat, with the same arguments, the five that follow the opening note.
    mel.addNota(new Nota( nudge*120.0F, 523.251F, 13.149F));
    mel.addNota(new Nota( nudge*120.0F, 587.329F, 10.436F));
    mel.addNota(new Nota( nudge*120.0F, 523.251F, 13.149F));
    mel.addNota(new Nota( nudge*120.0F, 587.329F, 10.436F));
    mel.addNota(new Nota( nudge*120.0F, 659.254F, 8.283F));
    mel.addNota(new Nota( nudge*840.0F, 440.0F, 18.595F));
    mel.addNota(new Nota( nudge*120.0F, 879.999F, 4.649F));
    mel.addNota(new Nota( nudge*120.0F, 783.99F, 5.857F));
    mel.addNota(new Nota( nudge*120.0F, 739.988F, 6.574F));
    mel.addNota(new Nota( nudge*120.0F, 783.99F, 5.857F));

    // All the setters below act on the object ganho returns, so what this builder hands back is
    // ganho's result with metadata added. The gain passed here is 1.0.
    Melodia mel2 = mel.ganho(1.0F);
    mel2.setNome("bwv988goldberg_v03_eq");
    mel2.setAutor("J. S. Bach");
    // Stores the scaled unit rather than the constant, so anyone reading the base tempo back sees
    // the factor applied. For example, it reads 0.0025141058 after fator 2.
    mel2.setAndamentoBase(nudge);
    // The BPM stays at 200 whatever the factor; only the durations and the stored base unit change
    // with it.
    mel2.setBPM(200);
    mel2.setFormulaDeCompasso(new FormulaDeCompasso(12, 8));
    mel2.setArmaduraDeClave(new ArmaduraDeClave("c", "", "maior"));
    // The same 480 is used by the Goldberg, invention and frevo builders, while aa_fuga1 and the
    // flute theme use 640.
    mel2.setSeminima(480);
    return mel2;

}



/**
 * Works like every other factor overload: the stored factor is consumed by the single build it
 * triggers.
 */
public static Melodia tema_bwv775_invencao14_direita( float fator) {
       fatorandamento = fator;
       return tema_bwv775_invencao14_direita(); }
    
/**
 * Builds a fourteen-note line in which each first argument is the scaled unit times 48 or 96.
 */
public static Melodia tema_bwv775_invencao14_direita() {
    // A base unit of 0.001 gives 0.048 for a 48-count note and 0.096 for a 96-count note at factor
    // 1.
    float nudge = .001F;
    // As in the other builders, the factor is folded in before the field is reset on the next
    // line.
    nudge = nudge*fatorandamento;    
    fatorandamento = 1; // o fator vale só para este tema

    Melodia mel = new Melodia();
    mel.addNota(new Nota( nudge*48.0F, 523.25055, 0.40176612));
    mel.addNota(new Nota( nudge*48.0F, 587.32886, 0.318882));
    mel.addNota(new Nota( nudge*48.0F, 523.25055, 0.40176612));
    mel.addNota(new Nota( nudge*96.0F, 466.1633, 0.50619346));
    mel.addNota(new Nota( nudge*96.0F, 698.4556, 0.22548364));
    mel.addNota(new Nota( nudge*96.0F, 587.32886, 0.318882));
    mel.addNota(new Nota( nudge*96.0F, 932.3266, 0.12654836));
    mel.addNota(new Nota( nudge*96.0F, 698.4556, 0.22548364));
    mel.addNota(new Nota( nudge*96.0F, 587.32886, 0.318882));
    mel.addNota(new Nota( nudge*48.0F, 698.4556, 0.22548364));
    mel.addNota(new Nota( nudge*48.0F, 622.2533, 0.28409153));
    mel.addNota(new Nota( nudge*48.0F, 587.32886, 0.318882));
    mel.addNota(new Nota( nudge*48.0F, 622.2533, 0.28409153));
    mel.addNota(new Nota( nudge*96.0F, 698.4556, 0.22548364));

    // This is the only builder that passes a gain of 10.0 to ganho; the others pass 1.0 or 0.5.
    Melodia mel2 = mel.ganho(10.0F);
    mel2.setNome("tema_bwv775_invencao14_direita");
    mel2.setAutor("J. S. Bach");
    // Stores the scaled unit, so a factor of 0.5 would record 0.0005 here.
    mel2.setAndamentoBase(nudge);
    mel2.setBPM(200);
    mel2.setFormulaDeCompasso(new FormulaDeCompasso(12, 8));
    mel2.setArmaduraDeClave(new ArmaduraDeClave("c", "", "maior"));
    mel2.setSeminima(480);
    return mel2;

}


/**
 * Stores the factor and delegates; the right-hand and left-hand builders of this invention each
 * need their own factor call if both are to be scaled.
 */
public static Melodia tema_bwv775_invencao4_direita( float fator) {
       fatorandamento = fator;
       return tema_bwv775_invencao4_direita(); }
    
/**
 * The counts used are 96, 192 and 384, which give 0.096, 0.192 and 0.384 at factor 1.
 */
public static Melodia tema_bwv775_invencao4_direita() {
    // Has the same base unit as the left-hand builder, so both parts built with equal factors
    // share one scale.
    float nudge = .001F;
    nudge = nudge*fatorandamento;    
    fatorandamento = 1; // o fator vale só para este tema

    Melodia mel = new Melodia();
      mel.addNota(new Nota( nudge*96.0F, 293.66443, 0.9276567));
      mel.addNota(new Nota( nudge*96.0F, 329.62723, 0.7362814));
      mel.addNota(new Nota( nudge*96.0F, 349.2278, 0.6559524));
      mel.addNota(new Nota( nudge*96.0F, 391.99506, 0.5206295));
      mel.addNota(new Nota( nudge*96.0F, 440.0, 0.41322315));
      mel.addNota(new Nota( nudge*96.0F, 466.1633, 0.3681407));
      mel.addNota(new Nota( nudge*96.0F, 277.18237, 1.041259));
      mel.addNota(new Nota( nudge*96.0F, 466.1633, 0.3681407));
      mel.addNota(new Nota( nudge*96.0F, 440.0, 0.41322315));
      mel.addNota(new Nota( nudge*96.0F, 391.99506, 0.5206295));
      mel.addNota(new Nota( nudge*96.0F, 349.2278, 0.6559524));
      mel.addNota(new Nota( nudge*96.0F, 329.62723, 0.7362814));
      // Six 192-count entries start here, each twice as long as the 96-count entries around them.
      mel.addNota(new Nota( nudge*192.0F, 349.2278, 0.6559524));
      mel.addNota(new Nota( nudge*192.0F, 440.0, 0.41322315));
      mel.addNota(new Nota( nudge*192.0F, 587.32886, 0.23191418));
      mel.addNota(new Nota( nudge*192.0F, 391.99506, 0.5206295));
      mel.addNota(new Nota( nudge*192.0F, 554.36475, 0.26031476));
      mel.addNota(new Nota( nudge*192.0F, 659.25446, 0.18407035));
      mel.addNota(new Nota( nudge*96.0F, 587.32886, 0.23191418));
      mel.addNota(new Nota( nudge*96.0F, 659.25446, 0.18407035));
      mel.addNota(new Nota( nudge*96.0F, 698.4556, 0.1639881));
      mel.addNota(new Nota( nudge*96.0F, 783.9901, 0.13015738));
      mel.addNota(new Nota( nudge*96.0F, 879.999, 0.10330602));
      mel.addNota(new Nota( nudge*96.0F, 932.3266, 0.092035174));
      mel.addNota(new Nota( nudge*96.0F, 554.36475, 0.26031476));
      mel.addNota(new Nota( nudge*96.0F, 932.3266, 0.092035174));
      mel.addNota(new Nota( nudge*96.0F, 879.999, 0.10330602));
      mel.addNota(new Nota( nudge*96.0F, 783.9901, 0.13015738));
      mel.addNota(new Nota( nudge*96.0F, 698.4556, 0.1639881));
      mel.addNota(new Nota( nudge*96.0F, 659.25446, 0.18407035));
      mel.addNota(new Nota( nudge*96.0F, 698.4556, 0.1639881));
      mel.addNota(new Nota( nudge*96.0F, 587.32886, 0.23191418));
      mel.addNota(new Nota( nudge*96.0F, 659.25446, 0.18407035));
      mel.addNota(new Nota( nudge*96.0F, 698.4556, 0.1639881));
      mel.addNota(new Nota( nudge*96.0F, 783.9901, 0.13015738));
      mel.addNota(new Nota( nudge*96.0F, 879.999, 0.10330602));
      mel.addNota(new Nota( nudge*96.0F, 466.1633, 0.3681407));
      mel.addNota(new Nota( nudge*96.0F, 879.999, 0.10330602));
      mel.addNota(new Nota( nudge*96.0F, 783.9901, 0.13015738));
      mel.addNota(new Nota( nudge*96.0F, 698.4556, 0.1639881));
      mel.addNota(new Nota( nudge*96.0F, 659.25446, 0.18407035));
      mel.addNota(new Nota( nudge*96.0F, 587.32886, 0.23191418));
      mel.addNota(new Nota( nudge*96.0F, 659.25446, 0.18407035));
      mel.addNota(new Nota( nudge*96.0F, 523.25055, 0.29219353));
      mel.addNota(new Nota( nudge*96.0F, 587.32886, 0.23191418));
      mel.addNota(new Nota( nudge*96.0F, 659.25446, 0.18407035));
      mel.addNota(new Nota( nudge*96.0F, 698.4556, 0.1639881));
      mel.addNota(new Nota( nudge*96.0F, 783.9901, 0.13015738));
      mel.addNota(new Nota( nudge*96.0F, 440.0, 0.41322315));
      mel.addNota(new Nota( nudge*96.0F, 783.9901, 0.13015738));
      mel.addNota(new Nota( nudge*96.0F, 698.4556, 0.1639881));
      mel.addNota(new Nota( nudge*96.0F, 659.25446, 0.18407035));
      mel.addNota(new Nota( nudge*96.0F, 587.32886, 0.23191418));
      mel.addNota(new Nota( nudge*96.0F, 523.25055, 0.29219353));
      mel.addNota(new Nota( nudge*96.0F, 587.32886, 0.23191418));
      mel.addNota(new Nota( nudge*96.0F, 659.25446, 0.18407035));
      mel.addNota(new Nota( nudge*96.0F, 698.4556, 0.1639881));
      mel.addNota(new Nota( nudge*96.0F, 587.32886, 0.23191418));
      mel.addNota(new Nota( nudge*96.0F, 659.25446, 0.18407035));
      mel.addNota(new Nota( nudge*96.0F, 698.4556, 0.1639881));
      mel.addNota(new Nota( nudge*192.0F, 391.99506, 0.5206295));
      mel.addNota(new Nota( nudge*96.0F, 523.25055, 0.29219353));
      mel.addNota(new Nota( nudge*96.0F, 587.32886, 0.23191418));
      mel.addNota(new Nota( nudge*96.0F, 659.25446, 0.18407035));
      mel.addNota(new Nota( nudge*96.0F, 523.25055, 0.29219353));
      mel.addNota(new Nota( nudge*96.0F, 587.32886, 0.23191418));
      mel.addNota(new Nota( nudge*96.0F, 659.25446, 0.18407035));
      mel.addNota(new Nota( nudge*192.0F, 349.2278, 0.6559524));
      // At 384 counts, this is the longest entry in this line: 0.384 at factor 1.
      mel.addNota(new Nota( nudge*384.0F, 466.1633, 0.3681407));
      mel.addNota(new Nota( nudge*192.0F, 440.0, 0.41322315));
      mel.addNota(new Nota( nudge*192.0F, 391.99506, 0.5206295));
      mel.addNota(new Nota( nudge*96.0F, 523.25055, 0.29219353));

    // Gain 1.0 here, and also in the left-hand builder.
    Melodia mel2 = mel.ganho(1.0F);
    mel2.setNome("tema_bwv775_invencao4_direita");
    mel2.setAutor("J. S. Bach");
    // Records the scaled unit, which matches the left-hand builder's only when both were built
    // with the same factor.
    mel2.setAndamentoBase(nudge);
    mel2.setBPM(200);
    mel2.setFormulaDeCompasso(new FormulaDeCompasso(12, 8));
    mel2.setArmaduraDeClave(new ArmaduraDeClave("c", "", "maior"));
    mel2.setSeminima(480);
    return mel2;

}

/**
 * Same factor handling as the right-hand overload; the factor does not carry over from one part to
 * the other.
 */
public static Melodia tema_bwv775_invencao4_esquerda( float fator) {
       fatorandamento = fator;
       return tema_bwv775_invencao4_esquerda(); }
    
/**
 * Pairs with the right-hand builder above: it has the same base unit, gain, BPM, time signature,
 * key and seminima, so the two results can be lined up count for count.
 */
public static Melodia tema_bwv775_invencao4_esquerda() {
    float nudge = .001F;
    nudge = nudge*fatorandamento;    
    fatorandamento = 1; // o fator vale só para este tema

    Melodia mel = new Melodia();
      // 1152 equals the summed counts of the first twelve right-hand entries (12 * 96), which
      // gives 1.152 at factor 1. The second argument of 30.0 and third argument of 0.0 also appear
      // once in the flute theme.
      mel.addNota(new Nota( nudge*1152.0F, 30.0F, 0.0F));
      // These twelve entries repeat the first twelve right-hand entries with the second argument
      // halved or nearly so (293.66443 becomes 146.83221, and 440.0 becomes 219.99976). The third
      // argument is the same or nearly the same.
      mel.addNota(new Nota( nudge*96.0F, 146.83221, 0.9276567));
      mel.addNota(new Nota( nudge*96.0F, 164.81361, 0.7362814));
      mel.addNota(new Nota( nudge*96.0F, 174.6139, 0.6559524));
      mel.addNota(new Nota( nudge*96.0F, 195.99753, 0.5206295));
      mel.addNota(new Nota( nudge*96.0F, 219.99976, 0.41322407));
      mel.addNota(new Nota( nudge*96.0F, 233.08165, 0.3681407));
      mel.addNota(new Nota( nudge*96.0F, 138.59119, 1.041259));
      mel.addNota(new Nota( nudge*96.0F, 233.08165, 0.3681407));
      mel.addNota(new Nota( nudge*96.0F, 219.99976, 0.41322407));
      mel.addNota(new Nota( nudge*96.0F, 195.99753, 0.5206295));
      mel.addNota(new Nota( nudge*96.0F, 174.6139, 0.6559524));
      mel.addNota(new Nota( nudge*96.0F, 164.81361, 0.7362814));
      // From here on, the entries no longer mirror the right-hand line.
      mel.addNota(new Nota( nudge*192.0F, 174.6139, 0.6559524));
      mel.addNota(new Nota( nudge*192.0F, 219.99976, 0.41322407));
      mel.addNota(new Nota( nudge*192.0F, 164.81361, 0.7362814));
      mel.addNota(new Nota( nudge*192.0F, 195.99753, 0.5206295));
      mel.addNota(new Nota( nudge*192.0F, 277.18237, 0.26031476));
      mel.addNota(new Nota( nudge*192.0F, 146.83221, 0.9276567));
      mel.addNota(new Nota( nudge*192.0F, 293.66443, 0.23191418));
      mel.addNota(new Nota( nudge*192.0F, 174.6139, 0.6559524));
      mel.addNota(new Nota( nudge*192.0F, 195.99753, 0.5206295));
      mel.addNota(new Nota( nudge*192.0F, 219.99976, 0.41322407));
      mel.addNota(new Nota( nudge*192.0F, 233.08165, 0.3681407));
      mel.addNota(new Nota( nudge*192.0F, 130.81264, 1.1687741));
      mel.addNota(new Nota( nudge*192.0F, 261.62527, 0.29219353));
      mel.addNota(new Nota( nudge*192.0F, 164.81361, 0.7362814));
      mel.addNota(new Nota( nudge*192.0F, 174.6139, 0.6559524));
      mel.addNota(new Nota( nudge*192.0F, 195.99753, 0.5206295));
      mel.addNota(new Nota( nudge*192.0F, 219.99976, 0.41322407));
      mel.addNota(new Nota( nudge*96.0F, 233.08165, 0.3681407));
      mel.addNota(new Nota( nudge*96.0F, 195.99753, 0.5206295));
      mel.addNota(new Nota( nudge*96.0F, 219.99976, 0.41322407));
      mel.addNota(new Nota( nudge*96.0F, 233.08165, 0.3681407));
      mel.addNota(new Nota( nudge*96.0F, 261.62527, 0.29219353));
      mel.addNota(new Nota( nudge*96.0F, 293.66443, 0.23191418));
      mel.addNota(new Nota( nudge*96.0F, 164.81361, 0.7362814));
      mel.addNota(new Nota( nudge*96.0F, 293.66443, 0.23191418));
      mel.addNota(new Nota( nudge*96.0F, 261.62527, 0.29219353));
      mel.addNota(new Nota( nudge*96.0F, 233.08165, 0.3681407));
      mel.addNota(new Nota( nudge*96.0F, 219.99976, 0.41322407));
      mel.addNota(new Nota( nudge*96.0F, 195.99753, 0.5206295));
      mel.addNota(new Nota( nudge*96.0F, 219.99976, 0.41322407));
      mel.addNota(new Nota( nudge*96.0F, 174.6139, 0.6559524));
      mel.addNota(new Nota( nudge*96.0F, 195.99753, 0.5206295));
      mel.addNota(new Nota( nudge*96.0F, 219.99976, 0.41322407));
      mel.addNota(new Nota( nudge*96.0F, 233.08165, 0.3681407));
      mel.addNota(new Nota( nudge*96.0F, 261.62527, 0.29219353));
      mel.addNota(new Nota( nudge*96.0F, 146.83221, 0.9276567));
      mel.addNota(new Nota( nudge*96.0F, 261.62527, 0.29219353));
      mel.addNota(new Nota( nudge*96.0F, 233.08165, 0.3681407));
      mel.addNota(new Nota( nudge*96.0F, 219.99976, 0.41322407));
      mel.addNota(new Nota( nudge*96.0F, 195.99753, 0.5206295));
      mel.addNota(new Nota( nudge*96.0F, 174.6139, 0.6559524));
      mel.addNota(new Nota( nudge*96.0F, 164.81361, 0.7362814));
      mel.addNota(new Nota( nudge*96.0F, 130.81264, 1.1687741));
      mel.addNota(new Nota( nudge*96.0F, 146.83221, 0.9276567));
      mel.addNota(new Nota( nudge*96.0F, 164.81361, 0.7362814));
      mel.addNota(new Nota( nudge*96.0F, 174.6139, 0.6559524));
      mel.addNota(new Nota( nudge*96.0F, 195.99753, 0.5206295));
      mel.addNota(new Nota( nudge*96.0F, 109.99988, 1.6528963));
      mel.addNota(new Nota( nudge*96.0F, 195.99753, 0.5206295));
      mel.addNota(new Nota( nudge*96.0F, 174.6139, 0.6559524));
      mel.addNota(new Nota( nudge*96.0F, 164.81361, 0.7362814));
      mel.addNota(new Nota( nudge*96.0F, 146.83221, 0.9276567));
      mel.addNota(new Nota( nudge*96.0F, 130.81264, 1.1687741));
      mel.addNota(new Nota( nudge*96.0F, 146.83221, 0.9276567));
      mel.addNota(new Nota( nudge*96.0F, 116.54081, 1.4725631));
      mel.addNota(new Nota( nudge*192.0F, 130.81264, 1.1687741));
      // 65.40632 is half of the 130.81264 just before it, and its third argument, 4.6750965, is
      // four times that entry's 1.1687741.
      mel.addNota(new Nota( nudge*192.0F, 65.40632, 4.6750965));
      mel.addNota(new Nota( nudge*96.0F, 87.30697, 2.6238089));
      mel.addNota(new Nota( nudge*96.0F, 97.99875, 2.0825188));
      mel.addNota(new Nota( nudge*96.0F, 109.99988, 1.6528963));
      mel.addNota(new Nota( nudge*96.0F, 116.54081, 1.4725631));
      mel.addNota(new Nota( nudge*96.0F, 130.81264, 1.1687741));

    Melodia mel2 = mel.ganho(1.0F);
    mel2.setNome("tema_bwv775_invencao4_esquerda");
    mel2.setAutor("J. S. Bach");
    // Records the scaled unit, the same field value the right-hand builder sets.
    mel2.setAndamentoBase(nudge);
    mel2.setBPM(200);
    mel2.setFormulaDeCompasso(new FormulaDeCompasso(12, 8));
    mel2.setArmaduraDeClave(new ArmaduraDeClave("c", "", "maior"));
    mel2.setSeminima(480);
    return mel2;

}

/**
 * Stores the factor for one build of this theme, just as in the other overloads.
 */
public static Melodia tema_duda_no_frevo_eq( float fator) {
       fatorandamento = fator;
       return tema_duda_no_frevo_eq(); }
    
/**
 * Builds the longest of these themes with uneven counts, so unlike the others its durations are
 * not multiples of one step.
 */
public static Melodia tema_duda_no_frevo_eq() {
    // This is the same base unit as the Goldberg builder. At factor 1, 203 counts give about
    // 0.25518 and 405 counts about 0.50911.
    float nudge = .0012570529F;
    nudge = nudge*fatorandamento;    
    fatorandamento = 1; // o fator vale só para este tema

    Melodia mel = new Melodia();
      // The counts used include 96, 139, 170, 202, 203, 384, 402 to 416, 587 and 608, so nearby
      // entries such as 202 and 203 differ by one count.
      mel.addNota(new Nota( nudge*405.0F, 466.1633F, 1.0F));
      mel.addNota(new Nota( nudge*608.0F, 622.2533F, 0.984252F));
      mel.addNota(new Nota( nudge*202.0F, 622.2533, 0.2519685));
      mel.addNota(new Nota( nudge*406.0F, 523.25055, 0.7480315));
      mel.addNota(new Nota( nudge*608.0F, 698.4556, 0.503937));
      mel.addNota(new Nota( nudge*203.0F, 698.4556, 0.2519685));
      mel.addNota(new Nota( nudge*384.0F, 587.32886, 0.511811));
      mel.addNota(new Nota( nudge*608.0F, 783.9901, 0.77165353));
      mel.addNota(new Nota( nudge*406.0F, 783.9901, 0.25984251));
      mel.addNota(new Nota( nudge*405.0F, 622.2533, 1.0));
      mel.addNota(new Nota( nudge*608.0F, 830.6084, 0.51968503));
      mel.addNota(new Nota( nudge*202.0F, 830.6084, 0.25984251));
      mel.addNota(new Nota( nudge*405.0F, 698.4556, 0.52755904));
      mel.addNota(new Nota( nudge*405.0F, 932.3266, 1.0));
      mel.addNota(new Nota( nudge*203.0F, 369.99402, 0.53543305));
      mel.addNota(new Nota( nudge*202.0F, 391.99506, 0.26771653));
      mel.addNota(new Nota( nudge*203.0F, 466.1633, 0.81889766));
      mel.addNota(new Nota( nudge*203.0F, 587.32886, 0.27559054));
      mel.addNota(new Nota( nudge*203.0F, 698.4556, 0.5511811));
      mel.addNota(new Nota( nudge*139.0F, 622.2533, 0.27559054));
      mel.addNota(new Nota( nudge*202.0F, 466.1633, 1.0));
      mel.addNota(new Nota( nudge*203.0F, 391.99506, 0.28346458));
      mel.addNota(new Nota( nudge*202.0F, 466.1633, 0.56692916));
      mel.addNota(new Nota( nudge*203.0F, 587.32886, 0.28346458));
      mel.addNota(new Nota( nudge*202.0F, 698.4556, 0.8582677));
      mel.addNota(new Nota( nudge*203.0F, 622.2533, 0.28346458));
      mel.addNota(new Nota( nudge*416.0F, 523.25055, 0.5748032));
      mel.addNota(new Nota( nudge*203.0F, 391.99506, 0.5826772));
      mel.addNota(new Nota( nudge*202.0F, 415.3042, 0.2913386));
      mel.addNota(new Nota( nudge*203.0F, 523.25055, 0.88188976));
      mel.addNota(new Nota( nudge*202.0F, 622.2533, 0.2913386));
      mel.addNota(new Nota( nudge*203.0F, 783.9901, 0.503937));
      mel.addNota(new Nota( nudge*202.0F, 698.4556, 0.24409449));
      mel.addNota(new Nota( nudge*203.0F, 523.25055, 0.97637796));
      mel.addNota(new Nota( nudge*202.0F, 415.3042, 0.24409449));
      mel.addNota(new Nota( nudge*203.0F, 523.25055, 0.48031497));
      mel.addNota(new Nota( nudge*96.0F, 622.2533, 0.23622048));
      mel.addNota(new Nota( nudge*203.0F, 783.9901, 0.70866144));
      mel.addNota(new Nota( nudge*203.0F, 698.4556, 0.23622048));
      mel.addNota(new Nota( nudge*405.0F, 466.1633, 0.4566929));
      mel.addNota(new Nota( nudge*408.0F, 466.1633, 0.4566929));
      mel.addNota(new Nota( nudge*402.0F, 439.9995, 0.6771653));
      mel.addNota(new Nota( nudge*405.0F, 466.1633, 0.4488189));
      mel.addNota(new Nota( nudge*405.0F, 493.88272, 0.88188976));
      mel.addNota(new Nota( nudge*405.0F, 523.25055, 0.43307087));
      mel.addNota(new Nota( nudge*406.0F, 554.36475, 0.6456693));
      mel.addNota(new Nota( nudge*406.0F, 587.32886, 0.42519686));
      mel.addNota(new Nota( nudge*416.0F, 622.2533, 0.8425197));
      mel.addNota(new Nota( nudge*203.0F, 391.99506, 0.41732284));
      mel.addNota(new Nota( nudge*203.0F, 466.1633, 0.20472442));
      mel.addNota(new Nota( nudge*405.0F, 554.36475, 0.6062992));
      mel.addNota(new Nota( nudge*202.0F, 391.99506, 0.4015748));
      mel.addNota(new Nota( nudge*203.0F, 466.1633, 0.19685039));
      mel.addNota(new Nota( nudge*405.0F, 622.2533, 0.77952754));
      mel.addNota(new Nota( nudge*203.0F, 391.99506, 0.38582677));
      mel.addNota(new Nota( nudge*203.0F, 466.1633, 0.18897638));
      mel.addNota(new Nota( nudge*203.0F, 554.36475, 0.5590551));
      mel.addNota(new Nota( nudge*202.0F, 466.1633, 0.18110237));
      mel.addNota(new Nota( nudge*416.0F, 622.2533, 0.36220473));
      mel.addNota(new Nota( nudge*203.0F, 349.2278, 0.36220473));
      mel.addNota(new Nota( nudge*170.0F, 415.3042, 0.18110237));
      mel.addNota(new Nota( nudge*406.0F, 523.25055, 0.52755904));
      mel.addNota(new Nota( nudge*203.0F, 415.3042, 0.48818898));
      mel.addNota(new Nota( nudge*203.0F, 523.25055, 0.24409449));
      mel.addNota(new Nota( nudge*416.0F, 622.2533, 0.97637796));
      mel.addNota(new Nota( nudge*202.0F, 493.88272, 0.48818898));
      mel.addNota(new Nota( nudge*203.0F, 415.3042, 0.24409449));
      mel.addNota(new Nota( nudge*202.0F, 311.12665, 0.7401575));
      mel.addNota(new Nota( nudge*203.0F, 246.94136, 0.24409449));
      mel.addNota(new Nota( nudge*405.0F, 233.08165, 0.496063));
      mel.addNota(new Nota( nudge*203.0F, 523.25055, 0.2519685));
      mel.addNota(new Nota( nudge*203.0F, 554.36475, 0.503937));
      mel.addNota(new Nota( nudge*202.0F, 523.25055, 0.2519685));
      mel.addNota(new Nota( nudge*203.0F, 554.36475, 0.7559055));
      mel.addNota(new Nota( nudge*202.0F, 523.25055, 0.2519685));
      mel.addNota(new Nota( nudge*406.0F, 349.2278, 0.503937));
      mel.addNota(new Nota( nudge*202.0F, 466.1633, 0.2519685));
      mel.addNota(new Nota( nudge*203.0F, 493.88272, 0.511811));
      mel.addNota(new Nota( nudge*203.0F, 466.1633, 0.2519685));
      mel.addNota(new Nota( nudge*203.0F, 523.25055, 0.77165353));
      mel.addNota(new Nota( nudge*203.0F, 466.1633, 0.25984251));
      mel.addNota(new Nota( nudge*405.0F, 311.12665, 0.51968503));
      mel.addNota(new Nota( nudge*405.0F, 622.2533, 0.51968503));
      mel.addNota(new Nota( nudge*405.0F, 466.1633, 0.51968503));
      // From this entry on, the sequence follows the one that starts at the second entry, with 587
      // counts here in place of 608 and slightly different third arguments.
      mel.addNota(new Nota( nudge*587.0F, 622.2533, 1.0));
      mel.addNota(new Nota( nudge*202.0F, 622.2533, 0.25984251));
      mel.addNota(new Nota( nudge*406.0F, 523.25055, 0.78740156));
      mel.addNota(new Nota( nudge*608.0F, 698.4556, 0.52755904));
      mel.addNota(new Nota( nudge*203.0F, 698.4556, 0.26771653));
      mel.addNota(new Nota( nudge*406.0F, 587.32886, 0.52755904));
      mel.addNota(new Nota( nudge*608.0F, 783.9901, 0.79527557));
      mel.addNota(new Nota( nudge*203.0F, 783.9901, 0.26771653));
      mel.addNota(new Nota( nudge*405.0F, 622.2533, 1.0));
      mel.addNota(new Nota( nudge*608.0F, 830.6084, 0.48818898));
      mel.addNota(new Nota( nudge*203.0F, 830.6084, 0.24409449));
      mel.addNota(new Nota( nudge*405.0F, 698.4556, 0.496063));
      mel.addNota(new Nota( nudge*405.0F, 932.3266, 0.992126));
      mel.addNota(new Nota( nudge*203.0F, 369.99402, 0.496063));
      mel.addNota(new Nota( nudge*202.0F, 391.99506, 0.2519685));
      mel.addNota(new Nota( nudge*203.0F, 466.1633, 0.7480315));
      mel.addNota(new Nota( nudge*203.0F, 587.32886, 0.2519685));
      mel.addNota(new Nota( nudge*203.0F, 698.4556, 0.503937));
      mel.addNota(new Nota( nudge*203.0F, 622.2533, 0.2519685));
      mel.addNota(new Nota( nudge*202.0F, 466.1633, 1.0));
      mel.addNota(new Nota( nudge*203.0F, 391.99506, 0.2519685));
      mel.addNota(new Nota( nudge*202.0F, 466.1633, 0.511811));
      mel.addNota(new Nota( nudge*203.0F, 587.32886, 0.2519685));
      mel.addNota(new Nota( nudge*202.0F, 698.4556, 0.77165353));
      mel.addNota(new Nota( nudge*203.0F, 622.2533, 0.25984251));
      mel.addNota(new Nota( nudge*416.0F, 523.25055, 0.51968503));
      mel.addNota(new Nota( nudge*96.0F, 391.99506, 0.51968503));
      mel.addNota(new Nota( nudge*202.0F, 415.3042, 0.25984251));
      mel.addNota(new Nota( nudge*203.0F, 523.25055, 0.77952754));
      mel.addNota(new Nota( nudge*202.0F, 622.2533, 0.25984251));

    // Gain 1.0; only the name, author and base unit set below differ from the Goldberg builder's
    // settings.
    Melodia mel2 = mel.ganho(1.0F);
    mel2.setNome("duda_no_frevo_eq");
    // The Unicode escape puts one accented character into the stored string.
    mel2.setAutor("Sen\u00f4");
    mel2.setAndamentoBase(nudge);
    mel2.setBPM(200);
    mel2.setFormulaDeCompasso(new FormulaDeCompasso(12, 8));
    mel2.setArmaduraDeClave(new ArmaduraDeClave("c", "", "maior"));
    mel2.setSeminima(480);
    return mel2;
}


/**
 * Stores the factor for the single build that follows.
 */
public static Melodia tema_aa_fuga1( float fator) {
       fatorandamento = fator;
       return tema_aa_fuga1(); }

/**
 * Builds a short line with a smaller base unit, 4/4 settings and half gain.
 */
public static Melodia tema_aa_fuga1() {
    // At factor 1, the base unit of 0.0009 gives 0.144, 0.288 and 0.432 for the 160, 320 and 480
    // counts used here.
    float nudge = .0009f;
    // The factor multiplies the unit before the reset on the next line, as in every other builder.
    nudge = nudge*fatorandamento;
    fatorandamento = 1; // o fator vale só para este tema
    Melodia mel = new Melodia();
    mel.addNota(new Nota( nudge*320.0F, 440.0F, 15.496F));
    mel.addNota(new Nota( nudge*160.0F, 587.329F, 8.697F));
    mel.addNota(new Nota( nudge*320.0F, 261.625F, 43.829F));
    mel.addNota(new Nota( nudge*160.0F, 220.0F, 61.984F));
    mel.addNota(new Nota( nudge*160.0F, 293.664F, 34.787F));
    mel.addNota(new Nota( nudge*320.0F, 329.627F, 27.611F));
    mel.addNota(new Nota( nudge*160.0F, 311.127F, 30.992F));
    mel.addNota(new Nota( nudge*480.0F, 493.883F, 12.299F));
    mel.addNota(new Nota( nudge*160.0F, 293.664F, 34.787F));
    mel.addNota(new Nota( nudge*480.0F, 233.082F, 55.221F));
    mel.addNota(new Nota( nudge*160.0F, 184.997F, 87.658F));
    mel.addNota(new Nota( nudge*480.0F, 261.625F, 43.829F));
    mel.addNota(new Nota( nudge*480.0F, 830.608F, 4.348F));
    mel.addNota(new Nota( nudge*160.0F, 698.456F, 6.15F));
    mel.addNota(new Nota( nudge*480.0F, 698.456F, 6.15F));
    mel.addNota(new Nota( nudge*160.0F, 261.625F, 43.829F));
    mel.addNota(new Nota( nudge*480.0F, 311.127F, 30.992F));
    // A gain of 0.5, the same as the flute theme and unlike the 1.0 or 10.0 of the other builders.
    Melodia mel2 = mel.ganho(0.5F);
    mel2.setNome("aa_fuga1");
    mel2.setAutor("R. Tavares");
    mel2.setAndamentoBase(nudge);
    // BPM 100, half the 200 used by the first five builders.
    mel2.setBPM(100);
    mel2.setFormulaDeCompasso(new FormulaDeCompasso(4, 4));
    mel2.setArmaduraDeClave(new ArmaduraDeClave("c", "", "maior"));
    // The flute theme also uses 640, unlike the 480 of the others.
    mel2.setSeminima(640);
    return mel2;
}
/**
 * Stores the factor for one build of the flute theme.
 */
public static Melodia tema_aa_drawing_quintet_flauta( float fator) {
       fatorandamento = fator;
       return tema_aa_drawing_quintet_flauta(); }
    
/**
 * Every entry uses 160 or 320 counts, so at factor 1 the durations are only 0.2 and 0.4.
 */
public static Melodia tema_aa_drawing_quintet_flauta() {
    // A base unit of 0.00125, times 160, gives exactly 0.2 at factor 1.
    float nudge = .00125f;
    nudge = nudge*fatorandamento;    
    fatorandamento = 1; // o fator vale só para este tema

    Melodia mel = new Melodia();
    mel.addNota(new Nota( nudge*160.0F, 233.082F, 5.669F));
    mel.addNota(new Nota( nudge*160.0F, 523.251F, 13.937F));
    mel.addNota(new Nota( nudge*160.0F, 739.988F, 18.425F));
    mel.addNota(new Nota( nudge*160.0F, 1046.501F, 21.26F));
    mel.addNota(new Nota( nudge*160.0F, 1567.98F, 26.22F));
    mel.addNota(new Nota( nudge*160.0F, 1567.98F, 27.638F));
    mel.addNota(new Nota( nudge*160.0F, 783.99F, 17.717F));
    mel.addNota(new Nota( nudge*160.0F, 233.082F, 5.433F));
    mel.addNota(new Nota( nudge*160.0F, 48.999F, 0.236F));
    mel.addNota(new Nota( nudge*160.0F, 164.814F, 5.433F));
    mel.addNota(new Nota( nudge*160.0F, 174.614F, 6.142F));
    mel.addNota(new Nota( nudge*160.0F, 110.0F, 3.071F));
    mel.addNota(new Nota( nudge*160.0F, 34.648F, 0.236F));
    // The same 30.0 and 0.0 pair opens the left-hand invention theme.
    mel.addNota(new Nota( nudge*160.0F, 30.0F, 0.0F));
    mel.addNota(new Nota( nudge*160.0F, 130.813F, 0.945F));
    mel.addNota(new Nota( nudge*160.0F, 1046.501F, 12.992F));
    mel.addNota(new Nota( nudge*160.0F, 739.988F, 10.63F));
    mel.addNota(new Nota( nudge*160.0F, 261.625F, 4.724F));
    mel.addNota(new Nota( nudge*160.0F, 207.652F, 4.961F));
    mel.addNota(new Nota( nudge*160.0F, 246.941F, 7.087F));
    mel.addNota(new Nota( nudge*160.0F, 246.941F, 7.559F));
    mel.addNota(new Nota( nudge*160.0F, 164.814F, 3.543F));
    mel.addNota(new Nota( nudge*160.0F, 82.407F, 0.236F));
    mel.addNota(new Nota( nudge*160.0F, 622.253F, 12.283F));
    mel.addNota(new Nota( nudge*320.0F, 1567.98F, 25.039F));
    mel.addNota(new Nota( nudge*160.0F, 1046.501F, 21.024F));
    mel.addNota(new Nota( nudge*160.0F, 739.988F, 18.898F));
    mel.addNota(new Nota( nudge*320.0F, 523.251F, 16.772F));
    mel.addNota(new Nota( nudge*160.0F, 82.407F, 1.417F));
    mel.addNota(new Nota( nudge*160.0F, 116.541F, 3.307F));
    mel.addNota(new Nota( nudge*320.0F, 261.625F, 10.157F));
    mel.addNota(new Nota( nudge*160.0F, 349.228F, 11.339F));
    mel.addNota(new Nota( nudge*320.0F, 440.0F, 10.63F));
    mel.addNota(new Nota( nudge*160.0F, 1174.658F, 14.646F));
    mel.addNota(new Nota( nudge*320.0F, 130.813F, 0.709F));
    mel.addNota(new Nota( nudge*160.0F, 110.0F, 1.654F));
    mel.addNota(new Nota( nudge*160.0F, 36.708F, 0.236F));
    mel.addNota(new Nota( nudge*320.0F, 41.203F, 0.236F));

    // This is the only builder that makes no setAutor call on its result.
    Melodia mel2 = mel.ganho(0.5F);
    mel2.setNome("tema_aa_drawing_quintet_flauta");
    // Records the scaled unit: 0.00125 times the factor in force when this build started.
    mel2.setAndamentoBase(nudge);
    mel2.setBPM(100);
    mel2.setFormulaDeCompasso(new FormulaDeCompasso(4, 4));
    mel2.setArmaduraDeClave(new ArmaduraDeClave("c", "", "maior"));
    mel2.setSeminima(640);
    return mel2;
}


}
