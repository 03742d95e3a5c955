package fr.pcsoft.wdjava.ui;

/**
 * Composant de l'interface qui peut recevoir le focus.
 */
public interface UIComponent extends ElementUI {
	void prendreFocus();
}
