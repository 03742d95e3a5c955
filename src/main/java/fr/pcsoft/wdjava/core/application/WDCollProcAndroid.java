/*
 * Gives global-procedure code the Android activity tracked by ActivityProvider.
 */
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

/**
 * Collection de procédures qui appelle Android.
 */
public class WDCollProcAndroid extends WDCollProc
{
	public static Activity getActiviteEnCours()
	{
		// Null when no activity is shown, the case WDAppManager.isBackgroundMode tests.
		return ActivityProvider.getCurrentActivity();
	}
}
