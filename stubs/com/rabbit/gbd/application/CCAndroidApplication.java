// Stands in for the com.rabbit.gbd engine's Activity: sets up the engine's parts and one game
// view, then runs the renderer's frames on the UI thread, about 60 a second, while resumed.
package com.rabbit.gbd.application;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.audio.CCAudio;
import com.rabbit.gbd.files.CCFiles;
import com.rabbit.gbd.graphics.CCGraphics;
import com.rabbit.gbd.graphics.font.CCFontCache;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.surfaceview.CCGameView;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCTimer;

public class CCAndroidApplication extends Activity {
	private static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private CCUserRenderer renderer;
	private CCGameView view;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			CCTimer.update();
			Gbd.canvas.runAction(CCTimer.getDeltaTime());
			renderer.onDrawFrame();
			Gbd.canvas.endFrame();
			Gbd.fontCache.endFrame();
			view.invalidate();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	/** textLayers and sprites size the engine's buffers; the stand-in's grow as needed. */
	public void initialize(Activity activity, CCUserRenderer renderer, int width, int height, int textLayers,
			int sprites) {
		this.renderer = renderer;
		view = new CCGameView(activity);
		Gbd.app = this;
		Gbd.graphics = new CCGraphics(width, height, view);
		Gbd.files = new CCFiles(activity.getAssets());
		Gbd.canvas = new CCCanvas();
		Gbd.fontCache = new CCFontCache();
		Gbd.audio = new CCAudio();
		activity.setContentView(view);
		renderer.onCreate();
	}

	/** A Handler on the UI thread. */
	public Handler getHandler() {
		return handler;
	}

	public void onExit() {
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(frame);
		renderer.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		renderer.onResume();
		handler.post(frame);
	}
}
