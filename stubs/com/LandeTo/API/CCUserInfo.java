// Stands in for the house-ads SDK's CCUserInfo: it keeps the CCAdsCtrl that receives ad callbacks.
// No ad server is reachable, so none is ever made.
package com.LandeTo.API;

public class CCUserInfo
{
	private static CCAdsCtrl cAdsCtrl = null;

	public static void setcAdsCtrlInterface(CCAdsCtrl adsCtrl)
	{
		cAdsCtrl = adsCtrl;
	}
}
