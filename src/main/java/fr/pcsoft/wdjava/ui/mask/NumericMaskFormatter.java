package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableText;
import fr.pcsoft.wdjava.ui.champs.TextValueField;

import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.StringCharacterIterator;
import java.util.Currency;
import java.util.Locale;

/**
 * Formateur de masque numérique.
 * <p>
 * Ce formateur gère le formatage et la validation de la valeur entrée. Il gère
 * aussi le formatage de l'affichage ainsi que la validation du numérique grâce
 * au masque.<br>
 *
 */
public class NumericMaskFormatter implements TextInputControl {
    /**
     * Caractère utilisé pour l'espace.
     */
    private static final char NON_BREAKING_SPACE = '\u00a0';

    private static final int MODE_ONE = 1;

    private static final int MODE_TWO = 2;

    private static final int MODE_NONE = 0;

    private static final String VALUE_KEY_A = decodeString(toCharArray(""));

    private static final String VALUE_KEY_B = decodeString(toCharArray(""));

    private static final String VALUE_KEY_C = decodeString(toCharArray(""));

    /**
     * Chaînes chiffrées utilisées par le formateur.
     */
    private static final String[] messages = new String[]{
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
            decodeString(toCharArray("")),
    };

    /**
     * Masque de formatage.
     */
    private String mask = "";
    /**
     * Compteur du nombre de chiffres avant le signe de décimalisation.
     */
    private int integerDigits = 0;
    private int fractionDigits = 0;
    /**
     * Nombre total de chiffres.
     */
    private int totalDigits = 0;
    /**
     * Flag pour savoir si le masque contient le signe '+'.
     */
    private boolean hasPlusSign = false;
    /**
     * Flag indiquant si le masque contient une virgule.
     */
    private boolean hasDecimalComma = false;
    /**
     * Expression régulière de validation.
     */
    private String validationRegex = "";
    /**
     * Flag pour connaitre la validité de la saisie.
     */
    private boolean valid = true;
    /**
     * Formateur de chiffre.
     */
    private DecimalFormat decimalFormat = new DecimalFormat();
    /**
     * Masque appliqué au décimal.
     */
    private String decimalPattern = "";
    /**
     * Index dans le masque du premier chiffre ('0' ou '9').
     */
    private int firstDigitIndex = -1;
    /**
     * Nombre de '0' après le signe de décimalisation.
     */
    private int minFractionDigits = 0;
    private boolean monetary = false;
    /**
     * Flag transmis lors du dernier formatage de la saisie.
     */
    private boolean keepText = false;
    /**
     * Flag indiquant si le masque contient le signe de pourcentage.
     */
    private boolean percent = false;
    /**
     * Mode forcé, activé par l'un des masques prédéfinis.
     */
    private boolean forcedMode = false;
    private char decimalSeparator = ',';
    private char groupSeparator = NON_BREAKING_SPACE;
    private String currencySymbol = "";
    /**
     * Champ en cours de traitement.
     */
    private EditableText field;

    public NumericMaskFormatter(EditableText field, boolean monetary) {
        this.field = field;
        this.monetary = monetary;
    }

    /**
     * @see fr.pcsoft.wdjava.ui.mask.TextInputControl#format(fr.pcsoft.wdjava.ui.champs.EditableText,
     * java.lang.String, int, int, fr.pcsoft.wdjava.ui.mask.TextInputControl)
     */
    @Override
    public String format(EditableText source, String str, int selStart, int selLength, TextInputControl other) {
        if (field == null) {
            DebugLog.log(messages[10]);
            return str;
        }
        keepText = false;
        String newstr = "";
        try {
            newstr = source.getTexteAffiche().substring(0, selStart) + str + source.getTexteAffiche().substring(selStart + selLength, source.getTexteAffiche().length());
        } catch (StringIndexOutOfBoundsException e) {
            return str;
        }
        if (newstr.matches(validationRegex)) {
            valid = true;
            newstr = newstr.replace(decimalSeparator, '.');
            if (percent) {
                newstr = String.valueOf(NumberParser.toDouble(newstr) / 100);
            }
            if (monetary) {
                field.modifValeurInterne(new WDMonetaire(newstr).getString());
            } else {
                field.modifValeurInterne(newstr);
            }
            // on regarde s'il y a une modification a faire au niveau de
            // l'avancement automatique.
            autoAdvanceFocus(newstr);
            // on renvoie la chaine d'origine
            return str;
        }
        valid = false;
        if (forcedMode) {
            source.selectionnerTout();
        }
        return "";
    }

