/*
 * Lower-cases each chunk of input the mask passes through and returns null input as is; the parent
 * mask reference is stored but not read here.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;

class LowerCaseFormatter implements TextFormatter {
	final InputMask parent;

	LowerCaseFormatter(InputMask _parent){
		parent = _parent;
	}

	@Override
	public String format(String _input, int _cursor, EditableText _source) {
		return _input != null ? _input.toLowerCase() : _input;
	}
}
