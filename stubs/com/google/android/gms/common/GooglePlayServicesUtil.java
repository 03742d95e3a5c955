// Stand-in for Google Play services (not served here): services reported available.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil
{
	public static int isGooglePlayServicesAvailable(Context context)
	{
		return 0;
	}

	public static String getErrorString(int status)
	{
		// Empty here; the real method names the status.
		return "";
	}

	public static boolean isUserRecoverableError(int status)
	{
		return false;
	}
}
