package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;

/**
 * Masque de saisie et d'affichage d'un champ de saisie.
 * <p>
 * Texte : masque prédéfini désigné par son code (0 : tous caractères), numérique et monétaire : masque
 * numérique (NumericMaskFormatter), date et heure : masque de date (DateTimeMaskEditor).
 */
public class InputMask {

	public static final int TEXTE = 0;
	public static final int NUMERIQUE = 1;
	public static final int MONETAIRE = 2;
	public static final int DATE = 3;
	public static final int HEURE = 4;

	/**
	 * Sélection (début, fin) à poser dans le champ après la dernière saisie ; -1 si le formateur n'en impose pas
	 */
	public static final int[] matchPositions = new int[2];

	private final EditableText champ;
	private final int type;
	private TextFormatter saisie, affichage;
	private TextInputControl controleSaisie, controleAffichage;

	public InputMask(EditableText champ, int type) {
		this.champ = champ;
		this.type = type;
	}

	public void setMasqueSaisie(String masque) {
		if (type == TEXTE) {
			// Text masks use a numbered formatter; other types use a numeric or date control.
			saisie = creerFormateur(masque);
		} else {
			controleSaisie = creerControle(masque);
		}
	}

	/**
	 * Masque d'affichage ; vide : celui de saisie
	 */
	public void setMasqueAffichage(String masque) {
		if (type == TEXTE) {
			affichage = creerFormateur(masque);
		} else {
			// An empty mask leaves no display control, so the input control is used.
			controleAffichage = masque.equals("") ? null : creerControle(masque);
		}
	}

	private TextInputControl creerControle(String masque) {
		// DATE and HEURE get the date editor, with the flag set only for DATE. Other types get the
		// numeric formatter, with the flag set for MONETAIRE.
		TextInputControl controle = type >= DATE ? new DateTimeMaskEditor(champ, type == DATE) : new NumericMaskFormatter(champ, type == MONETAIRE);
		controle.setText(masque);
		return controle;
	}

	private TextFormatter creerFormateur(String masque) {
		// An empty mask, or an unknown number, gives no formatter. Text that is not a number
		// throws NumberFormatException.
		switch (masque.equals("") ? 0 : Integer.parseInt(masque)) {
		case 1: return new UpperCaseFormatter(this);
		case 2: return new LowerCaseFormatter(this);
		case 3: return new NormalizedUpperCaseFormatter(this); // majuscules sans accents
		case 4: return new RibFormatter(this); // RIB : groupes 5, 5, 11, 2
		case 5: return new SpaceInsertFormatter(this); // IBAN : groupes de 4
		case 6: return new PairDotFormatter(this); // téléphone (valeur entière) : 01.23.45.67.89
		case 7: return new GroupSpaceFormatter(this); // SIREN : groupes de 3
		case 8: return new SpaceGroupingFormatter(this); // SIRET : 3, 3, 3 puis le reste
		case 9: return new DotAfterDigitFormatter(this); // téléphone saisi : un point après chaque paire
		case 10: return new DecimalPointFilter(this);
		case 11: return new CheckDigitFormatter(this); // SIREN ou SIRET : clé après 8 ou 13 chiffres
		case 12: return new ShortCheckDigitFormatter(this); // SIREN : clé après 8 chiffres
		case 13: return new ChecksumSuffixFilter(this); // SIREN : clé après 8 chiffres
		case 14: return new EanCheckDigitFilter(this); // EAN 13 avec séparateurs et clé
		case 15: return new IsbnCheckDigitFilter(this); // ISBN 10 avec séparateurs et clé
		case 16: return new AmpersandFormatter(this);
		case 17: return new ReplaceFormatter(this);
		case 18: return new CharacterMapFilter(this);
		case 19: return new InvertedMapFilter(this);
		case 20: return new SubstitutionFilter(this);
		case 21: return new SwappedMapFilter(this);
		case 22: return new TrimmingSubstitutionFilter(this);
		case 23: return new EncodedReplaceFormatterA(this);
		case 24: return new EncodedReplaceFormatterB(this);
		case 25: return new EncodedReplaceFormatterC(this);
		case 26: return new EncodedReplaceFormatterD(this);
		case 27: return new EncodedReplaceFormatterE(this);
		case 28: return new EncodedReplaceFormatterF(this);
		case 29: return new EncodedReplaceFormatterG(this);
		case 30: return new EncodedReplaceFormatterH(this);
		case 31: return new EncodedReplaceFormatterI(this);
		case 32: return new EncodedReplaceFormatterJ(this);
		case 33: return new EncodedReplaceFormatterK(this);
		case 34: return new EncodedReplaceFormatterL(this);
		default: return null;
		}
	}

	/**
	 * Saisie de texte à la place d'une partie du texte du champ (la sélection pour une frappe).
	 *
	 * @param texte Texte saisi
	 * @param debut Début de la partie remplacée
	 * @param fin Fin de la partie remplacée
	 * @return Le texte du champ après la saisie (inchangé hors sélection si le masque la refuse) ; la sélection à
	 * poser est alors dans matchPositions
	 */
	public String saisir(String texte, int debut, int fin) {
		String avant = champ.getTexteAffiche();
		// Reset on each call so that an earlier input's selection is not reused.
		matchPositions[0] = matchPositions[1] = -1;
		if (controleSaisie instanceof DateTimeMaskEditor) {
			// l'éditeur de date renvoie le texte complet et la position suivante
			texte = controleSaisie.format(champ, texte, debut, fin - debut, null);
			matchPositions[0] = controleSaisie.getNextSelectionStart();
			matchPositions[1] = controleSaisie.getNextSelectionEnd();
			// Returned without splicing into the existing text.
			return texte;
		}
		if (controleSaisie != null) {
			texte = controleSaisie.format(champ, texte, debut, fin - debut, null);
		} else if (saisie != null) {
			texte = saisie.format(texte, debut, champ);
		}
		if (matchPositions[0] < 0) {
			// By default the cursor goes after the inserted text. For example, debut 2 with
			// formatted text "ab" gives 4.
			matchPositions[0] = matchPositions[1] = debut + texte.length();
		}
		// Requires 0 <= debut <= fin <= the length of the displayed text.
		return avant.substring(0, debut) + texte + avant.substring(fin);
	}

	/**
	 * Texte affiché pour une valeur du champ (masque d'affichage, sinon celui de saisie).
	 */
	public String formaterAffichage(String valeur) {
		TextInputControl controle = controleAffichage != null ? controleAffichage : controleSaisie;
		if (controle instanceof NumericMaskFormatter) {
			return ((NumericMaskFormatter) controle).setNumericValue(valeur);
		}
		if (controle != null) {
			// Any control that is not numeric is taken to be the date editor.
			return ((DateTimeMaskEditor) controle).applyValueFrom(valeur, false, null);
		}
		TextFormatter formateur = affichage != null ? affichage : saisie;
		// With no mask, the value is shown as it is.
		return formateur != null ? formateur.format(valeur, 0, champ) : valeur;
	}
}
