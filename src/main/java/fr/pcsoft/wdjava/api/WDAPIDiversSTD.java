package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.util.IntentHelper;
import fr.pcsoft.wdjava.file.FileException;

public class WDAPIDiversSTD
{
	/**
	 * Partage (type de partage en premier paramètre facultatif, 2 : texte, puis les éléments).
	 */
	public static void lancePartage(WDObjet... elements)
	{
		try
		{
			IntentHelper.shareFiles(elements);
		}
		catch (FileException e)
		{
			// The checked FileException goes to the WL error manager instead of being declared by
			// this method.
			WDErreurManager.raiseError(e);
		}
	}
}
