// Stands in for the house-ads SDK's CCAdsCtrl: the callbacks it makes when a banner or interstitial
// ad arrives or fails.
package com.LandeTo.API;

public interface CCAdsCtrl
{
	void onSuccessReceiveBannerAd(String siteId);

	void onFailedToReceiveBannerAd();

	void onSuccessReceiveInterstitialAd(String siteId, int platform);

	void onFailedToReceiveInterstitialAd(int platform);
}
