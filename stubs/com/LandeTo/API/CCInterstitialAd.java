// Stands in for the house-ads SDK's interstitial ad, CCInterstitialAd. No ad server is reachable, so
// no interstitial is ever received and none is shown; its listener is never called.
package com.LandeTo.API;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

import java.util.Timer;

public class CCInterstitialAd
{
	public CCInterstitialAd(Activity activity, AdListener listener, Timer timer)
	{
	}

	public void init(String siteId, int platform)
	{
	}

	public void showInterstitialAdInGame()
	{
	}

	public void setInterstitialVisible(boolean isVisible)
	{
	}

	public void onReceiveAd()
	{
	}

	public void onFailedToReceiveAd()
	{
	}

	public void onDismissScreen(Timer timer)
	{
	}

	public void onPause()
	{
	}

	public void onResume(Timer timer)
	{
	}

	public void onDestory()
	{
	}
}
