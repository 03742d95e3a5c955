/*
 * Span that sets one typeface on the TextPaint for both measuring and drawing a run of text.
 */
package fr.pcsoft.wdjava.ui.markup;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Applies a typeface to a run of text.
 */
final class FontSpan extends MetricAffectingSpan {
	private final Typeface typeface;

	FontSpan(Typeface typeface) {
		this.typeface = typeface;
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		// Drawing goes through the measuring path, so layout widths and drawn glyphs use the same
		// typeface.
		updateMeasureState(paint);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		paint.setTypeface(typeface);
	}
}
