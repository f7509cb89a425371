/*
 * Shows the banner exactly while the shared network flag is true, each time Ad runs.
 */
package com.game.JewelsStar3.Function;

import com.LandeTo.API.CCHomeAdsInterface;

/**
 * The banner follows the network: CCSave sets the flag from its network check, and every scene
 * calls Ad once a frame.
 */
public class CCAd {
	public static boolean m_IsNetWorkAvailable = false;

	public static void Ad() {
		CCHomeAdsInterface.setAdVisible(m_IsNetWorkAvailable);
	}
}
