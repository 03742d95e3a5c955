/*
 * Builds and launches Android intents for the current activity or the application context: opening
 * a file path or URI, sharing text or one or more files, and opening a link built from a prefix
 * plus a package name or given text. Every action, extra key, MIME fallback and message key comes
 * from the STRINGS table, which obscurcir and dobscurcir fill in once when the class loads.
 * openFileOrUri treats links with no scheme or a file scheme as local files. When a file has no
 * MIME type, it blocks on MessageLoop until a choice dialog is dismissed. shareFiles checks that
 * some activity can handle the intent before it shows a chooser.
 */
package fr.pcsoft.wdjava.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.CodedException;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceStreams;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDTypedValue;
import fr.pcsoft.wdjava.file.FileHelper;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentHelper {
	private static final String FILE_SCHEME = obscurcir("");
	private static final String STRINGS[] = { obscurcir(""), obscurcir(""), obscurcir(""),
			obscurcir(""), obscurcir(""), obscurcir(""), obscurcir(""), obscurcir(""), obscurcir(""),
			obscurcir(""), obscurcir(""), obscurcir(""), obscurcir(""), obscurcir(""), obscurcir(""),
			obscurcir(""), obscurcir(""), obscurcir(""), obscurcir(""), obscurcir(""),
			obscurcir(""), obscurcir(""), obscurcir(""), obscurcir(""), obscurcir(""),
			obscurcir("") };

	private static final int TYPE_NONE = 0;
	private static final int TYPE_SINGLE = 1;
	private static final int TYPE_FILE = 1;
	private static final int TYPE_TEXT = 2;
	private static final int TYPE_URL = 2;

	public final static void openFileOrUri(String pLien) throws CodedException {
		Intent i = new Intent();

		i.setAction(STRINGS[18]);
		// The scheme is the text up to and including the first colon, so "a:b" gives "a:". A link
		// with no colon is treated as a plain file path.
		int offset = pLien.indexOf(':');

		String scheme;

		if (offset >= 0) {
			scheme = pLien.substring(0, offset + 1);
		} else {
			scheme = FILE_SCHEME;
		}
		if (scheme.equalsIgnoreCase(FILE_SCHEME)) {
			// The prefix plus one more character is removed only when at least one character would
			// remain. A shorter link goes to FileHelper unchanged.
			if (pLien.startsWith(FILE_SCHEME) && pLien.length() > FILE_SCHEME.length() + 1) {
				pLien = pLien.substring(FILE_SCHEME.length() + 1);
			}
			// c'est un fichier
			File fichier = FileHelper.getFile(pLien);
			if (!fichier.exists())
				throw new CodedException(LocalizedMessages.formatMessage(STRINGS[12]));
			String sType = FileHelper.getMimeType(fichier);
			if (!sType.equals("")) {
				i.setDataAndType(Uri.fromFile(fichier), sType);
			} else {
				// With no known MIME type, the user picks from a list of four labels.
				// FileOpenListener receives the prepared intent and the file.
				AlertDialog.Builder builder = new AlertDialog.Builder(ActivityProvider.getCurrentActivity());
				builder.setCancelable(true);
				builder.setTitle(LocalizedMessages.getPlainMessage(STRINGS[23]));

				// The id is reserved before the dialog exists. It is stored in a one-element array
				// so the listener can share it, and the same id is later waited on, which ties the
				// wait to this dialog.
				final int messageID[] = new int[] { MessageLoop.nextMessageId() };
				builder.setItems(new String[] { LocalizedMessages.getPlainMessage(STRINGS[11]),
						LocalizedMessages.getPlainMessage(STRINGS[16]), LocalizedMessages.getPlainMessage(STRINGS[17]),
						LocalizedMessages.getPlainMessage(STRINGS[15]) }, new FileOpenListener(i, fichier));
				AlertDialog alertDialog = builder.create();
				alertDialog.setOnDismissListener(new DismissListener(messageID));
				alertDialog.show();
				MessageLoop.waitForMessage(0L, messageID[0]);

			}
		} else {
			// Only the scheme decides the action. Schemes that match none of the compared entries
			// keep the action set at the start of the method.
			Uri lUri = Uri.parse(pLien);
			String lScheme = lUri.getScheme();
			if (lScheme.equals(STRINGS[20])) {
				i.setAction(STRINGS[22]);

			} else if (lScheme.equals(STRINGS[21]) || lScheme.equals(STRINGS[14])) {
				i.setAction(STRINGS[13]);
			}
			i.setData(lUri);
		}
		try {
			ActivityProvider.getCurrentActivity().startActivity(i);
		} catch (ActivityNotFoundException e) {
			throw new CodedException(LocalizedMessages.formatMessage(STRINGS[19]));
		}
	}

	public static final void shareFiles(WDObjet... fichiers) throws FileException {
		int taille = fichiers.length;

		// recherche du type de partage (premier paramètre facultatif)
		int typeChoisie;
		int premier;

		// The first argument selects the mode only when there are at least two arguments and it is
		// a WDTypedValue. taille then counts only the remaining items, and premier skips the
		// selector.
		if (fichiers.length > TYPE_SINGLE && fichiers[0].checkType(WDTypedValue.class) != null) {
			typeChoisie = fichiers[0].getInt();
			taille--;
			premier = 1;
		} else {
			premier = 0;
			typeChoisie = TYPE_FILE;
		}

		Intent intent = new Intent();
		if (typeChoisie == TYPE_TEXT) {
			intent.setAction(STRINGS[9]);
			intent.setType(STRINGS[0]);
			// récupération du texte
			String texte;
			// Several text items are joined with the STRINGS[5] separator. With no items left, an
			// empty text is shared.
			if (taille > TYPE_SINGLE) {
				StringBuilder stbl = new StringBuilder();
				for (int i = premier, size = fichiers.length; i < size; i++) {
					if (i > premier)
						stbl.append(STRINGS[5]);
					stbl.append(fichiers[i].getString());
				}
				texte = stbl.toString();
			} else {
				texte = taille > 0 ? fichiers[premier].getString() : "";
			}

			intent.putExtra(STRINGS[3], texte);
		}
		// dans le cas d'un fichier
		else if (typeChoisie == TYPE_FILE) {
			// A single file is shared as a file URI. Several files are shared through
			// ResourceStreams URIs instead.
			if (taille == TYPE_SINGLE) {
				intent.setAction(STRINGS[9]);
				File fichier = FileHelper.getFile(fichiers[premier].getString());
				if (!fichier.exists())
					throw new FileException(LocalizedMessages.formatMessageWithArg(STRINGS[2], fichier.getPath()));
				if (WDAppManager.isPrivateFile(fichier))
					throw new FileException(LocalizedMessages.formatMessageWithArg(STRINGS[1], fichier.getPath()));
				intent.setType(FileHelper.getMimeType(fichier));
				intent.putExtra(STRINGS[8], Uri.fromFile(fichier));
			} else {
				intent.setAction(STRINGS[10]);

				ArrayList listeUri = new ArrayList();
				String types[] = new String[taille];

				for (int i = premier, size = fichiers.length; i < size; i++) {
					File f = FileHelper.getFile(fichiers[i].getString());
					if (!f.exists())
						throw new FileException(LocalizedMessages.formatMessageWithArg(STRINGS[2], f.getPath()));
					if (WDAppManager.isPrivateFile(f))
						throw new FileException(LocalizedMessages.formatMessageWithArg(STRINGS[1], f.getPath()));
					listeUri.add(ResourceStreams.getResourceUri(f.getPath()));
					// Each item either adds one URI or throws, so types stays aligned with the
					// positions in listeUri.
					types[listeUri.size() - 1] = FileHelper.getMimeType(f);
				}

				// recherche du type MIME commun à tous les fichiers
				String sType = types[0];
				int wCpt = sType.indexOf('/');
				String sPref = null;
				if (wCpt > 0) {
					sPref = sType.substring(0, wCpt + 1);
				}
				boolean changement = false;
				for (int i = 1; i < taille && !changement; i++) {
					if (!sType.equals(types[i])) {
						if (sPref == null) {
							changement = true;
							sType = STRINGS[7];
						} else {
							if (!types[i].startsWith(sPref)) {
								changement = true;
								sType = STRINGS[7];
							} else {
								sType = sPref + "*";
							}
						}
					}
				}

				intent.setType(sType);

				intent.putParcelableArrayListExtra(STRINGS[8], listeUri);
			}
		} else {
			WDErreurManager.raiseError(new String[] { LocalizedMessages.formatMessage(STRINGS[6]) });
		}

		// Vérification
		Activity activity = ActivityProvider.getCurrentActivity();
		PackageManager packageManager = activity.getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (activities == null || activities.isEmpty()) {
			throw new FileException(LocalizedMessages.formatMessage(STRINGS[4]));
		} else {
			String titreProjet = WDProjet.getInstance().getTitreSuivant();
			Intent choisissezVotreApplication = Intent.createChooser(intent,
					titreProjet == null ? "" : titreProjet);
			activity.startActivity(choisissezVotreApplication);
		}

	}

	public static final void openUrl(String pLien) {
		Intent i = new Intent(STRINGS[18]);
		// An empty link falls back to the application's package name, and STRINGS[25] is always
		// put in front of it.
		String texteUri = StringUtils.isEmpty(pLien) ? WDAppManager.getApplicationInfo().packageName : pLien;
		i.setData(Uri.parse(STRINGS[25] + texteUri));
		// The activity is started from the application context rather than an activity, which on
		// Android needs FLAG_ACTIVITY_NEW_TASK. A missing handler is only logged.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			WDAppManager.getContext().startActivity(i);
		} catch (ActivityNotFoundException e)
		{
			DebugLog.logError(STRINGS[24], e);
		}
	}

	/**
	 * Inputs of exactly one character get an extra XOR with 0x11 before the positional pass.
	 */
	private static String obscurcir(String s) {
		char[] wChars = s.toCharArray();
		if (wChars.length == 1) {
			wChars[0] ^= 0x11;
		}
		return dobscurcir(wChars);
	}

	/**
	 * Each character is XORed with a key chosen by its position modulo 5. XOR undoes itself, so
	 * the same pass maps a string both ways. The result is interned.
	 */
	private static String dobscurcir(char[] wChars) {
		for (int t = 0, sz = wChars.length; t < sz; t++) {

			char wCar = wChars[t];
			int cle;
			switch (t % 5) {
				case 0 :
					cle = 0x6a;
					break;

				case 1 :
					cle = 0x6a;
					break;

				case 2 :
					cle = 0x63;
					break;

				case 3 :
					cle = 0x4;
					break;

				default :
					cle = 0x11;
			}
			wChars[t] = (char) (wCar ^ cle);
		}

		return new String(wChars).intern();
	}

}
