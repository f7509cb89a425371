// Stands in for the SDK's CCScreenShot. The game calls captureScreen on every frame that draws layer
// 7, but nothing reads a capture back (the Facebook story posts the app icon), so none is taken.
package com.LandeTo.API;

public class CCScreenShot
{
	public static void captureScreen()
	{
	}
}
