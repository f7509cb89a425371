// Stands in for the AdView SDK's banner layout: an empty, unclickable frame that the activity adds
// at the bottom of the screen. No ad server is reachable, so it stays empty and lets every touch
// through to the activity.
package com.kyview;

import android.content.Context;
import android.widget.FrameLayout;

public class AdViewLayout extends FrameLayout
{
	public AdViewLayout(Context context, String sdkKey)
	{
		super(context);
	}
}
