/*
 * Rebuilds non-empty input from its digits alone, grouped in pairs joined by dots. When the digit
 * count is odd, a single leading digit is split off first.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;

class PairDotFormatter implements TextFormatter {
	final InputMask parent;

	PairDotFormatter(InputMask _parent){
		parent = _parent;
	}

	@Override
	public String format(String _input, int _cursor, EditableText _source) {
		// Empty input comes back unchanged, while non-empty input with no digits comes back as an
		// empty string.
		if(!_input.equals("")) {
			StringBuffer sb = new StringBuffer();

			int _length = _input.length(), first = 1;
			char c;
			StringBuffer chars = new StringBuffer();
			for(int i = 0; i < _length; i++) {
				c = _input.charAt(i);
				if(Character.isDigit(c)) chars.append(c);
			}

			int _totalChars = chars.length();
			// With an odd count, the first digit stands alone: "12345" gives "1.23.45", and a lone
			// "7" gives "7" with no dot. With an even count, "1234" gives "12.34".
			if(_totalChars%2 != 0) {
				sb.append(chars.charAt(0));
				if(_totalChars>1) {
					sb.append('.');
				}
			}else {
				//si c'est pair, la premiere lettre n'est pas traitee a part
				first = 0;
			}

			// The loop starts at the first index of a pair, so i+1 is always inside the string for
			// both the odd and the even start.
			for(int i = first; i < _totalChars;i+=2) {
				sb.append(chars.charAt(i));
				sb.append(chars.charAt(i+1));
				if(i+2<_totalChars) {
					sb.append('.');
				}
			}
			_input = sb.toString();
		}
		return _input;
	}
}
