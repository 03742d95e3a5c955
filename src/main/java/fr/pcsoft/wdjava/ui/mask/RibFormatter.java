/*
 * Upper-cases input and, when a single digit or space is typed, appends a space once the displayed
 * text without spaces holds 4, 9 or 20 characters. It then moves the shared InputMask caret
 * positions past that space.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;
import fr.pcsoft.wdjava.core.util.StringUtils;

class RibFormatter implements TextFormatter {
	final InputMask parent;

	RibFormatter(InputMask _parent){
		parent = _parent;
	}

	@Override
	public String format(String _input, int _cursor, EditableText _source) {
		_input = _input.toUpperCase();
		if(_input.length()==1){
			char _ch = _input.charAt(0);
			if(Character.isDigit(_ch) || _ch == ' '){
				String _sTexte = _source.getTexteAffiche();
				String _sTexteSpaceLess = StringUtils.replace(_sTexte," ","");
				int _spaceLessLength = _sTexteSpaceLess.length();
				// Counts are taken before the keystroke: with "1234" shown and "5" typed, the
				// input becomes "5 ".
				if((_spaceLessLength == 4 || _spaceLessLength == 9 || _spaceLessLength == 20)){
					//on met un espace en fin de texte et on deplace le curseur apres celui-ci.
					_input+=" ";
					// The +2 covers the typed character and the added space, counted on the text
					// with its spaces, so the example above puts the caret at 6.
					InputMask.matchPositions[0] = _sTexte.length()+2;
					InputMask.matchPositions[1] = _sTexte.length()+2;
				}
			}
		}
		return _input;
	}
}
