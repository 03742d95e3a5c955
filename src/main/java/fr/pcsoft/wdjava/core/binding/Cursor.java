/*
 * Declares the contract of a cursor that is opened by name, moved with first, last, next and
 * setPosition, read through getItem, getCurrent, getCount and getPosition, and closed; only
 * validate declares WDException.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Interface for a scrollable cursor
 */
public interface Cursor {
	Object getItem(int index);

	void open(String name);

	void execute(String command, String[] arguments, String target, boolean option);

	boolean isReady();

	Binder getBinder();

	void setPosition(int position);

	void validate() throws WDException;

	void close();

	void refresh();

	boolean hasNext();

	void next();

	WDObjet getCurrent();

	int getCount();

	void first();

	boolean isOpen();

	void last();

	int getPosition();

}
