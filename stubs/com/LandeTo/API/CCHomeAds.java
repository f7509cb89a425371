// Stands in for the house-ads SDK's CCHomeAds: its server setting, its store flag and the home-ads
// calls. No house-ads server is reachable, so no home ad is loaded or shown.
package com.LandeTo.API;

import android.app.Activity;
import android.util.Log;

public class CCHomeAds
{
	// A setting that points at this machine; statistics and house-ads addresses start with it.
	public static String HostHeadUrl = "http://127.0.0.1";

	// Nothing in the game sets it, so the rate link is the Play store's.
	public static boolean mIsAmazonPlatform = false;

	public static void loadHomeAdsAmazon(Activity activity, String siteId)
	{
		Log.d("CCHomeAds", "no house-ads server is reachable; no home ads loaded from " + HostHeadUrl);
	}

	public static void setHomeAdsVisible(boolean isVisible)
	{
		// No home ad is loaded, so there is nothing to show or hide.
	}

	public static void showHomeAdsInGame()
	{
		// No home ad is loaded, so there is nothing to show.
	}
}
