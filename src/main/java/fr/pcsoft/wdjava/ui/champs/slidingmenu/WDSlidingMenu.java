/*
 * Shows an internal window as a field of the host window. setFenetreInterne builds that internal
 * window at once in the host's activity, copies its design size and hides the field. creerVue then
 * returns the internal window's own view.
 */
package fr.pcsoft.wdjava.ui.champs.slidingmenu;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;

/**
 * Fenêtre coulissante : une fenêtre interne posée sur le bord de la fenêtre, cachée jusqu'à
 * FenCoulissanteVisible.
 */
public class WDSlidingMenu extends WDChamp
{
	private WDFenetreInterne fenetreInterne;

	public void setFenetreInterne(String nom)
	{
		fenetreInterne = WDFenetreInterne.creer(nom);
		// fenetre must be set before this call; its activity is used to build the internal window.
		fenetreInterne.setFenetre(fenetre);
		fenetreInterne.construire(fenetre.getActivite(), null);
		largeur = fenetreInterne.getLargeur();
		hauteur = fenetreInterne.getHauteur();
		// This takes effect when terminerInitialisation calls setVisible, which hides the view
		// (GONE).
		visible = false;
	}

	public WDFenetreInterne getFenetreInterne()
	{
		return fenetreInterne;
	}

	public void setParamSlidingMenu(int taille, boolean glissement, int mode)
	{
	}

	@Override
	protected View creerVue(Context contexte)
	{
		// setFenetreInterne must have run before the view is created.
		return fenetreInterne.getVue();
	}
}
