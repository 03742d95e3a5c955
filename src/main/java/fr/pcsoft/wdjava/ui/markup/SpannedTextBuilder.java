/*
 * Builds styled text from parser callbacks by appending text runs and anchoring spans at the
 * current end. Each style change opens a zero-length INCLUSIVE_INCLUSIVE span at the end, so text
 * appended later grows inside it. Switching underline, bold or italic off closes open spans by
 * setting them again from their start to the current end as EXCLUSIVE_EXCLUSIVE. Size, color and
 * font spans have no off call and are never closed here.
 */
package fr.pcsoft.wdjava.ui.markup;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import fr.pcsoft.wdjava.ui.bitmap.ImageUtils;
import fr.pcsoft.wdjava.ui.font.FontFactory;
import fr.pcsoft.wdjava.ui.font.ResolvedFont;

final class SpannedTextBuilder extends SpannableStringBuilder implements MarkupHandler {
    SpannedTextBuilder() {
    }

    public void applySize(TextAttribute key, double size) {
        int len = length();
        switch (key) {
            case FONT_SIZE:
                // The point size is converted to pixels by FontFactory and then through
                // ImageUtils.toPointsDouble, and truncated to an int.
                setSpan(new AbsoluteSizeSpan((int) ImageUtils.toPointsDouble(FontFactory.pointsToPixels(size))), len, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            case UNDERLINE:
            case FOREGROUND:
            case BACKGROUND:
            case FONT_NAME:
            case BOLD:
            case ITALIC:
            default:
                return;
        }
    }

    public void applyColor(TextAttribute key, int color) {
        int len = length();
        switch (key) {
            case FOREGROUND:
                setSpan(new ForegroundColorSpan(color), len, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                break;
            case BACKGROUND:
                setSpan(new BackgroundColorSpan(color), len, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                break;
            case FONT_SIZE:
            case FONT_NAME:
            case UNDERLINE:
            case BOLD:
            case ITALIC:
            default:
                return;
        }
    }

    public void applyFont(TextAttribute key, String name) {
        int len = length();
        switch (key) {
            case FONT_NAME:
                // Style 0 asks for the plain typeface; a name that does not resolve (null) adds no
                // span.
                Typeface font = ResolvedFont.createTypeface(name, 0);
                if (font != null) {
                    setSpan(new FontSpan(font), len, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            case BACKGROUND:
            case FONT_SIZE:
            case FOREGROUND:
            case UNDERLINE:
            case BOLD:
            case ITALIC:
            default:
        }
    }

    public void applyFlag(TextAttribute key, boolean value) {
        int len = length();
        int i;
        switch (key) {
            case UNDERLINE:
                if (value) {
                    setSpan(new UnderlineSpan(), len, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    // extend the last open underline up to the current end
                    UnderlineSpan[] spans = getSpans(0, len, UnderlineSpan.class);
                    i = spans != null ? spans.length : 0;
                    // Only the last span that getSpans returns is examined; if it is already
                    // closed, the off call does nothing.
                    if (i > 0 && getSpanFlags(spans[i - 1]) == Spanned.SPAN_INCLUSIVE_INCLUSIVE) {
                        UnderlineSpan span = spans[i - 1];
                        int start = getSpanStart(span);
                        removeSpan(span);
                        // Setting the same span object again changes its range and flags:
                        // underline on at length 3 and off at length 8 gives a closed span over
                        // 3..8.
                        setSpan(span, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                break;
            case BOLD:
            case ITALIC:
                if (value) {
                    setSpan(key == TextAttribute.BOLD ? new StyleSpan(Typeface.BOLD) : new StyleSpan(Typeface.ITALIC), len, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    // extend every open span of this style up to the current end
                    StyleSpan[] spans = getSpans(0, len, StyleSpan.class);
                    i = spans != null ? spans.length : 0;
                    if (i > 0) {
                        i--;
                        while (i >= 0) {
                            StyleSpan span = spans[i];
                            // StyleSpans of the other style and spans already closed stay
                            // untouched, and every open match is closed, so repeated on calls all
                            // end here.
                            if (span.getStyle() == (key == TextAttribute.BOLD ? Typeface.BOLD : Typeface.ITALIC) && getSpanFlags(span) == Spanned.SPAN_INCLUSIVE_INCLUSIVE) {
                                int start = getSpanStart(span);
                                removeSpan(span);
                                setSpan(span, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            i--;
                        }
                    }
                }
            default:
        }
    }

    /**
     * Appending at the end widens each INCLUSIVE_INCLUSIVE span ending there, which is how open
     * styles cover new text.
     */
    public void appendText(String text) {
        append(text);
    }
}
