/*
 * Helpers that work through Gbd.app, which is cast to an Activity. rate and moreGames post their
 * work to its Handler, so they run on that handler's thread and do nothing when getHandler returns
 * null. sendStatistics runs on the caller's thread and hands a built URL to CCWebConn. The store
 * link chosen in rate depends on CCHomeAds.mIsAmazonPlatform, not on the flag in
 * CCHomeAdsInterface.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.rabbit.gbd.Gbd;

public class CCUtils
{
    public static void rate()
    {
        Handler handler = Gbd.app.getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run()
                {
                    // The cast throws ClassCastException if Gbd.app is not an Activity.
                    Activity activity = (Activity) Gbd.app;

                    Uri uri = null;
                    if (CCHomeAds.mIsAmazonPlatform) {
                        uri = Uri
                                .parse("http://www.amazon.com/gp/mas/dl/android?p="
                                        + activity.getApplication()
                                                .getPackageName());
                    } else {
                        uri = Uri.parse("market://details?id="
                                + activity.getPackageName());
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK lets the store open as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            });
        }
    }

    public static void moreGames()
    {
        Handler handler = Gbd.app.getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run()
                {
                    Activity activity = (Activity) Gbd.app;
                    Intent intent = new Intent(activity, MoreGames.class);
                    activity.startActivity(intent);
                }
            });
        }
    }

    public static void sendStatistics(int gameindex)
    {
        Activity activity = (Activity) Gbd.app;
        if (activity != null) {
            // A positive index such as 3 asks HostHeadUrl + "/w/BasCount/cust3?pd=" + package;
            // zero or a negative index sends the adbuild request instead.
            if (gameindex > 0) {
                CCWebConn.connectServer(activity, CCHomeAds.HostHeadUrl
                        + "/w/BasCount/cust" + gameindex + "?pd="
                        + activity.getPackageName());
            } else {
                CCWebConn.connectServer(activity, CCHomeAds.HostHeadUrl
                        + "w/BasCount/adbuild?b=" + activity.getPackageName()
                        + ",120223");
            }
        }
    }
}
