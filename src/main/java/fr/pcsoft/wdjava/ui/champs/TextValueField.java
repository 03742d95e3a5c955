package fr.pcsoft.wdjava.ui.champs;

import android.view.View;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Champ qui porte une valeur (les méthodes de valeur sont celles de {@link WDObjet}).
 */
public interface TextValueField extends Champ {
	String getNom();

	/**
	 * WDChamp builds a new WDChaineU from getString() on each call, so callers get no shared
	 * object.
	 */
	WDObjet getValeur();

	String getString();

	void setValeur(String valeur);

	<T> T checkType(Class<T> classe);

	/**
	 * Passe le focus au champ suivant.
	 */
	void transfererFocus();

	/**
	 * @return la vue Android principale du champ.
	 */
	View getCompPrincipal();
}