    /**
     * @see fr.pcsoft.wdjava.ui.mask.TextInputControl#format(fr.pcsoft.wdjava.ui.champs.EditableText,
     * java.lang.String, int, int, boolean, boolean,
     * fr.pcsoft.wdjava.ui.mask.TextInputControl)
     */
    @Override
    public String format(EditableText source, String str, int selStart, int selLength, boolean decimal, boolean keepText, TextInputControl other) {
        if (field == null) {
            DebugLog.log(messages[10]);
            return str;
        }
        if (selStart < 0) {
            return str;
        }
        this.keepText = keepText;
        str = normalize(str, decimal);
        String newstr = "";
        try {
            newstr = source.getTexteAffiche().substring(0, selStart) + str + source.getTexteAffiche().substring(selStart + selLength, source.getTexteAffiche().length());
        } catch (StringIndexOutOfBoundsException e) {
            return str;
        }
        if (newstr.matches(validationRegex)) {
            valid = true;
            newstr = newstr.replace(decimalSeparator, '.');
            if (percent) {
                newstr = String.valueOf(NumberParser.toDouble(newstr) / 100);
            }
            if (monetary) {
                field.modifValeurInterne(new WDMonetaire(newstr).getString());
            } else {
                field.modifValeurInterne(newstr);
            }
            // on regarde s'il y a une modification a faire au niveau de
            // l'avancement automatique.
            autoAdvanceFocus(newstr);
            // on renvoie la chaine d'origine
            return str;
        }
        valid = false;
        //Si le mode forcé est actif, alors on sélectionne tout le contenu
        if (forcedMode) {
            source.selectionnerTout();
        }
        return "";
    }

    /**
     * Contrôle si le focus doit-être avancé ou non.<br>
     *
     * @param value Valeur en cours de contrôle.
     */
    private void autoAdvanceFocus(String value) {
        if (field == null) {
            DebugLog.log(messages[10]);
            return;
        }
        if (field.isFinSaisieAutomatique()) {
            int length = value.length();
            int fractionlength = 0;
            int integerlength = 0;
            char currentchar;
            boolean hasSeparator = false;
            for (int i = 0; i < length; i++) {
                currentchar = value.charAt(i);
                if (Character.isDigit(currentchar)) {
                    if (hasSeparator) {
                        fractionlength++;
                    } else {
                        integerlength++;
                    }
                } else {
                    if ((currentchar == '.') || (currentchar == decimalSeparator)) {
                        hasSeparator = true;
                    }
                }
            }
            if ((fractionlength + integerlength >= totalDigits) || (hasDecimalComma && (fractionlength >= fractionDigits))) {
                ((TextValueField) field).transfererFocus();
            }
        }
    }

    /**
     * Normalisation de la valeur.
     *
     * @param str     Texte à normaliser.
     * @param decimal <code>true</code> pour de la décimal.
     * @return La valeur normalisée.
     */
    private String normalize(String str, boolean decimal) {
        return str;
    }

    public static final void notifyChange(int index, String overrided) {
    }

