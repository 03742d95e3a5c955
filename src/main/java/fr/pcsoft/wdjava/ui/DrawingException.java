/*
 * Checked exception with no message, fields or constructors of its own.
 */
package fr.pcsoft.wdjava.ui;

@SuppressWarnings("serial")
public class DrawingException extends Exception {
}
