// Stands in for the house-ads SDK's CCAdsCtrl: the callbacks it makes when a banner or interstitial
// ad arrives or fails.
package com.LandeTo.API;

public interface CCAdsCtrl
{
	void onSuccessReceiveBannerAd(String sideId);

	void onFailedToReceiveBannerAd();

	void onSuccessReceiveInterstitialAd(String sideId, int platform);

	void onFailedToReceiveInterstitialAd(int platform);
}
