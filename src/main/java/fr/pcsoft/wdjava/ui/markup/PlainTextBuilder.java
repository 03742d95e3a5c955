/*
 * Markup handler that keeps only the text runs, in order, and ignores every style call, so
 * toString returns the text with its tags removed; stripMarkup uses it.
 */
package fr.pcsoft.wdjava.ui.markup;

final class PlainTextBuilder implements MarkupHandler {
	private StringBuilder buffer;

	PlainTextBuilder() {
		buffer = new StringBuilder();
	}

	@Override
	public void applySize(TextAttribute key, double size) {

	}

	@Override
	public void applyColor(TextAttribute key, int color) {

	}

	@Override
	public void applyFont(TextAttribute key, String name) {

	}

	@Override
	public void applyFlag(TextAttribute key, boolean value) {

	}

	@Override
	public void appendText(String text) {
		buffer.append(text);
	}

	@Override
	public String toString() {
		return buffer.toString();
	}
}
