package fr.pcsoft.wdjava.ui.dialogue;

import android.app.Activity;
import android.app.AlertDialog;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

/**
 * Boites de dialogue du programme, affichees sur l'activite en cours.
 */
public final class DialogManager
{
	/**
	 * One shared instance; dialogs go to whichever activity is current.
	 */
	private static final DialogManager instance = new DialogManager();

	public static DialogManager getInstance()
	{
		return instance;
	}

	/**
	 * Affiche le message de l'erreur de code donne ; faux si aucune activite ne peut l'afficher.
	 */
	public boolean showErrorDialog(int _nCode, String _sMessage)
	{
		Activity activite = ActivityProvider.getCurrentActivity();
		if (activite == null)
		{
			return false;
		}
		// The OK button only dismisses the dialog.
		new AlertDialog.Builder(activite).setMessage(_sMessage)
			.setPositiveButton(android.R.string.ok, null).show();
		return true;
	}
}
