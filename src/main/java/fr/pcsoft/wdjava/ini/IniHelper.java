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
			// Copied into an ArrayList so that writeValue can insert and remove lines.
			return new ArrayList<String>(Files.readAllLines(f.toPath(), StandardCharsets.UTF_8));
		}
		catch (IOException e)
		{
			// A missing or unreadable file reads as empty. readValue then returns defaut, and
			// writeValue creates the file.
			return new ArrayList<String>();
		}
	}

	private static int section(List<String> lignes, String nom)
	{
		for (int i = 0; i < lignes.size(); i++)
		{
			// Case-insensitive, surrounding spaces ignored; the first matching section is used.
			if (lignes.get(i).trim().equalsIgnoreCase("[" + nom + "]"))
			{
				return i;
			}
		}
		return -1;
	}

	// Fin de la section : ligne de la section suivante.
	private static int fin(List<String> lignes, int debut)
	{
		int i = debut + 1;
		// Any line starting with '[' after trimming ends the section; otherwise the section runs
		// to the end of the file.
		while (i < lignes.size() && !lignes.get(i).trim().startsWith("["))
		{
			i++;
		}
		return i;
	}

	private static int cle(List<String> lignes, int debut, String nom)
	{
		// A debut of -1 (no section) finds nothing. The name before the first '=' is trimmed and
		// compared case-insensitively; the first match wins.
		for (int i = debut + 1, f = fin(lignes, debut); debut >= 0 && i < f; i++)
		{
			int egal = lignes.get(i).indexOf('=');
			if (egal >= 0 && lignes.get(i).substring(0, egal).trim().equalsIgnoreCase(nom))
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
		List<String> lignes = lire(FileHelper.getFile(chemin));
		int i = cle(lignes, section(lignes, section), cle);
		// Everything after the first '=' is returned untrimmed: "cle = v" gives " v".
		return i < 0 ? defaut : lignes.get(i).substring(lignes.get(i).indexOf('=') + 1);
	}

	/**
	 * Ecrit la valeur de la clé. Une clé NULL supprime la section, une valeur NULL supprime la clé.
	 * @return faux si rien n'est à supprimer ou si le fichier ne peut être écrit.
	 */
	public static boolean writeValue(String section, WDObjet cle, WDObjet valeur, String chemin)
	{
		File f = FileHelper.getFile(chemin);
		List<String> lignes = lire(f);
		int debut = section(lignes, section);
		int i = cle.isNull() ? -1 : cle(lignes, debut, cle.getString());
		if (cle.isNull() || valeur.isNull())
		{
			// With a NULL cle, the section must exist; otherwise the key must exist.
			if ((cle.isNull() ? debut : i) < 0)
			{
				return false;
			}
			// A NULL cle removes the section header and its lines up to the next section;
			// otherwise only the key line.
			lignes.subList(cle.isNull() ? debut : i, cle.isNull() ? fin(lignes, debut) : i + 1).clear();
		}
		else if (i >= 0)
		{
			// The line is rewritten with cle as given; the old spacing and spelling are lost.
			lignes.set(i, cle.getString() + "=" + valeur.getString());
		}
		else
		{
			if (debut < 0)
			{
				// A new section is appended at the end of the file.
				lignes.add("[" + section + "]");
				debut = lignes.size() - 1;
			}
			// The key goes at the end of its section, just before the next header.
			lignes.add(fin(lignes, debut), cle.getString() + "=" + valeur.getString());
		}
		try
		{
			// Creates missing directories so a new file can be written.
			f.getParentFile().mkdirs();
			// The whole file is rewritten in UTF-8.
			Files.write(f.toPath(), lignes, StandardCharsets.UTF_8);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