    /**
     * Parse le masque.
     *
     * @param str Masque de formatage.
     */
    private void parseMask(String str) {
        CharacterIterator it = new StringCharacterIterator(str);
        char c = it.first();
        String regex = "";
        String separator = "";
        while (it.getIndex() < it.getEndIndex()) {
            switch (c) {
                case '$':
                    if (it.getIndex() < str.length() - 1) {
                        if (str.charAt(it.getIndex() + 1) == '$') {
                            this.mask = this.mask.substring(0, it.getIndex()) + this.mask.substring(it.getIndex() + 1, this.mask.length());
                            it.next();
                        }
                    }
                    break;
                case '%':
                    if (it.getIndex() < str.length() - 1) {
                        if (str.charAt(it.getIndex() + 1) == '%') {
                            this.mask = this.mask.substring(0, it.getIndex()) + this.mask.substring(it.getIndex() + 1, this.mask.length());
                            it.next();
                            break;
                        }
                    }
                    this.percent = true;
                    break;
                case '+':
                    hasPlusSign = true;
                    break;
                case ',':
                    hasDecimalComma = true;
                    break;
                case '0':
                    if (firstDigitIndex == -1) {
                        firstDigitIndex = it.getIndex();
                    }
                    if (!hasDecimalComma) {
                        integerDigits++;
                    } else {
                        minFractionDigits++;
                        fractionDigits++;
                    }
                    totalDigits++;
                    break;
                case '9':
                    if (firstDigitIndex == -1) {
                        firstDigitIndex = it.getIndex();
                    }
                    if (!hasDecimalComma) {
                        integerDigits++;
                    } else {
                        fractionDigits++;
                    }
                    totalDigits++;
                    break;
                default:
                    break;
            }
            c = it.next();
        }
        // on traite la regex de validation en fonction des valeurs relevées
        // précédemment
        if (totalDigits == 0) {
            regex = messages[2];
        } else {
            if (hasPlusSign) {
                regex = messages[1];
                regex += messages[9] + integerDigits + "}";
            } else {
                regex += messages[9] + integerDigits + "}";
            }
            separator = StringUtils.escapeRegex(String.valueOf(decimalSeparator), false);
            if (hasDecimalComma) {
                regex += messages[5] + separator + messages[0];
                regex += messages[4] + separator + messages[8] + fractionDigits + messages[6];
            } else {
                regex += messages[5] + separator + messages[3];
            }
        }
        this.validationRegex = regex;
        // on initialise le premier decimalPattern
        this.decimalPattern = "";
        if (hasDecimalComma) {
            decimalPattern += messages[7];
        }
        decimalFormat.applyPattern(decimalPattern);
        // on traite le nombre minimal et maximal de digits après la virgule
        decimalFormat.setGroupingSize(0);
        decimalFormat.setMaximumIntegerDigits(integerDigits);
        decimalFormat.setMinimumIntegerDigits(1);
        if (hasDecimalComma) {
            decimalFormat.setMinimumFractionDigits(fractionDigits - minFractionDigits);
            decimalFormat.setMaximumFractionDigits(fractionDigits);
        }
    }

    /**
     * @see fr.pcsoft.wdjava.ui.mask.TextInputControl#setText(java.lang.String)
     */
    @Override
    public void setText(String str) {
        forcedMode = false;
        if (str.equals(VALUE_KEY_A)) {
            str = messages[13];
        } else if (str.equals(VALUE_KEY_B)) {
            str = messages[11];
        } else if (str.equals(VALUE_KEY_C)) {
            str = messages[12];
            forcedMode = true;
        }
        boolean isnew = !mask.equals("");
        // on réinitialise les caractères de contrôle du masque
        integerDigits = 0;
        fractionDigits = 0;
        totalDigits = 0;
        hasPlusSign = false;
        hasDecimalComma = false;
        percent = false;
        validationRegex = "";
        valid = true;
        decimalFormat = new DecimalFormat();
        DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
        String separateurdecimale;
        WDProjet prj = WDProjet.getInstance();
        if (monetary) {
            separateurdecimale = prj.getSeparateurDecimaleMonetaire();
        } else {
            separateurdecimale = prj.getSeparateurDecimale();
        }
        boolean decimalsymbolchanged = false;
        if (StringUtils.isEmpty(separateurdecimale)) {
            this.decimalSeparator = decimalFormatSymbols.getDecimalSeparator();
        } else {
            this.decimalSeparator = separateurdecimale.charAt(0);
            decimalFormatSymbols.setDecimalSeparator(this.decimalSeparator);
            decimalsymbolchanged = true;
        }
        String separateurmillier;
        if (monetary) {
            separateurmillier = prj.getSeparateurMillierMonetaire();
        } else {
            separateurmillier = prj.getSeparateurMillier();
        }
        if (StringUtils.isEmpty(separateurmillier)) {
            this.groupSeparator = NON_BREAKING_SPACE;
        } else {
            this.groupSeparator = separateurmillier.charAt(0);
        }
        if (decimalsymbolchanged) {
            decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        }
        //récupération du symbole monétaire associé
        currencySymbol = monetary ? WDProjet.getInstance().getSymboleMonetaire() : "";
        if ((monetary) && (StringUtils.isEmpty(currencySymbol))) {
            try {
                currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol();
            } catch (IllegalArgumentException exnotfound) {
                currencySymbol = "";
            }
        }
        // on parse le nouveau masque
        this.decimalPattern = "";
        this.firstDigitIndex = -1;
        this.minFractionDigits = 0;
        this.mask = str;
        parseMask(this.mask);
        // on met à jour la valeur si elle est initialisée
        if (isnew && (field != null)) {
            ((TextValueField) field).setValeur(((TextValueField) field).getValeur().getString());
        }
    }

