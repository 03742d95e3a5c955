/*
 * Checks that a string with escape-coded markup strips to plain text and, when set on a TextView,
 * becomes the same text with spans placed where the codes stood.
 */
package fr.pcsoft.wdjava.ui.markup;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** R38 markup to plain text and to spans. */
@RunWith(RobolectricTestRunner.class)
public class MarkupTest {
	@Test
	public void markupToPlainTextAndSpans() {
		// In the plain text, "jàmm" spans 0–4, " ak " spans 4–8 and "jërëjëf" spans 8–15.
		String text = "\033PS+\033PB+jàmm\033PB-\033PS- ak \033PS-\033PB+jërëjëf\033PB-";
		assertEquals("jàmm ak jërëjëf", MarkupParser.stripMarkup(text));
		TextView view = new TextView(RuntimeEnvironment.getApplication());
		MarkupViews.setMarkupText(view, text);
		Spanned spanned = (Spanned) view.getText();
		assertEquals("jàmm ak jërëjëf", spanned.toString());
		StyleSpan[] bold = spanned.getSpans(0, spanned.length(), StyleSpan.class);
		// There is one style span for each \033PB+ … \033PB- run.
		assertEquals(2, bold.length);
		assertEquals(0, spanned.getSpanStart(bold[0]));
		assertEquals(4, spanned.getSpanEnd(bold[0]));
		assertEquals(8, spanned.getSpanStart(bold[1]));
		assertEquals(15, spanned.getSpanEnd(bold[1]));
		// The \033PS+ opened at 0 closes at the \033PS- after "jàmm".
		UnderlineSpan[] under = spanned.getSpans(0, spanned.length(), UnderlineSpan.class);
		assertEquals(4, spanned.getSpanEnd(under[0])); // a second "off" leaves it closed
	}
}
