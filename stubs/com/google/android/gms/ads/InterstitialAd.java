// Stand-in for Google Mobile Ads (not served here): loadAd tells the listener the ad loaded,
// show tells it the ad was closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private AdListener listener;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		// Immediate; real ads load asynchronously.
		listener.onAdLoaded();
	}

	public void show()
	{
		listener.onAdClosed();
	}
}
