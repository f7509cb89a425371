// Stands in for the house-ads SDK's banner view, CCAdView. It keeps the state the game reads back:
// isAdSetoff is true after setAdClose and false after setAdOpen. No ad server is reachable, so no
// ad is ever received.
package com.LandeTo.API;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

public class CCAdView
{
	private boolean mIsVisible;
	private int mLayout;
	private boolean mIsAdSetoff;

	public CCAdView(Activity context, AdListener listener, String siteId, boolean isAmazonPlatform)
	{
	}

	public void setAdVisible(boolean isVisible)
	{
		mIsVisible = isVisible;
	}

	public void setAdViewLayout(int layout)
	{
		mLayout = layout;
	}

	public void setAdOpen()
	{
		mIsAdSetoff = false;
	}

	public void setAdClose()
	{
		mIsAdSetoff = true;
	}

	public boolean isAdSetoff()
	{
		return mIsAdSetoff;
	}

	public boolean successRecvAd()
	{
		// No ad server is reachable, so no ad is ever received.
		return false;
	}

	public void onPause()
	{
	}

	public void onResume()
	{
	}

	public void onDestory()
	{
	}
}
