package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

import java.io.File;

/**
 * Contexte de l'application et ce qui en depend.
 */
public final class WDAppManager
{
	private static Context contexte = null;

	/**
	 * Appelee au demarrage du programme (activite de lancement) : retient le contexte de l'application et
	 * suit les activites affichees (ActivityProvider).
	 */
	public static void setContext(Context _contexte)
	{
		// The application context is kept rather than the activity, so no activity is held after
		// it closes.
		contexte = _contexte.getApplicationContext();
		((Application) contexte).registerActivityLifecycleCallbacks(ActivityProvider.ECOUTEUR);
		if (_contexte instanceof Activity)
		{
			// Lifecycle callbacks only report events after they are registered. The activity that
			// is already running is therefore reported as current by hand.
			ActivityProvider.ECOUTEUR.onActivityResumed((Activity) _contexte);
		}
	}

	/**
	 * Contexte de l'application ; a defaut, celui de l'activite en cours.
	 */
	public static Context getContext()
	{
		// Before setContext is called, the current activity's application context is used. If
		// there is neither, the result is null and the getters below throw.
		if (contexte == null && ActivityProvider.getCurrentActivity() != null)
		{
			return ActivityProvider.getCurrentActivity().getApplicationContext();
		}
		return contexte;
	}

	public static Resources getResources()
	{
		return getContext().getResources();
	}

	public static AssetManager getAssets()
	{
		return getContext().getAssets();
	}

	public static ContentResolver getContentResolver()
	{
		return getContext().getContentResolver();
	}

	public static ApplicationInfo getApplicationInfo()
	{
		return getContext().getApplicationInfo();
	}

	public static SharedPreferences getSharedPreferences(String _sNom)
	{
		return getContext().getSharedPreferences(_sNom, Context.MODE_PRIVATE);
	}

	/**
	 * Repertoire de base des donnees privees de l'application.
	 */
	public static File getBaseDirectory()
	{
		return new File(getApplicationInfo().dataDir);
	}

	/**
	 * Repertoire principal (fichiers de l'application).
	 */
	public static File getMainDirectory()
	{
		return getContext().getFilesDir();
	}

	/**
	 * Repertoire secondaire : fichiers de l'application sur le stockage externe.
	 */
	public static File getSecondaryDirectory()
	{
		// Android returns null here when external storage is not available.
		return getContext().getExternalFilesDir(null);
	}

	/**
	 * Vrai si le fichier est dans les donnees privees de l'application (les autres applications ne peuvent le lire).
	 */
	public static boolean isPrivateFile(File _fichier)
	{
		// The separator is appended so that a sibling directory sharing the prefix does not match.
		// The base directory itself does not count either.
		return _fichier.getAbsolutePath().startsWith(getBaseDirectory().getAbsolutePath() + File.separator);
	}

	/**
	 * Vrai si aucune activite n'est affichee (application en arriere-plan).
	 */
	public static boolean isBackgroundMode()
	{
		return ActivityProvider.getCurrentActivity() == null;
	}
}
