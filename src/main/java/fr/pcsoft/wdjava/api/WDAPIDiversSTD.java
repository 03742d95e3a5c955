package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.IntentHelper;

public class WDAPIDiversSTD
{
	/**
	 * Partage des fichiers ou, avec le type 2 en premier paramètre, du texte.
	 */
	public static void lancePartage(WDObjet... elements)
	{
		IntentHelper.shareFiles(elements);
	}
}
