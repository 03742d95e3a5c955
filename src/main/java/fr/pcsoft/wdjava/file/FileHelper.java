package fr.pcsoft.wdjava.file;

import android.webkit.MimeTypeMap;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.File;
import java.io.IOException;

/**
 * Chemins et fichiers du programme.
 */
public final class FileHelper {

	/**
	 * Repertoire par defaut des fichiers du programme.
	 */
	public static String getDefaultDirectory() {
		return WDAppManager.getMainDirectory().getPath();
	}

	/**
	 * Chemin avec '/' pour separateur.
	 */
	public static String normalizePath(String chemin) {
		// Backslash paths are accepted: "rep\a.txt" becomes "rep/a.txt".
		return chemin.replace('\\', '/');
	}

	public static String appendSeparator(String chemin) {
		// An empty path becomes "/".
		return chemin.endsWith("/") ? chemin : chemin + '/';
	}

	/**
	 * Fichier designe par le chemin ; un chemin relatif part du repertoire par defaut.
	 */
	public static File getFile(String chemin) {
		File f = new File(normalizePath(chemin));
		// A relative path is resolved against the program directory, not the process working
		// directory.
		return f.isAbsolute() ? f : new File(getDefaultDirectory(), f.getPath());
	}

	/**
	 * Parties du chemin : 4 = nom du fichier, 8 = extension (avec son point), 12 = les deux.
	 */
	public static String extractPart(String chemin, int parties) {
		String s = normalizePath(chemin);
		int debut = s.lastIndexOf('/') + 1;
		int point = s.lastIndexOf('.');
		// A dot before the last separator belongs to a directory: "a.b/c" has no extension.
		// ".profile" gives an empty name and the extension ".profile".
		if (point < debut) {
			point = s.length();
		}
		// "C:\rep\photo.jpg" gives "photo" for 4, ".jpg" for 8, "photo.jpg" for 12. Without an
		// extension, 8 gives "".
		return ((parties & 4) != 0 ? s.substring(debut, point) : "") + ((parties & 8) != 0 ? s.substring(point) : "");
	}

	/**
	 * Type MIME d'apres l'extension du fichier ; vide s'il est inconnu.
	 */
	public static String getMimeType(File f) {
		// MimeTypeMap expects the extension without its dot and in lower case.
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extractPart(f.getName(), 8).replace(".", "").toLowerCase());
		return type != null ? type : "";
	}

	/**
	 * Nouveau fichier temporaire dans le cache de l'application.
	 */
	public static File createTempFile(String prefixe, String suffixe) throws IOException {
		// The "tmp" prefix guarantees the three characters File.createTempFile requires, so
		// prefixe may be empty.
		return File.createTempFile("tmp" + prefixe, suffixe, WDAppManager.getContext().getCacheDir());
	}
}
