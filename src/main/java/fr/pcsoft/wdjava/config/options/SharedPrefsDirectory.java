package fr.pcsoft.wdjava.config.options;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.exception.ContextException;

import java.io.File;

/**
 * Options de l'application (preferences partagees).
 */
public class SharedPrefsDirectory
{
	private static SharedPrefsDirectory instance = null;

	public static SharedPrefsDirectory getInstance() throws ContextException
	{
		if (instance == null)
		{
			instance = new SharedPrefsDirectory();
		}
		return instance;
	}

	/**
	 * Repertoire ou le systeme range les preferences partagees de l'application.
	 */
	public String getPath()
	{
		// Built from WDAppManager's base directory on each call rather than cached in the
		// instance.
		return new File(WDAppManager.getBaseDirectory(), "shared_prefs").getPath();
	}
}
