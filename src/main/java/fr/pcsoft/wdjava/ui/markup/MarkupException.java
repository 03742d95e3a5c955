/*
 * Checked signal that a markup tag could not be parsed.
 */
package fr.pcsoft.wdjava.ui.markup;

@SuppressWarnings("serial")
final class MarkupException extends Exception {
	MarkupException() {
	}
}
