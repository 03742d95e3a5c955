package fr.pcsoft.wdjava.ini;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.file.FileHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Lecture et écriture d'une clé dans un fichier INI ("[section]", puis des lignes "clé=valeur").
 */
public final class IniHelper
{
	private static List<String> lire(File f)
	{
		try
		{
			return new ArrayList<String>(Files.readAllLines(f.toPath(), StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			return new ArrayList<String>();
		}
	}

	private static int section(List<String> l, String s)
	{
		for (int i = 0; i < l.size(); i++)
		{
			if (l.get(i).trim().equalsIgnoreCase("[" + s + "]"))
			{
				return i;
			}
		}
		return -1;
	}

	// Fin de la section : ligne de la section suivante.
	private static int fin(List<String> l, int d)
	{
		int i = d + 1;
		while (i < l.size() && !l.get(i).trim().startsWith("["))
		{
			i++;
		}
		return i;
	}

	private static int cle(List<String> l, int d, String c)
	{
		for (int i = d + 1, f = fin(l, d); d >= 0 && i < f; i++)
		{
			int e = l.get(i).indexOf('=');
			if (e >= 0 && l.get(i).substring(0, e).trim().equalsIgnoreCase(c))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * @return la valeur de la clé, <code>defaut</code> si le fichier, la section ou la clé n'existe pas.
	 */
	public static String readValue(String section, String cle, String defaut, String chemin)
	{
		List<String> l = lire(FileHelper.getFile(chemin));
		int i = cle(l, section(l, section), cle);
		return i < 0 ? defaut : l.get(i).substring(l.get(i).indexOf('=') + 1);
	}

	/**
	 * Ecrit la valeur de la clé. Une clé NULL supprime la section, une valeur NULL supprime la clé.
	 * @return faux si rien n'est à supprimer ou si le fichier ne peut être écrit.
	 */
	public static boolean writeValue(String section, WDObjet cle, WDObjet valeur, String chemin)
	{
		File f = FileHelper.getFile(chemin);
		List<String> l = lire(f);
		int d = section(l, section);
		int i = cle.isNull() ? -1 : cle(l, d, cle.getString());
		if (cle.isNull() || valeur.isNull())
		{
			if ((cle.isNull() ? d : i) < 0)
			{
				return false;
			}
			l.subList(cle.isNull() ? d : i, cle.isNull() ? fin(l, d) : i + 1).clear();
		}
		else if (i >= 0)
		{
			l.set(i, cle.getString() + "=" + valeur.getString());
		}
		else
		{
			if (d < 0)
			{
				l.add("[" + section + "]");
				d = l.size() - 1;
			}
			l.add(fin(l, d), cle.getString() + "=" + valeur.getString());
		}
		try
		{
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), l, StandardCharsets.UTF_8);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
