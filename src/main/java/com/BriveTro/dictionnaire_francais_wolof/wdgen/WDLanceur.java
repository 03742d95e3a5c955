/*
 * Shows a splash screen built in code from the splash description: background colour, logo, three
 * text lines and an optional progress spinner. Then, on a later turn of the main thread's message
 * queue, it builds the project, opens the French–Wolof window and closes itself. Posting this work
 * lets the splash layout become the content view first.
 */
package com.BriveTro.dictionnaire_francais_wolof.wdgen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.color.WDColorUtil;

/**
 * Launcher activity: shows the splash screen, creates the project, then opens the first window.
 */
public class WDLanceur extends Activity
{
	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		// Set before anything else, because the project constructor reads its string resource
		// through WDAppManager.
		WDAppManager.setContext(this);
		IWDSplashScreen splash = new WDSplashScreenGen();
		LinearLayout ecran = new LinearLayout(this);
		ecran.setOrientation(LinearLayout.VERTICAL);
		ecran.setGravity(Gravity.CENTER);
		ecran.setBackgroundColor(WDColorUtil.toAndroidColor(splash.getCouleurFond()));
		ImageView logo = new ImageView(this);
		logo.setImageResource(splash.getIdLogo());
		ecran.addView(logo);
		// The three values are string resource ids, so setText(int) looks up each text.
		for (int id : new int[] { splash.getIdNomApplication(), splash.getIdInfoVersion(), splash.getIdMessageChargement() })
		{
			TextView texte = new TextView(this);
			texte.setText(id);
			texte.setTextColor(WDColorUtil.toAndroidColor(splash.getCouleurLibelle()));
			ecran.addView(texte);
		}
		if (splash.isAvecAnimationChargement())
		{
			ecran.addView(new ProgressBar(this));
		}
		setContentView(ecran);
		// The project is created once the splash screen is up.
		new Handler(getMainLooper()).post(() -> {
			new GWDPDictionnaire_Francais_Wolof().mWD_FEN_Dictionnaire_Francais_Wolof.ouvrir(this, null);
			// Finishing ends the launcher once the first window has been asked to open.
			finish();
		});
	}
}
