/*
 * Copies the input while putting a space before its 4th, 7th and 10th characters.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.EditableText;

class SpaceGroupingFormatter implements TextFormatter {
	final InputMask parent;

	SpaceGroupingFormatter(InputMask _parent){
		parent = _parent;
	}

	@Override
	public String format(String _input, int _cursor, EditableText _source) {
		//group par 3 secable
		int _len = _input.length();
		StringBuffer _format = new StringBuffer(_len+3);
		int i = 0;
		int n = 0;
		char _ch;
		while(i<_len){
			_ch = _input.charAt(i);
			// The n <= 9 limit stops grouping after three spaces: "1234567890123" gives "123 456
			// 789 0123".
			if(n>0 && n % 3 == 0 && n <= 9){
				_format.append(' ');
			}
			_format.append(_ch);
			n++;
			i++;
		}
		return _format.toString();
	}
}
