package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;
import fr.pcsoft.wdjava.core.util.StringUtils;

class UpperCaseFormatter2 implements TextFormatter {
	final InputMask parent;

	UpperCaseFormatter2(InputMask _parent){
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
				int _inputCode = _sTexteSpaceLess.length();
				if((_inputCode == 4 || _inputCode == 9 || _inputCode == 20)){
					//on met un espace en fin de texte et on deplace le curseur apres celui-ci.
					_input+=" ";
					InputMask.matchPositions[0] = _sTexte.length()+2;
					InputMask.matchPositions[1] = _sTexte.length()+2;
				}
			}
		}
		return _input;
	}
}
