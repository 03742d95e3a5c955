package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

public class WDAPIVM
{
	/**
	 * Lance un code d'un champ : 17, le code de modification d'un champ de saisie ; 18, le code
	 * de clic d'un bouton.
	 */
	public static void executeTraitement(WDObjet champ, int traitement)
	{
		if (traitement == 17)
		{
			((WDChampSaisieSimple) champ).modification();
		}
		else if (traitement == 18)
		{
			((WDBouton) champ).clicSurBoutonGauche();
		}
	}

	/**
	 * Ferme le projet et ses fenêtres.
	 */
	public static void finProgramme()
	{
		WDProjet.getInstance().fermerProjet();
		WDFenetre.getFenetreEnCours().getActivite().finishAffinity();
	}

	public static WDObjet enModeSimulateur()
	{
		return new WDBooleen(false);
	}
}
