package fr.pcsoft.wdjava.core.application;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Properties;

/**
 * Lecture des parametres livres avec l'application : une section est le fichier de ressources
 * "<section en minuscules>.properties" de ce package (build.properties pour BUILD).
 */
public final class ConfigReader
{
	/**
	 * Holds one loaded set of values per section. A section that failed to load is kept empty and
	 * is not read again.
	 */
	private static final EnumMap<ConfigSection, Properties> sections = new EnumMap<ConfigSection, Properties>(ConfigSection.class);

	/**
	 * Valeur de la cle dans la section ; null si elle n'y est pas.
	 */
	public static synchronized String getValue(ConfigSection _section, String _sCle)
	{
		// The synchronized method ensures each section file is loaded only once, even when several
		// threads ask at the same time.
		Properties valeurs = sections.get(_section);
		if (valeurs == null)
		{
			valeurs = new Properties();
			// The relative resource name is resolved in this class's package, so BUILD reads
			// build.properties next to ConfigReader.
			try (InputStream in = ConfigReader.class.getResourceAsStream(_section.name().toLowerCase() + ".properties"))
			{
				valeurs.load(in);
			}
			catch (IOException e)
			{
				// Section illisible : aucune valeur
			}
			sections.put(_section, valeurs);
		}
		return valeurs.getProperty(_sCle);
	}

	/**
	 * Vrai si la cle vaut 1 (ou true) dans la section.
	 */
	public static boolean isEnabled(ConfigSection _section, String _sCle)
	{
		String sValeur = getValue(_section, _sCle);
		// A missing key (null) counts as disabled. "1" must match exactly, while "true" may be in
		// any case.
		return "1".equals(sValeur) || "true".equalsIgnoreCase(sValeur);
	}
}
