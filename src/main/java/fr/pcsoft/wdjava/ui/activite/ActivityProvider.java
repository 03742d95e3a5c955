/*
 * Tracks the current activity through application lifecycle callbacks. Creating or resuming an
 * activity makes it current, and destroying the current one clears it. getCurrentActivity can
 * therefore return null. The static field is shared by every instance, and ECOUTEUR is the
 * instance offered for registration.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activite en cours : la derniere creee ou reprise, jusqu'a sa destruction
 * (suivi enregistre aupres de l'application par WDAppManager.setContext).
 */
public final class ActivityProvider implements Application.ActivityLifecycleCallbacks
{
	public static final ActivityProvider ECOUTEUR = new ActivityProvider();

	private static Activity activiteEnCours = null;

	public static Activity getCurrentActivity()
	{
		return activiteEnCours;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
		activiteEnCours = activity;
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		activiteEnCours = activity;
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
		// Clears only when the destroyed activity is the current one, so destroying an older
		// activity after another resumed keeps the newer one.
		if (activiteEnCours == activity)
		{
			activiteEnCours = null;
		}
	}

	@Override
	public void onActivityStarted(Activity activity)
	{
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
	}

	@Override
	public void onActivityStopped(Activity activity)
	{
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{
	}
}
