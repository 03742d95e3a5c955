package fr.pcsoft.wdjava.api;

import android.util.Log;

import fr.pcsoft.wdjava.core.application.WDProjet;

public class WDAPITrace
{
	public static void trace(String ligne)
	{
		// Trace faite ici en Android direct : devrait passer par log.FileLog.write
		Log.d(WDProjet.getInstance().getNomApplication(), ligne);
	}
}
