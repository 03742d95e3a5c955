package fr.pcsoft.wdjava.api;

import android.content.Intent;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

public class WDAPIDiversSTD
{
	/**
	 * Partage de texte (type 2 en premier paramètre, puis le texte).
	 */
	public static void lancePartage(WDObjet... elements)
	{
		// Partage fait ici en Android direct : devrait passer par core.util.IntentHelper.shareFiles
		Intent envoi = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, elements[elements.length - 1].getString());
		String titre = WDProjet.getInstance().getTitreSuivant();
		ActivityProvider.getCurrentActivity().startActivity(Intent.createChooser(envoi, titre == null ? "" : titre));
	}
}
