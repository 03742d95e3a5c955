package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableText;

/**
 * Filtre de saisie ISBN : ajout automatique des séparateurs - et calcul de
 * la clé de contrôle.
 */
class IsbnCheckDigitFilter implements TextFormatter {

	/**
	 * Masque de saisie associé au filtre
	 */
	final InputMask inputMask;

	IsbnCheckDigitFilter(InputMask inputMask) {
		super();
		this.inputMask = inputMask;
	}

	@Override
	public String format(String allText, int addedTextPosition, EditableText editor) {
		if (allText.length() == 1){
			char addedChar = allText.charAt(0);
			if (Character.isDigit(addedChar) || addedChar == '-') {
				String sourceText = editor.getTexteAffiche();
				String[] tabSplit = sourceText.split("-", -1);
				int idStep = tabSplit.length - 1;
				int len = tabSplit[idStep].length();
				switch (idStep) {
				/**
				 * Etape un
				 */
				case 0:
					if (len == 5 && addedChar != '-') {
						allText = "";
					} else if (Character.isDigit(addedChar)
							&& len == 4) {
						/**
						 * Ajout automatique du séparateur -
						 */
						allText += '-';

						InputMask.matchPositions[0] = sourceText.length() + 2;
						InputMask.matchPositions[1] = sourceText.length() + 2;
					}
					break;
				/**
				 * Etape deux
				 */
				case 1:
					if (len == (8 - tabSplit[0].length())
							&& addedChar != '-') {
						allText = "";
					} else if (Character.isDigit(addedChar)
							&& len == (7 - tabSplit[0].length())) {

						/**
						 * Ajout automatique du séparateur -
						 */
						allText += '-';

						/**
						 * Et on positionne aussi la position de sélection du
						 * nouveau texte dans le champs
						 */
						InputMask.matchPositions[0] = sourceText.length() + 2;
						InputMask.matchPositions[1] = sourceText.length() + 2;
					}
					break;
				/**
				 * Etape trois
				 */
				case 2:
					if (len == (9 - (tabSplit[0].length() + tabSplit[1]
							.length()))
							&& addedChar != '-') {
						allText = "";
					} else if (Character.isDigit(addedChar)
							&& len == (8 - (tabSplit[0].length() + tabSplit[1]
									.length()))) {

						/**
						 * Ajout automatique du séparateur -
						 */
						String tempText = allText + '-';

						String digits = StringUtils
								.replace(
										sourceText.substring(0,
												addedTextPosition)
												+ tempText
												+ sourceText.substring(addedTextPosition),
										"-", "");

						int n = digits.length();
						int nSum = 0;
						for (int i = 0; i < n; i++) {
							nSum += (Character.digit(digits.charAt(i), 10) * (10 - i));
						}
						nSum = 11 - (nSum % 11);
						if (nSum == 11) {
							nSum = 0;
						}
						if (nSum != 10) { 
							tempText += nSum;
						} else {
							tempText += "X";
						}

						/**
						 * Et on positionne aussi la position de sélection du
						 * nouveau texte dans le champs
						 */
						InputMask.matchPositions[0] = sourceText.length()
								+ tempText.length();
						InputMask.matchPositions[1] = sourceText.length()
								+ tempText.length();
						allText = tempText;
					}
					break;
				/**
				 * Etape quatre
				 */
				case 3:
					if (!Character.isDigit(addedChar) && addedChar != 'X') {
						allText = "";
					}
					break;

				default:
					break;
				}
			}
		}
		return allText;
	}
}
