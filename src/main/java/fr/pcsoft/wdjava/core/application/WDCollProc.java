package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Collection de procédures globales : la procédure WL "Nom" est la méthode statique fWD_nom d'une
 * des collections déclarées par le projet.
 */
public class WDCollProc
{
	private static final ArrayList<Class<?>> collections = new ArrayList<Class<?>>();
	private static final ArrayDeque<String> procEnCours = new ArrayDeque<String>();

	public static void ajouterCollection(Class<?> collection)
	{
		collections.add(collection);
	}

	/**
	 * Appelle la procédure globale de ce nom avec ces paramètres (les chaînes passent en chaînes
	 * WL).
	 */
	public static void appelProcedureWL(String nom, Object... parametres)
	{
		String methode = "fWD_" + Character.toLowerCase(nom.charAt(0)) + nom.substring(1);
		Object[] valeurs = new Object[parametres.length];
		for (int i = 0; i < parametres.length; i++)
		{
			valeurs[i] = parametres[i] instanceof WDObjet ? parametres[i] : new WDChaineU(String.valueOf(parametres[i]));
		}
		for (Class<?> collection : collections)
		{
			for (Method m : collection.getDeclaredMethods())
			{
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

	public static void initExecProcGlobale(String nom)
	{
		procEnCours.push(nom);
	}

	public static void finExecProcGlobale()
	{
		procEnCours.pop();
	}
}
