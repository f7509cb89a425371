// Stands in for the house-ads SDK's MoreGames activity: a plain screen titled "More games". No
// house-ads server is reachable, so it lists no games.
package com.LandeTo.API;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MoreGames extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle("More games");
		TextView text = new TextView(this);
		text.setText("More games");
		setContentView(text);
	}
}
