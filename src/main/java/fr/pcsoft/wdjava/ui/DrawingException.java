package fr.pcsoft.wdjava.ui;

@SuppressWarnings("serial")
public class DrawingException extends Exception {
	public DrawingException(String message) {
		super(message);
	}
}
