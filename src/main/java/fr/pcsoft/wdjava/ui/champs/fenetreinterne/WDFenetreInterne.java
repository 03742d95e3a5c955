package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import fr.pcsoft.wdjava.ui.champs.WDFenetreBase;

import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Fenêtre interne : ses champs sont construits dans la fenêtre qui l'accueille ; chaque accueil
 * en crée une instance, d'après son nom.
 */
public abstract class WDFenetreInterne extends WDFenetreBase
{
	/**
	 * Shared by all windows; a name declared twice keeps the latest factory.
	 */
	private static final HashMap<String, Supplier<WDFenetreInterne>> fabriques = new HashMap<String, Supplier<WDFenetreInterne>>();

	public static void declarerFenetreInterne(String nom, Supplier<WDFenetreInterne> fabrique)
	{
		fabriques.put(nom, fabrique);
	}

	public static WDFenetreInterne creer(String nom)
	{
		// Each call builds a new instance. An undeclared name fails with a NullPointerException on
		// the missing factory.
		return fabriques.get(nom).get();
	}

	public WDFenetreInterne getWDFenetreInterneThis()
	{
		return this;
	}
}
