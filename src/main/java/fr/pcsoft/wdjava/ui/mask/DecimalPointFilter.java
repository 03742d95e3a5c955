package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;

/**
 * Filtre empêchant la saisie d'un second point à la suite d'un point en fin
 * de texte.
 */
class DecimalPointFilter implements TextFormatter {

	/**
	 * Masque de saisie associé au filtre
	 */
	final InputMask inputMask;

	DecimalPointFilter(InputMask inputMask) {
		super();
		this.inputMask = inputMask;
	}

	@Override
	public String format(String allText, int addedTextPosition, EditableText editor) {
		if(allText.length() == 1) {
			char addedChar = allText.charAt(0);
			if (Character.isDigit(addedChar) || addedChar == '.') {
				String sourceText = editor.getTexteAffiche();
				int len = sourceText.length();
				if (addedChar == '.' && len >0){
					if(sourceText.charAt(len-1) == '.' && editor.getDebutSelection() == editor.getFinSelection() && editor.getFinSelection() == len) {
						allText = "";
					}
				}
			}
		}
		return allText;
	}
}