    /**
     * @see fr.pcsoft.wdjava.ui.mask.TextInputControl#getNextSelectionEnd()
     */
    @Override
    public final int getNextSelectionEnd() {
        return 0;
    }

    /**
     * @see fr.pcsoft.wdjava.ui.mask.TextInputControl#getNextSelectionStart()
     */
    @Override
    public final int getNextSelectionStart() {
        return 0;
    }

    /**
     * @see fr.pcsoft.wdjava.ui.mask.TextInputControl#clear()
     */
    @Override
    public void clear() {
        mask = null;
        validationRegex = null;
        decimalFormat = null;
        decimalPattern = null;
        field = null;
    }

    /**
     * Indique si la valeur est valide ou non.<br>
     *
     * @return Etat de validité de la valeur.
     */
    @Override
    public boolean isValid() {
        return valid;
    }

    /**
     * Contrôle la valeur selon le masque.<br>
     *
     * @param value Valeur à contrôler.
     * @return {@link java.lang.String} Valeur formatée selon le masque.
     */
    public String formatValue(String value) {
        String result = "";
        if (forcedMode) {
            return value;
        }
        if (value.equals("")) {
            result = decimalFormat.format(0.0);
        } else {
            StringBuffer sb = new StringBuffer("");
            CharacterIterator it = new StringCharacterIterator(value);
            char c = it.first();
            boolean hasMinusSign = false;
            boolean hasDecimal = false;
            while ((it.getIndex() < it.getEndIndex())) {
                if (Character.isDigit(c)) {
                    sb.append(c);
                } else {
                    if ((c == decimalSeparator) && (!hasDecimal)) {
                        sb.append('.');
                        hasDecimal = true;
                    } else {
                        if ((c == '-') && (!hasMinusSign)) {
                            sb.append('-');
                            hasMinusSign = true;
                        }
                    }
                }
                c = it.next();
            }
            try {
                if (hasDecimal) {
                    double d = Double.parseDouble(sb.toString());
                    result = decimalFormat.format(d);
                } else {
                    long l = Long.parseLong(sb.toString());
                    result = decimalFormat.format(l);
                }
            } catch (Exception e) {
                // erreur de parsing on renvoie la valeur de base
                result = value;
            }
        }
        return result;
    }

