/*
 * Maps characters of the input through StringUtils.translate, using two strings decoded when the
 * class loads. The second entry is passed before the first, and no caret or source state is
 * involved.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;
import fr.pcsoft.wdjava.core.util.StringUtils;

class ReplaceFormatter implements TextFormatter {
	/**
	 * Decoded once at class load; both entries are fixed for all instances.
	 */
	private static final String[] _replacement=new String[]{decode(toChars("")),
			decode(toChars(""))};
	final InputMask parent;


	ReplaceFormatter(InputMask _parent){
		parent = _parent;
	}

	// XOR-decodes a masked string literal
	private static String decode(char[] _chars){
		// Same in-place scheme as the other decoder, but with this class's own five keys cycled by
		// index modulo 5.
		int _length = _chars.length;
		for (int i = 0; _length > i; i++){
			char _ch = _chars[i];
			int _key;
			switch (i % 5) {
				case 0:
					_key = 75;
					break;
				case 1:
					_key = 66;
					break;
				case 2:
					_key = 41;
					break;
				case 3:
					_key = 79;
					break;
				default:
					_key = 56;
					break;
			}
			_chars[i] = (char) (_key ^ _ch);
		}
		return new String(_chars).intern();
	}

	private static char[] toChars(String s){
		char[] _chars = s.toCharArray();
		// A single-character array gets one extra XOR before decode.
		if(_chars.length == 1){
			_chars[0]^=0x38;
		}
		return _chars;
	}

	@Override
	public String format(String _input, int _cursor, EditableText _source) {
		// The argument order matters: _replacement[1] is passed before _replacement[0].
		return StringUtils.translate(_input,_replacement[1],_replacement[0]);
	}
}
