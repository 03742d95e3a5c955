package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;
import android.os.Handler;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.util.MessageLoop;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDAPIDialogue
{
	/**
	 * Pose une question (sous le titre donné par TitreSuivant) et attend la réponse : vrai pour
	 * Oui, faux pour Non.
	 */
	public static WDObjet ouiNon(String question)
	{
		// An array, so the button callbacks can store the answer that the method returns after the
		// nested loop.
		final Boolean[] reponse = new Boolean[1];
		final int idReponse = MessageLoop.nextMessageId();
		final Handler handler = MessageLoop.getHandler();
		// Not cancelable, so only a button ends the wait; any other dismissal would send no
		// idReponse and leave the loop waiting.
		new AlertDialog.Builder(WDFenetre.getFenetreEnCours().getActivite())
			.setTitle(WDProjet.getInstance().getTitreSuivant())
			.setMessage(question)
			.setCancelable(false)
			.setPositiveButton("Oui", (d, b) -> { reponse[0] = true; handler.sendEmptyMessage(idReponse); })
			.setNegativeButton("Non", (d, b) -> { reponse[0] = false; handler.sendEmptyMessage(idReponse); })
			.show();
		// Boucle de messages imbriquée jusqu'à la réponse
		MessageLoop.waitForMessage(0, idReponse);
		return new WDBooleen(reponse[0]);
	}
}
