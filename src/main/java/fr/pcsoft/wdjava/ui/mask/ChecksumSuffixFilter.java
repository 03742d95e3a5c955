package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.EditableText;

/**
 * Filtre ajoutant automatiquement la clé de contrôle à la saisie du
 * huitième chiffre.
 */
class ChecksumSuffixFilter implements TextFormatter {
	/**
	 * Masque de saisie associé au filtre
	 */
	final InputMask inputMask;

	ChecksumSuffixFilter(InputMask inputMask) {
		super();
		this.inputMask = inputMask;
	}

	@Override
	public String format(String allText, int addedTextPosition, EditableText editor) {
		if (allText.length() == 1){
			char addedChar =  allText.charAt(0);
			if(Character.isDigit(addedChar)) {
				String sourceText = editor.getTexteAffiche();
				if(sourceText.length()==7
						&& addedChar>'/'
						&& addedChar<':') {
					String tempPrefix = sourceText + allText;

					/**
					 * Génération de la clé de contrôle
					 */
					allText+=StringUtils.checkDigit(tempPrefix);
	
					/**
					 * Et on positionne aussi la position de sélection
					 * du nouveau texte dans le champs
					 */
				    InputMask.matchPositions[0] = 8;
					InputMask.matchPositions[1] = 9;
				}
			}
		}
		return allText;
	}
}
