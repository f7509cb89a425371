// Stands in for the Google Mobile Ads SDK's AdListener: the ad events a listener may override.
// No ad SDK runs here, so nothing ever calls them.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdClosed()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}

	public void onAdLeftApplication()
	{
	}

	public void onAdLoaded()
	{
	}

	public void onAdOpened()
	{
	}
}
