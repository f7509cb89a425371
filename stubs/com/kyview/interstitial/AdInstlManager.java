// Stands in for the AdView SDK's interstitial manager. No ad server is reachable, so a request
// receives no ad and nothing is shown.
package com.kyview.interstitial;

import android.content.Context;
import android.util.Log;

public class AdInstlManager
{
	public AdInstlManager(Context context, String sdkKey)
	{
	}

	public void requestAndshow()
	{
		Log.d("AdInstlManager", "no ad server is reachable; no interstitial to show");
	}
}
