/*
 * Auto-inserts a dot after a typed digit when the caret is at the end of the displayed text and
 * the character before it is also a digit, then moves the shared InputMask caret positions past
 * the dot.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;

class DotAfterDigitFormatter implements TextFormatter {
	final InputMask parent;

	DotAfterDigitFormatter(InputMask _parent){
		parent = _parent;
	}

	@Override
	public String format(String _input, int _cursor, EditableText _source) {
		if(_input.length()==1){
			String _texte = _source.getTexteAffiche();
			// All five tests must hold: no selection, caret at the end of the text, a digit before
			// the caret, a digit typed, and a text length that stays under 14 once the character
			// is added. With "12" shown and "3" typed at caret 2, the input becomes "3." and both
			// match positions are set to 4.
			if(_source.getDebutSelection() == _source.getFinSelection() && _cursor>=1 && _cursor == _texte.length() && Character.isDigit(_texte.charAt(_cursor-1))
					&& Character.isDigit(_input.charAt(0))
					&& _texte.length()+1<14){
				_input += ".";
				InputMask.matchPositions[0] = _source.getDebutSelection()+2;
				InputMask.matchPositions[1] = _source.getDebutSelection()+2;
			}
		}
		return _input;
	}
}
