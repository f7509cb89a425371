/*
 * The activity that starts the game. onCreate builds the renderer, starts the engine in the 480 x
 * 800 logical space, prepares audio and the font cache, starts banner and interstitial ads, and
 * sets up FacebookInterface. It then adds a bottom banner view and requests an interstitial. Key
 * and touch events go to the renderer. The pause and resume callbacks are passed on to the ad
 * interface and FacebookInterface, and pause sends destroy calls when the activity is finishing.
 */
package com.game.JewelsStar3;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.LandeTo.API.CCHomeAdsInterface;
import com.game.JewelsStar3.Data.CCDEF;
import com.kyview.AdViewLayout;
import com.kyview.interstitial.AdInstlManager;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.application.CCAndroidApplication;
import com.telvofen.plugin.FacebookInterface;

public class main extends CCAndroidApplication {
	/**
	 * A final true, so every call guarded by this flag runs.
	 */
	private final boolean USE_FACEBOOK_INTERFACE = true;
	private CCGameRenderer mUserRenderer;
	AdInstlManager adInstlManager;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Must exist before initialize, which receives it as the engine's user renderer.
		mUserRenderer = new CCGameRenderer();
		// The game draws in a PIXEL_W x PIXEL_H space. The renderer scales touches into this space.
		initialize(this,mUserRenderer,CCDEF.PIXEL_W,CCDEF.PIXEL_H,2,2048);
		Gbd.audio.init(1, 8, 40);
		Gbd.fontCache.init(2000, 4, 50);
		
		CCHomeAdsInterface.init(this);
	   	CCHomeAdsInterface.loadBannerAd();
	   	CCHomeAdsInterface.loadInterstitialAds();
	   	
	   	if(USE_FACEBOOK_INTERFACE)
	   			FacebookInterface.init(this);
	 
	
		AdViewLayout adViewLayout = new AdViewLayout(this,"YOUR_ADVIEW_SDK_KEY");
		FrameLayout.LayoutParams adParams = 
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
								 FrameLayout.LayoutParams.WRAP_CONTENT);
		adParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
		// addContentView layers the banner over the game's view instead of replacing it.
		this.addContentView(adViewLayout,adParams);
		adInstlManager = new AdInstlManager(this,"YOUR_ADVIEW_SDK_KEY");
		adInstlManager.requestAndshow();	
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(USE_FACEBOOK_INTERFACE){
			FacebookInterface.onActivityResult(requestCode, resultCode, data);
		}
	}

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// unless T_KEYBACK is set, keys go to the game instead of the activity
		return !CCDEF.T_KEYBACK ? mUserRenderer.onKeyDown(keyCode, event)  : super.onKeyDown(keyCode, event);
	}


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return !CCDEF.T_KEYBACK ? mUserRenderer.onKeyUp(keyCode, event) : super.onKeyUp(keyCode, event);
	}



	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Raw coordinates are passed on; the renderer converts them to the logical space.
		return mUserRenderer.onTouchEvent(event);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// When the activity is finishing, destroy calls run in place of the pause calls, so ads
		// and Facebook are released here.
		if(isFinishing()){
			CCHomeAdsInterface.onDestory();
			if(USE_FACEBOOK_INTERFACE)
					FacebookInterface.onDestroy();
		}else{
			CCHomeAdsInterface.onPause();
			if(USE_FACEBOOK_INTERFACE)
					FacebookInterface.onPause();
		}
	}


	@Override
	protected void onResume() {
		// The superclass runs first, then the ad interface and FacebookInterface resume in that
		// order.
		super.onResume();
		
		CCHomeAdsInterface.onResume();
		
		if(USE_FACEBOOK_INTERFACE)
				FacebookInterface.onResume();	
	}

}
