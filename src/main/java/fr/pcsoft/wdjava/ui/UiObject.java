package fr.pcsoft.wdjava.ui;

/**
 * Objet de l'interface rattaché à une hiérarchie d'objets (page, fenêtre...).
 */
public interface UiObject {
	/**
	 * @return l'objet lui-même ou le premier de ses parents qui est du type demandé, <code>null</code> sinon.
	 */
	<T> T getObjOrParentOfType(Class<T> type);
}
