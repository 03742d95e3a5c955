package fr.pcsoft.wdjava.core.application;

/**
 * Langue courante du projet.
 */
public final class LanguageSettings
{
	/**
	 * Indice (a partir de 1) de la langue courante dans les langues du projet ; 1 (langue par defaut) si elle n'y est pas.
	 */
	public static int getIndiceLangueCourante()
	{
		// Languages are matched by code. With the default project, the languages are {5} and the
		// current one is 5, so the index is 1.
		WDProjet projet = WDProjet.getInstance();
		int[] langues = projet.getLangues();
		for (int i = 0; i < langues.length; i++)
		{
			if (langues[i] == projet.getLangueCourante())
			{
				return i + 1;
			}
		}
		return 1;
	}
}
