package fr.pcsoft.wdjava.api;

import android.app.Activity;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDAPIFenetre
{
	/**
	 * Montre ou cache la fenêtre coulissante d'indice donné de la fenêtre en cours.
	 */
	public static void fenCoulissanteVisible(int indice, boolean visible)
	{
		WDFenetre.getFenetreEnCours().getSlidingMenu(indice).setVisible(visible);
	}

	public static void ouvreFille(WDObjet fenetre, WDObjet... parametres)
	{
		// The window is found by the name it was declared under in the project, and is started
		// from the current window's activity.
		WDFenetre.getFenetre(fenetre.getString()).ouvrir(WDFenetre.getFenetreEnCours().getActivite(), parametres);
	}

	/**
	 * Une fenêtre soeur s'ouvre comme une fille : une activité de plus.
	 */
	public static void ouvreSoeur(WDObjet fenetre, WDObjet... parametres)
	{
		ouvreFille(fenetre, parametres);
	}

	/**
	 * Ouvre la fenêtre et ferme la fenêtre en cours.
	 */
	public static void utilise(WDObjet fenetre)
	{
		Activity enCours = WDFenetre.getFenetreEnCours().getActivite();
		WDFenetre.getFenetre(fenetre.getString()).ouvrir(enCours, null);
		// The activity is taken before opening, so the one finished is the caller's own, whatever
		// is current afterwards.
		enCours.finish();
	}

	public static void ferme(WDObjet fenetre)
	{
		WDFenetre.getFenetre(fenetre.getString()).fermer();
	}

	public static String fenEnCours()
	{
		return WDFenetre.getFenetreEnCours().getNom();
	}

	public static void titreSuivant(String titre)
	{
		// Kept on the project and read by the next dialog, such as ouiNon.
		WDProjet.getInstance().setTitreSuivant(titre);
	}
}
