/*
 * Turns markup strings into styled text for TextViews. Text containing the escape char is parsed
 * into a SpannedTextBuilder and set as spannable, and other text is set unchanged as normal text.
 */
package fr.pcsoft.wdjava.ui.markup;

import android.widget.TextView;

public class MarkupViews {
	public static final CharSequence toSpannedText(String text) {
		SpannedTextBuilder t = new SpannedTextBuilder();
		MarkupParser.parseMarkup(text, t);
		return t;
	}

	public static final void setMarkupText(TextView view, String text) {
		if (MarkupParser.hasMarkup(text)) {
			view.setText(toSpannedText(text), TextView.BufferType.SPANNABLE);
		} else {
			view.setText(text, TextView.BufferType.NORMAL);
		}
	}
}
