package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDAPIVM
{
	/**
	 * Lance un code d'un champ : 17, le code de modification d'un champ de saisie ; 18, le code
	 * de clic d'un bouton.
	 */
	public static void executeTraitement(WDObjet champ, int traitement)
	{
		((WDChamp) champ).executerTraitement(traitement);
	}

	/**
	 * Ferme le projet et ses fenêtres.
	 */
	public static void finProgramme()
	{
		// The project is closed while the current window can still be reached; finishAffinity then
		// ends this activity and those below it in the task.
		WDProjet.getInstance().fermerProjet();
		WDFenetre.getFenetreEnCours().getActivite().finishAffinity();
	}

	public static WDObjet enModeSimulateur()
	{
		// Always false in this runtime.
		return new WDBooleen(false);
	}
}
