package fr.pcsoft.wdjava.ui.mask;

import java.util.Arrays;

/**
 * Editeur de masque de champs
 */
public class MaskedTextBuffer {

	/**
	 * Caractères déclarés comme formatteur de saisie
	 */
	private final char[] maskChars = { //
	'#', // chiffre obligatoire
			'U' }; // Majuscule

	/**
	 * elements de masque de saisie
	 */
	private String mask;

	/**
	 * Texte affiché dans le champ
	 */
	private String displayText;

	/**
	 * Curseur actuel
	 */
	private int cursor;

	/**
	 * Caractère d'échappement
	 */
	private final char escapeChar;

	/**
	 * Crée un formateur de mot de saisie vide
	 */
	public MaskedTextBuffer() {
		super();
		escapeChar = '\'';
		this.mask = "";
		this.displayText = "";
		this.cursor = 0;
	}

	/**
	 * Renvoie '\u0004' si le caractère ne correspond pas au caractère du masque
	 */
	private char matchMaskChar(char ch, char maskChar) {
		switch (maskChar) {
		case '#':
			if (Character.isDigit(ch)) {
				return ch;
			} else {
				break;
			}

		case 'U':
			if (Character.isLetter(ch)) {
				return Character.toUpperCase(ch);
			} else {
				break;
			}

		default:
			break;
		}
		return '\u0004';
	}

	/**
	 * Renvoie le texte affiché
	 *
	 * @return Le texte affiché
	 */
	public String getDisplayText() {
		return this.displayText;
	}

	/**
	 * Applique la donnée saisie sur le masque avec la position de fin d'ajout
	 *
	 * @param nSelStart  Position de début de la sélection
	 * @param nSelLength Longueur de la sélection
	 * @param add        Texte ajouté à l'endroit de la sélection
	 */
	public void applyInput(int nSelStart, int nSelLength, String add) {
		int done = 0;
		int len = mask.length();
		StringBuffer finalText = new StringBuffer(displayText);
		int index = 0;
		for (int i = 0; i < len; i++) {
			char ch = mask.charAt(i);
			if (Arrays.binarySearch(maskChars, ch) > -1) {
				/**
				 * Remplacement des caractères du buffer
				 */
				if (i - done >= nSelStart) {
					/**
					 * S'il reste des caractères à ajouter
					 */
					if (index < add.length()) {
						/**
						 * Test si le modèle est valide : On test le caractère
						 * de la position à remplacer afin de valider l'ajout
						 */
						char tmpChar = this.matchMaskChar(add.charAt(index),
								ch);
						if (tmpChar == '\u0004') {
							/**
							 * Si le masque ne coïncide pas, on quitte avec
							 * l'état "Rien n'a été rentré"
							 */
							return;
						} else {
							finalText.setCharAt(i - done, tmpChar);
						}
						/**
						 * On incrémente le compteur des caractères ajoutés
						 */
						++index;
					} else {
						/**
						 * Sinon, on teste si le nombre de caractères ajouté
						 * n'atteint pas la longueur de la sélection
						 */
						if (index < nSelLength) {
							/**
							 * On remplace par le caractère '_' le cractère de
							 * la position
							 */
							finalText.setCharAt(i - done, '_');
							/**
							 * On incrémente le compteur des caractères ajoutés
							 */
							++index;
						} else {
							break;
						}
					}
				}
			} else {
				/**
				 * Les caractères d'échappement ''' seront supprimés donc on fait
				 * sauter la boucle d'affichage du buffer
				 */
				if (ch == escapeChar) {
					/**
					 * On incrémente le compteur des caractères supprimés
					 */
					++done;
					++i;
				}
			}
		}

		/**
		 * On positionne le curseur à la position de fin d'ajout du texte
		 */
		cursor = Math.min(len, add.length() + nSelStart);

		/**
		 * Validation de la saisie
		 */
		this.displayText = finalText.toString();
	}

	/**
	 * Applique la donnée saisie sur le masque
	 *
	 * @param add Texte ajouté à l'endroit de la sélection
	 */
	public void applyInput(String add) {
		applyInput(0, this.displayText.length(), add);
	}

	/**
	 * Libère le formateur de saisie
	 */
	public void clear() {
		mask = null;
		displayText = null;
	}

	/**
	 * Charge le masque de saisie
	 *
	 * @param sMask Masque de saisie
	 */
	public void setMask(String sMask) {
		mask = sMask;
		int n = sMask.length();
		StringBuffer result = new StringBuffer(
				sMask.length());
		for (int i = 0; i < n; i++) {
			char ch = sMask.charAt(i);
			if (Arrays.binarySearch(maskChars, ch) > -1) {
				result.append('_');
			} else {
				if (ch == escapeChar) {
					if (++i < n) {
						result.append(sMask.charAt(i));
					}
				} else {
					result.append(ch);
				}
			}
		}
		displayText = result.toString();
	}

	/**
	 * Renvoie la position du curseur après la dernière saisie appliquée
	 *
	 * @return La position du curseur
	 */
	public int getCursorPosition() {
		return this.cursor;
	}
}
