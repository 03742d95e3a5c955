package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.lang.reflect.Method;

public class WDAPIDialogue
{
	/**
	 * Pose une question (sous le titre donné par TitreSuivant) et attend la réponse : vrai pour
	 * Oui, faux pour Non.
	 */
	public static WDObjet ouiNon(String question)
	{
		final Boolean[] reponse = new Boolean[1];
		new AlertDialog.Builder(WDFenetre.getFenetreEnCours().getActivite())
			.setTitle(WDProjet.getInstance().getTitreSuivant())
			.setMessage(question)
			.setCancelable(false)
			.setPositiveButton("Oui", (d, b) -> reponse[0] = true)
			.setNegativeButton("Non", (d, b) -> reponse[0] = false)
			.show();
		// Boucle de messages imbriquée jusqu'à la réponse (devrait passer par core.util.MessageLoop)
		try
		{
			Method suivant = MessageQueue.class.getDeclaredMethod("next");
			suivant.setAccessible(true);
			while (reponse[0] == null)
			{
				Message message = (Message) suivant.invoke(Looper.myQueue());
				message.getTarget().dispatchMessage(message);
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		return new WDBooleen(reponse[0]);
	}
}
