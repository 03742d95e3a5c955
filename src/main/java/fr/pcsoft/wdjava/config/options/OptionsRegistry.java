package fr.pcsoft.wdjava.config.options;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.exception.ContextException;

import java.io.File;

/**
 * Options de l'application (preferences partagees).
 */
public class OptionsRegistry
{
	private static OptionsRegistry instance = null;

	public static OptionsRegistry getInstance() throws ContextException
	{
		if (instance == null)
		{
			instance = new OptionsRegistry();
		}
		return instance;
	}

	/**
	 * Repertoire ou le systeme range les preferences partagees de l'application.
	 */
	public String getPath()
	{
		return new File(WDAppManager.getBaseDirectory(), "shared_prefs").getPath();
	}
}
