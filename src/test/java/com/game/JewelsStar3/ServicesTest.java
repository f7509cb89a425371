/*
 * Runs the plug-ins, ads and statistics through the real game and reads their effects back.
 * Facebook requests are answered with an error toast and the menu's login flag. Banner state is
 * read from CCAdView, store links from the started intents, and statistics sends from CCWebConn's
 * log. field reads private state by reflection.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.LandeTo.API.CCHomeAdsInterface;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCAd;
import com.game.JewelsStar3.Function.CCPUB;
import com.telvofen.plugin.FacebookInterface;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The Facebook plug-in, the ads and the statistics, from the running game. */
public class ServicesTest extends GameDriver {
	/** After a pause and resume, login fails with the service's toast and the menu is logged out; logout reaches the menu quietly. */
	@Test
	public void facebookLoginFailsAndLogoutReachesMenu() throws Exception {
		startToMenu();
		controller.pause();
		controller.resume();
		// the menu keeps its login state to itself: it is marked logged in, so that only the listener clears it
		Object menu = field(CCGameRenderer.cMain, "cMenu");
		Field isLogin = menu.getClass().getDeclaredField("isLogin");
		isLogin.setAccessible(true);
		isLogin.setBoolean(menu, true);
		FacebookInterface.login();
		run(100);
		// The toast text is the error RequestBatch answers every request with.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Facebook can't be reached"));
		assertFalse(isLogin.getBoolean(menu));
		// The toast count is taken here so the logout can be shown to add none.
		int toasts = ShadowToast.shownToastCount();
		isLogin.setBoolean(menu, true);
		FacebookInterface.logout();
		run(100);
		assertFalse(isLogin.getBoolean(menu));
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	/** A progress story ends with the service's error toast and no dialog left open; closing the game destroys the plug-in. */
	@Test
	public void facebookPostStoryShowsErrorAndCloses() {
		main activity = startToMenu();
		FacebookInterface.postStory("Progress", "40 stages", CCGame.g_GooglePlayLink, "");
		// The answer is posted to the main looper, so time must run before the toast appears.
		run(100);
		assertEquals("Facebook can't be reached from here", ShadowToast.getTextOfLatestToast());
		// The latest dialog must already be closed once the error arrives.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		activity.finish();
		controller.pause().stop().destroy();
	}

	/** With a network the banner shows; it is open on the menu and closed in the world select, level select and play. */
	@Test
	public void bannerOpenOnMenuOnly() throws Exception {
		startToMenu();
		// the banner keeps whether it is shown to itself
		assertTrue((Boolean) field(CCHomeAdsInterface.getAdView(), "mIsVisible"));
		tap(240, 380);
		assertTrue(waitFor(4, 2000));
		run(100);
		// isAdSetoff turns true only through setAdClose, so the world select closed the banner.
		assertTrue(CCHomeAdsInterface.getAdView().isAdSetoff());
		back();
		assertTrue(waitFor(3, 2000));
		run(100);
		assertFalse(CCHomeAdsInterface.getAdView().isAdSetoff());
		tap(240, 380);
		assertTrue(waitFor(4, 2000));
		tap(240, 340);
		assertTrue(waitFor(5, 2000));
		run(100);
		assertTrue(CCHomeAdsInterface.getAdView().isAdSetoff());
		tap(90, 180);
		assertTrue(waitFor(6, 2000));
		run(100);
		assertTrue(CCHomeAdsInterface.getAdView().isAdSetoff());
	}

	/** The ads can be destroyed before an interstitial was ever loaded. */
	@Test
	public void adsDestroyedBeforeAnInterstitialLoads() {
		main activity = startToMenu();
		// Passes if init followed at once by onDestory throws nothing.
		CCHomeAdsInterface.init(activity);
		CCHomeAdsInterface.onDestory();
	}

	/** Without a network CCSave clears CCAd's flag and the banner stays hidden. */
	@Test
	public void bannerHiddenWithoutNetwork() throws Exception {
		// A disconnected active network makes CCWebConn.isNetWorkAvailable false, because it needs
		// isConnected.
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		startToMenu();
		assertFalse(CCAd.m_IsNetWorkAvailable);
		assertFalse((Boolean) field(CCHomeAdsInterface.getAdView(), "mIsVisible"));
	}

	/** Rate opens the game's store page through a market:// link. */
	@Test
	public void rateOpensStorePage() {
		main activity = startToMenu();
		CCPUB.Rate();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.game.JewelsStar3", started.getDataString());
	}

	/** Loading sets and sends the progress bit once stage 55 of Jewels Star world A is open, and only once. */
	@Test
	public void progressSentOnceWhenStage55Opens() {
		startToMenu();
		// 51 stages played: stage 55 has 5 unplayed up to it and is still locked
		CCGame.g_GameMode = 1;
		for (int stage = 0; stage < 51; stage++)
			CCSave.UpDataStage(stage, 100, 1);
		// The check runs on load, so each change is saved and loaded back.
		CCSave.UpdataData();
		CCSave.LoadData();
		assertEquals(0, CCSave.g_PlayProgress & 65536);
		// With 51 also played, 52 to 55 are four unplayed, and index 55 opens.
		CCSave.UpDataStage(51, 100, 1);
		CCSave.UpdataData();
		CCSave.LoadData();
		assertEquals(65536, CCSave.g_PlayProgress & 65536);
		// A second load finds the bit set and must not send again, so the log holds exactly one
		// such address.
		CCSave.LoadData();
		assertEquals(1, ShadowLog.getLogsForTag("CCWebConn").stream()
				.filter(log -> log.msg.endsWith("/w/BasCount/cust1?pd=com.game.JewelsStar3")).count());
		// Loading leaves the chosen mode as it was.
		assertEquals(1, CCGame.g_GameMode);
	}

	private static Object field(Object object, String name) throws Exception {
		// getDeclaredField finds only fields declared on the object's own class, not on its
		// superclasses.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}
}
