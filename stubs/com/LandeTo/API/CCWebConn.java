// Stands in for the statistics SDK's CCWebConn. isNetWorkAvailable asks Android's
// ConnectivityManager; connectServer logs the address it would request and sends nothing.
package com.LandeTo.API;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class CCWebConn
{
	public static boolean isNetWorkAvailable(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void connectServer(Context context, String url)
	{
		Log.d("CCWebConn", "not sent: " + url);
	}
}
