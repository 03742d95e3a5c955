package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.types.WDChaineU;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Collection de procédures globales : la procédure WL "Nom" est la méthode statique fWD_nom d'une
 * des collections déclarées par le projet.
 */
public class WDCollProc
{
	/**
	 * Collections are searched in the order they were added, and the first match wins.
	 */
	private static final ArrayList<Class<?>> collections = new ArrayList<Class<?>>();

	public static void ajouterCollection(Class<?> collection)
	{
		collections.add(collection);
	}

	/**
	 * Appelle la procédure globale de ce nom avec ces paramètres (passés en chaînes WL).
	 */
	public static void appelProcedureWL(String nom, String... parametres)
	{
		// The first letter is lower-cased, so "Nom" becomes "fWD_nom". An empty name throws
		// StringIndexOutOfBoundsException.
		String methode = "fWD_" + Character.toLowerCase(nom.charAt(0)) + nom.substring(1);
		Object[] valeurs = new Object[parametres.length];
		for (int i = 0; i < parametres.length; i++)
		{
			// Every argument arrives as a WDChaineU, so the target's parameters must accept one.
			valeurs[i] = new WDChaineU(parametres[i]);
		}
		for (Class<?> collection : collections)
		{
			for (Method m : collection.getDeclaredMethods())
			{
				// The match is by name and parameter count only. getDeclaredMethods ignores
				// inherited methods, and invoke with null needs a static method.
				if (m.getName().equals(methode) && m.getParameterCount() == valeurs.length)
				{
					try
					{
						m.setAccessible(true);
						m.invoke(null, valeurs);
						return;
					}
					catch (InvocationTargetException e)
					{
						// A RuntimeException thrown by the procedure is passed on unchanged. Any
						// other cause is wrapped.
						throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
					}
					catch (IllegalAccessException e)
					{
						throw new IllegalStateException(e);
					}
				}
			}
		}
		throw new IllegalArgumentException(nom);
	}

	/**
	 * Début et fin de l'exécution d'une procédure globale : rien n'en dépend ici.
	 */
	public static void initExecProcGlobale(String nom)
	{
	}

	public static void finExecProcGlobale()
	{
	}
}