    /**
     * Formate le texte de la valeur pour le rendu à l'écran.<br>
     *
     * @param value Valeur de base.
     * @return {@link String} Texte formaté selon le masque.
     */
    public String formatDisplay(String value) {
        value = value.replace(decimalSeparator, '.');
        // remplacement du séparateur décimal par un point
        double dv;
        if (forcedMode) {
            String valuetoparse = "";
            if (this.field != null) {
                valuetoparse = ((TextValueField) this.field).getString();
            } else {
                valuetoparse = value;
            }
            return StringUtils.formatNumber(NumberParser.toDouble(valuetoparse), 5182);
        }
        dv = NumberParser.toDouble(value);
        if ((dv == 0) && (field != null) && field.isMiseABlancSiZero()) {
            value = "";
            return value;
        }
        value = decimalFormat.format(dv);
        StringBuffer sb = new StringBuffer("");
        String plussign = "";
        // suppression du signe moins
        if (dv < 0) {
            plussign = "-";
            value = value.substring(1, value.length());
        }
        // on remplace tous les digit
        int j;
        int i;
        if (hasDecimalComma) {
            i = mask.indexOf(',') - 1;
            j = value.indexOf(decimalSeparator) - 1;
            if (j < -1) {
                j = value.length() - 1;
            }
        } else {
            i = mask.length() - 1;
            j = value.length() - 1;
        }
        boolean nomoredigit = j < 0;
        char c = 0;
        char m;
        for (; i >= 0; i--) {
            m = mask.charAt(i);
            if (!nomoredigit) {
                c = value.charAt(j);
            }
            if ((!nomoredigit) && (c == '-')) {
                j--;
            }
            switch (m) {
                case '0':
                    if (!nomoredigit) {
                        sb.insert(0, c);
                        j--;
                    } else {
                        sb.insert(0, '0');
                    }
                    break;
                case '9':
                    if (!nomoredigit) {
                        sb.insert(0, c);
                        j--;
                    }
                    break;
                case '.':
                case ' ':
                    // contrôle de la position du premier caractère
                    if (i < firstDigitIndex) {
                        sb.insert(0, m);
                    } else {
                        if (!nomoredigit) {
                            sb.insert(0, groupSeparator);
                        }
                    }
                    break;
                case '+':
                    sb.insert(0, plussign);
                    break;
                case '$':
                    sb.insert(0, currencySymbol);
                    break;
                default:
                    sb.insert(0, m);
            }
            if ((!nomoredigit) && j < 0) {
                nomoredigit = true;
                j = 0;
            }
        }
        // on formate la partie fractionnaire si nécessaire
        if (hasDecimalComma) {
            i = mask.indexOf(',') + 1;
            j = value.indexOf(decimalSeparator) + 1;
            // insertion du séparateur
            if (j == 0) {
                // nombre entier
                j = value.length();
            } else {
                // nombre décimal
                sb.append(decimalSeparator);
            }
            nomoredigit = j >= value.length();
            for (; i < mask.length(); i++) {
                m = mask.charAt(i);
                if (!nomoredigit) {
                    c = value.charAt(j);
                }
                switch (m) {
                    case '0':
                    case '9':
                        if (!nomoredigit) {
                            sb.append(c);
                            j++;
                        }
                        break;
                    case '.':
                    case ' ':
                        if (!nomoredigit) {
                            sb.append(groupSeparator);
                        } else {
                            sb.append(' ');
                        }
                        break;
                    case '+':
                        sb.append(plussign);
                        break;
                    case '$':
                        sb.append(currencySymbol);
                        break;
                    default:
                        sb.append(m);
                }
                if ((!nomoredigit) && (j >= value.length())) {
                    nomoredigit = true;
                    j = 0;
                }
            }
        }
        value = sb.toString();
        return value;
    }

    /**
     * Permet de savoir si le masque contient du formatage ou non.<br>
     *
     * @return <code>true</code> si le formatage
     * contient un signe de virgule ou de pourcentage.
     */
    public boolean hasFormatting() {
        return hasDecimalComma || percent;
    }

    /**
     * Formate la valeur.<br>
     *
     * @param value Valeur à formater.
     * @return Valeur avec masque appliqué.
     */
    public String setNumericValue(String value) {
        String result;
        if (field == null) {
            DebugLog.log(messages[10]);
            return value;
        }
        double dlv = NumberParser.toDouble(value);
        if (monetary) {
            field.modifValeurInterne(new WDMonetaire(value).getString());
        } else {
            if (dlv - (int) dlv == 0) {
                field.modifValeurInterne(new WDEntier(dlv).getString());
            } else {
                field.modifValeurInterne(new WDReel(dlv).getString());
            }
        }
        //traitement du pourcentage si besoin.
        if (percent) {
            dlv *= 100;
        }
        boolean round = false;
        int integerdigitcount = integerDigits;
        if ((hasPlusSign) && (dlv < 0)) {
            integerdigitcount++;
        }
        int n = new Long((long) dlv).toString().length();
        round = n > integerdigitcount;
        if (round) {
            StringBuffer roundedtext = new StringBuffer("");
            for (int j = 0; j < integerDigits; j++) {
                roundedtext.append('+');
            }
            result = roundedtext.toString();
        } else {
            result = formatDisplay(dlv + "");
        }
        return result;
    }

    public final boolean hasPlusSignFlag() {
        return this.hasPlusSign;
    }

    public final boolean hasDecimalCommaFlag() {
        return this.hasDecimalComma;
    }

    /**
     * Décodage de la chaine.
     */
    private static String decodeString(char[] acharparam) {
        int j = acharparam.length;
        for (int i = 0; j > i; i++) {
            char current = acharparam[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 37;
                    break;
            }
            acharparam[i] = (char) (key ^ current);
        }
        return new String(acharparam).intern();
    }

    /**
     * Conversion en tableau de caractères.<br>
     *
     * @param s Chaine à convertir.
     * @return Le tableau de caractères.
     */
    private static char[] toCharArray(String s) {
        char ac[] = s.toCharArray();
        if (ac.length == 1) {
            ac[0] ^= 0x25;
        }
        return ac;
    }
}
