/*
 * Text formatting kinds: font name and size, bold, italic, underline and colours.
 */
package fr.pcsoft.wdjava.ui.markup;

public enum TextAttribute {
	FONT_NAME, FONT_SIZE, BOLD, ITALIC, UNDERLINE, FOREGROUND, BACKGROUND
}
