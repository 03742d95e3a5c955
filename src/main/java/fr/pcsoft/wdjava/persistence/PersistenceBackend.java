package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.ElementUI;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.UiWindow;

/**
 * Support de persistance (AbstractPersistence.create) : valeurs des champs, état des fenêtres et
 * paramètres nommés ("noeud/clé").
 */
public interface PersistenceBackend
{
	String getNodeName(ElementUI champ);

	void initField(Champ champ, boolean saveNow);

	String buildNodePath(String initialNodePath, Champ champ, String separator);

	void release();

	void releaseWindow(UiWindow window);

	// Valeur du champ, null si absente ou si le QUID ou la somme de contrôle du champ ont changé.
	String readFromControl(Champ champ);

	void writeToControl(Champ champ, String valeur);

	/**
	 * Named parameters "noeud/clé", independent of any field or window.
	 */
	String readByName(String nom);

	void writeByName(String nom, String valeur);

	boolean removeByName(String nom);

	// Etat d'une fenêtre (deux couples de valeurs, un état) et sa somme de contrôle.
	void storeWindowState(String noeud, String position, String taille, String etat, String checksum);

	void storeControlState(String noeud, String p1, String p2, String p3, String p4, String p5, String p6, String p7, boolean b);

	void storeFlags(String noeud, String p1, boolean b1, boolean b2, boolean b3, boolean b4);

	WDEntier[] readGeometry();

	// null si la somme de contrôle de la fenêtre a changé.
	WDEntier[] readWindowState(Champ fenetre);

	WDEntier readSingle(Champ champ);

	WDEntier[] readControlSizes(ElementUI champ);

	String getSeparator();

	String buildNodeName(ElementUI element);

	String[] splitKey(String nom);

	// Efface tout le support.
	boolean clearAll();

	int getStorageType();

	// Enregistre le support (fichier ou variable XML).
	void save();
}
