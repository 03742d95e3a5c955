package fr.pcsoft.wdjava.ui.champs.pub;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Champ publicité : réserve la place d'une bannière de taille standard. La bannière elle-même
 * (service extérieur) est montrée ici par un simple fond.
 */
public class WDChampPub extends WDChamp
{
	// Tailles standard des bannières (largeur, hauteur)
	private static final int[][] TAILLES = { { 320, 50 }, { 320, 100 }, { 300, 250 }, { 468, 60 }, { 728, 90 } };

	/**
	 * Indice de la plus grande bannière standard qui tient dans la taille donnée (la première
	 * sinon).
	 */
	public int calculerTailleBanniere(int largeur, int hauteur)
	{
		// Index 0 is returned when no banner fits.
		int taille = 0;
		for (int i = 0; i < TAILLES.length; i++)
		{
			// Example: 350 x 120 fits 320x50 (16000) and 320x100 (32000), so index 1. The strict >
			// keeps the earlier size on ties.
			if (TAILLES[i][0] <= largeur && TAILLES[i][1] <= hauteur && TAILLES[i][0] * TAILLES[i][1] > TAILLES[taille][0] * TAILLES[taille][1])
			{
				taille = i;
			}
		}
		return taille;
	}

	public int getTailleBanniere()
	{
		return calculerTailleBanniere(largeur, hauteur);
	}

	@Override
	protected View creerVue(Context contexte)
	{
		int[] taille = TAILLES[getTailleBanniere()];
		// The field takes the banner's exact size, so its placement uses that size rather than the
		// designed one.
		largeur = taille[0];
		hauteur = taille[1];
		return new View(contexte);
	}
}
