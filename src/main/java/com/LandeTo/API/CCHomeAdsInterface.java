/*
 * Static front for banner, interstitial and home-screen ads tied to one Activity. init must run
 * first: it stores the Activity, makes one Timer, builds both ad controllers and registers the
 * interstitial one with CCUserInfo. Until then the banner and interstitial calls do nothing
 * because the controllers are null, while getAppUrl and the home-ads loaders use mActivity
 * directly. onPause, onResume and onDestory pass on to both controllers, and each controller
 * forwards SDK listener events to the ad object it wraps. The interstitial controller also takes
 * CCAdsCtrl callbacks and rebuilds its ad with a site id picked per platform.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

import java.util.Timer;

public class CCHomeAdsInterface
{
    private final static String ServerAddr = "";

    /**
     * Banner site id given to every CCAdView; InterstitialAd below is the fallback interstitial id
     * for any platform other than 2 or 3.
     */
    private final static String BannerId = "ca-app-pub-888";
    private final static String InterstitialAd = "ca-app-pub-888";
    private final static String InmobiInterstitialAd = "888";
    private final static String MMInterstitialAd = "8";

    /**
     * Null until init; getAppUrl and the home-ads methods use it without a null check.
     */
    private static Activity mActivity = null;
    /**
     * Set true only by loadHomeAdsAmazon and never reset; read by getAppUrl and each time a banner
     * CCAdView is built.
     */
    private static boolean isAmazonPlatform = false;
    /**
     * One timer per init, shared with the interstitial controller; onResume hands this same
     * instance back to it.
     */
    private static Timer mTimer = null;

    private static InterstitialAdsCtrl cAdsCtrl = null;
    private static BannerAdsCtrl cBannerAdsCtrl = null;

    // Init
    public static void init(Activity activity)
    {
        mActivity = activity;

        mTimer = new Timer();

        // Both controllers must exist before the registration below, which needs the interstitial
        // one.
        cAdsCtrl = new InterstitialAdsCtrl();
        cBannerAdsCtrl = new BannerAdsCtrl();

        // Gives CCUserInfo the interstitial controller as its CCAdsCtrl, so the platform success
        // and failure callbacks below reach it.
        CCUserInfo.setcAdsCtrlInterface(cAdsCtrl);
    }

    public static String getAppUrl()
    {
        // For a package com.example.game outside Amazon this gives the Play Store details page
        // ending in id=com.example.game; otherwise it gives the Amazon link with the same package.
        return !isAmazonPlatform ? "https://play.google.com/store/apps/details?id="
                + mActivity.getPackageName()
                : "http://www.amazon.com/gp/mas/dl/android?p="
                        + mActivity.getPackageName();
    }

    // Banner Ads
    public static void loadBannerAd()
    {
        if (cBannerAdsCtrl != null) {
            // Each call builds a new CCAdView that replaces the previous one, and reads
            // isAmazonPlatform at that moment, so loadHomeAdsAmazon must come first for it to
            // apply.
            cBannerAdsCtrl.init(mActivity, CCHomeAdsInterface.BannerId);
        }
    }

    public static void setAdVisible(boolean isVisible)
    {
        if (cBannerAdsCtrl != null) {
            cBannerAdsCtrl.setAdVisible(isVisible);
        }
    }

    public static void setAdViewLayout(int layout)
    {
        if (cBannerAdsCtrl != null) {
            cBannerAdsCtrl.setAdViewLayout(layout);
        }
    }

    public static CCAdView getAdView()
    {
        // Null before init, and also null until loadBannerAd has built a view.
        return cBannerAdsCtrl != null ? cBannerAdsCtrl.getAdView() : null;
    }

    // HomeAds
    public static void loadHomeAds()
    {
        CCHomeAds.loadHomeAdsAmazon(mActivity, "");
    }

    public static void loadHomeAdsAmazon()
    {
        // The flag is set before loading, so the later getAppUrl calls and banner loads also use
        // the Amazon branch.
        isAmazonPlatform = true;
        CCHomeAds.loadHomeAdsAmazon(mActivity, "");
    }

    public static void setHomeAdsVisible(boolean isVisible)
    {
        CCHomeAds.setHomeAdsVisible(isVisible);
    }

    public static void showHomeAdsInGame()
    {
        CCHomeAds.showHomeAdsInGame();
    }

    // InterstitialAds
    public static void loadInterstitialAds()
    {
        if (cAdsCtrl != null) {
            // Builds a CCInterstitialAd on the shared timer; calling again replaces it.
            cAdsCtrl.init(mActivity, mTimer);
        }
    }

    public static void showInterstitialAdsInGame()
    {
        if (cAdsCtrl != null) {
            cAdsCtrl.showInterstitialAdsInGame();
        }
    }

    public static void setInterstitialAdsVisible(boolean isVisible)
    {
        if (cAdsCtrl != null) {
            cAdsCtrl.setInterstitialAdsVisible(isVisible);
        }
    }

    // Utils
    public static void appRate()
    {
        CCUtils.rate();
    }

    public static void searchApps()
    {
        CCUtils.moreGames();
    }

    public static void sendStatistics(int type)
    {
        CCUtils.sendStatistics(type);
    }

    public static void onPause()
    {
        if (cAdsCtrl != null) {
            cAdsCtrl.onPause();
        }

        if (cBannerAdsCtrl != null) {
            cBannerAdsCtrl.onPause();
        }
    }

    public static void onResume()
    {
        if (cAdsCtrl != null) {
            // Passes the timer kept here, so the controller gets a reference back after a
            // finishing onPause has cleared its own.
            cAdsCtrl.onResume(CCHomeAdsInterface.mTimer);
        }

        if (cBannerAdsCtrl != null) {
            cBannerAdsCtrl.onResume();
        }
    }

    public static void onDestory()
    {
        if (cAdsCtrl != null) {
            cAdsCtrl.onDestory();
        }

        if (cBannerAdsCtrl != null) {
            cBannerAdsCtrl.onDestory();
        }
    }

    // Ads
    static class BannerAdsCtrl extends AdListener
    {
        /**
         * Static, so every BannerAdsCtrl instance shares the view last built by init.
         */
        private static CCAdView cAdView = null; // 广告窗口

        public BannerAdsCtrl()
        {
        }

        public void init(Activity context, String siteId)
        {
            // Passes this listener in, so onAdLoaded below can report to the view.
            cAdView = new CCAdView(context, this, siteId,
                    CCHomeAdsInterface.isAmazonPlatform);
        }

        public CCAdView getAdView()
        {
            return cAdView;
        }

        public void setAdVisible(boolean isVisible)
        {
            if (cAdView != null) {
                cAdView.setAdVisible(isVisible);
            }
        }

        public void setAdViewLayout(int layout)
        {
            if (cAdView != null) {
                cAdView.setAdViewLayout(layout);
            }
        }

        public void onPause()
        {
            if (cAdView != null) {
                cAdView.onPause();
            }
        }

        public void onResume()
        {
            if (cAdView != null) {
                cAdView.onResume();
            }
        }

        public void onDestory()
        {
            if (cAdView != null) {
                cAdView.onDestory();
            }
        }

        @Override
        public void onAdClosed()
        {
            super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode)
        {
            super.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdLeftApplication()
        {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() // 获取广告成功
        {
            super.onAdLoaded();
            // Tells the view that an ad arrived.
            cAdView.successRecvAd();
        }

        @Override
        public void onAdOpened()
        {
            super.onAdOpened();
        }
    }

    // InterstitialAds
    static class InterstitialAdsCtrl extends AdListener implements
            CCAdsCtrl
    {
        /**
         * Null until init; every method below checks for null before using it.
         */
        private CCInterstitialAd cInterstitialAd = null;

        private Activity cActivity;
        /**
         * Set by init and onResume, and cancelled and nulled when the activity is finishing in
         * onPause.
         */
        private Timer cTimer;

        public InterstitialAdsCtrl()
        {
        }

        // Init
        public void init(Activity activity, Timer timer)
        {
            cInterstitialAd = new CCInterstitialAd(activity, this, timer);
            cActivity = activity;
            cTimer = timer;
        }

        public void showInterstitialAdsInGame()
        {
            if (cInterstitialAd != null) {
                cInterstitialAd.showInterstitialAdInGame();
            }
        }

        public void setInterstitialAdsVisible(boolean isVisible)
        {
            if (cInterstitialAd != null) {
                cInterstitialAd.setInterstitialVisible(isVisible);
            }
        }

        // BannerAds
        @Override
        public void onSuccessReceiveBannerAd(String siteId)
        {
        }

        @Override
        public void onFailedToReceiveBannerAd()
        {
        }

        // InterstitialAds
        @Override
        public void onSuccessReceiveInterstitialAd(String siteId, int platform)
        {
            // Success and failure both reinit with the site id for the reported platform. The
            // siteId argument is not used.
            if (cInterstitialAd != null) {
                cInterstitialAd.init(getInterstitialSiteId(platform), platform);
            }
        }

        @Override
        public void onFailedToReceiveInterstitialAd(int platform)
        {
            if (cInterstitialAd != null) {
                cInterstitialAd.init(getInterstitialSiteId(platform), platform);
            }
        }

        /**
         * Platform 2 gives MMInterstitialAd and 3 gives InmobiInterstitialAd; any other value,
         * such as 0 or a negative number, gives InterstitialAd.
         */
        private String getInterstitialSiteId(int platform)
        {
            String ret = null;

            switch (platform) {
                case 2:
                    ret = MMInterstitialAd;
                    break;
                case 3:
                    ret = InmobiInterstitialAd;
                    break;
                default:
                    ret = InterstitialAd;
                    break;
            }
            return ret;
        }

        @Override
        public void onAdClosed()
        {
            super.onAdClosed();
            if (cInterstitialAd != null) {
                // Passes the current timer, which is null after a finishing pause.
                cInterstitialAd.onDismissScreen(cTimer);
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode)
        {
            super.onAdFailedToLoad(errorCode);
            if (cInterstitialAd != null) {
                // Forwards the load failure to the ad object; both outcomes are also logged under
                // the tag "TAG".
                cInterstitialAd.onFailedToReceiveAd();
            }
            Log.d("TAG", "request failed!");
        }

        @Override
        public void onAdLeftApplication()
        {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded()
        {
            super.onAdLoaded();
            if (cInterstitialAd != null) {
                cInterstitialAd.onReceiveAd();
            }
            Log.d("TAG", "request successed!");
        }

        @Override
        public void onAdOpened()
        {
            super.onAdOpened();
        }

        public void onPause()
        {
            if (cInterstitialAd != null) {
                cInterstitialAd.onPause();

                // When the activity is finishing, this pause is treated as final: the ad is
                // destroyed and the timer is cancelled, which drops its scheduled tasks, and then
                // it is nulled.
                if (cActivity.isFinishing()) {
                    cInterstitialAd.onDestory();
                    if (cTimer != null) {
                        cTimer.cancel();
                        cTimer = null;
                    }
                }
            }
        }

        public void onResume(Timer timer)
        {
            // The timer is stored before resuming, so onAdClosed and a later pause use it.
            cTimer = timer;
            if (cInterstitialAd != null) {
                cInterstitialAd.onResume(timer);
            }
        }

        public void onDestory()
        {
            if (cInterstitialAd != null) {
                cInterstitialAd.onDestory();
            }
        }
    }

}
