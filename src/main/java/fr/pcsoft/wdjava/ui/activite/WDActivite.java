package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Activité qui montre une fenêtre : la fenêtre est construite à la création de l'activité.
 */
public abstract class WDActivite extends Activity
{
	/**
	 * Must return the same window on every call: it is built, made current and released through
	 * separate calls.
	 */
	protected abstract WDFenetre getFenetre();

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		WDFenetre fenetre = getFenetre();
		// The window is built before its view is read for setContentView.
		fenetre.construire(this);
		setContentView(fenetre.getVue());
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		WDFenetre.setFenetreEnCours(getFenetre());
	}

	@Override
	protected void onDestroy()
	{
		// The window is released before the activity's own destruction.
		getFenetre().liberer();
		super.onDestroy();
	}
}
