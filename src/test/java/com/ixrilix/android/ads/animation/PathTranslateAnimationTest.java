/*
 * Tests PathTranslateAnimation by asking for frames at chosen times and reading the translation
 * from the resulting matrix. TranslatingCamera stands in for Camera so the camera translation the
 * animation applies appears in that matrix. start builds a one-second linear animation initialized
 * and started at 0, and at returns a frame's matrix values.
 */
package com.ixrilix.android.ads.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** PathTranslateAnimation moves a view through its points, one segment after another. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PathTranslateAnimationTest.TranslatingCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathTranslateAnimationTest {
	/**
	 * Robolectric's graphics have no Camera (its methods do nothing there). A camera at rest turns a
	 * translation into a matrix that moves x as it is and y the other way (camera y points up); this
	 * keeps just that, with save and restore.
	 */
	@Implements(Camera.class)
	public static class TranslatingCamera {
		/**
		 * Positions saved by save; restore pops the latest, so every restore needs an earlier
		 * save, and ArrayDeque.pop throws on an empty stack.
		 */
		private final Deque<float[]> saved = new ArrayDeque<>();
		private float x, y;

		@Implementation
		protected void save() {
			saved.push(new float[] { x, y });
		}

		@Implementation
		protected void restore() {
			float[] xy = saved.pop();
			x = xy[0];
			y = xy[1];
		}

		@Implementation
		protected void translate(float dx, float dy, float dz) {
			// Translations add up; dz is ignored, as depth does not change a translation at rest
			// here.
			x += dx;
			y += dy;
		}

		@Implementation
		protected void getMatrix(Matrix matrix) {
			// The y is negated because camera y points up while screen y points down.
			matrix.setTranslate(x, -y);
		}
	}

	/** Across 0 -> 100 -> 40 in one second the view goes right, turns at 100, ends at 40; started again it goes again. */
	@Test
	public void movesHorizontallyThroughEachPointToTheLast() throws Exception {
		PathTranslateAnimation animation = start(Orientation.EHorizontal, 0, 100, 40);
		// The path is 100 right then 60 back, 160 in all. At 250 ms it is 40 along, giving x 40.
		// At 625 ms it is 100 along, at the turn. At 750 ms it is 120 along, giving 100 - 20 = 80,
		// and at 1000 ms 160 along, giving 40.
		float[] expected = { 0, 40, 80, 100, 80, 40 };
		long[] times = { 0, 250, 500, 625, 750, 1000 };
		for (int i = 0; i < times.length; i++)
			assertEquals("at " + times[i] + " ms", expected[i], at(animation, times[i])[Matrix.MTRANS_X], 0.01f);
		// View.startAnimation resets the animation and the view initializes it again
		animation.reset();
		animation.initialize(40, 40, 480, 800);
		animation.setStartTime(2000);
		assertEquals(0, at(animation, 2000)[Matrix.MTRANS_X], 0.01f);
		assertEquals(40, at(animation, 2250)[Matrix.MTRANS_X], 0.01f);
	}

	/** One frame may pass several short segments, and a repeat runs the path again from its first point. */
	@Test
	public void passesShortSegmentsAndRepeats() throws Exception {
		// The segments are 10, 10 and 100, 120 in all; at 500 ms it is 60 along, 10 + 10 + 40,
		// giving x 40.
		PathTranslateAnimation animation = start(Orientation.EHorizontal, 0, 10, 0, 100);
		animation.setRepeatCount(1);
		// The first frame at the start time starts the run; the frame at 1000 ends the first pass.
		at(animation, 0);
		assertEquals("60 along the path", 40, at(animation, 500)[Matrix.MTRANS_X], 0.01f);
		at(animation, 1000);
		// the repeat starts on the next frame
		at(animation, 1001);
		// 50 ms into the second pass is 6 of 120 along, still on the first segment, so x is 6.
		assertEquals(6, at(animation, 1051)[Matrix.MTRANS_X], 0.01f);
	}

	/** The vertical case moves down the screen by the points and not sideways. */
	@Test
	public void movesVertically() throws Exception {
		// Halfway through 0 -> 50 is 25, and a positive MTRANS_Y is down the screen.
		PathTranslateAnimation animation = start(Orientation.EVertical, 0, 50);
		at(animation, 0);
		float[] values = at(animation, 500);
		assertEquals(25, values[Matrix.MTRANS_Y], 0.01f);
		assertEquals(0, values[Matrix.MTRANS_X], 0.01f);
	}

	/** A path without points is refused. */
	@Test
	public void refusesAnEmptyPath() {
		// Exception.class accepts any thrown type, for both the empty array and null.
		assertThrows(Exception.class, () -> new PathTranslateAnimation(Orientation.EHorizontal, new int[0]));
		assertThrows(Exception.class, () -> new PathTranslateAnimation(Orientation.EVertical, null));
	}

	/** A one-second linear animation over the points, initialized as a view does before the first frame. */
	private static PathTranslateAnimation start(Orientation orientation, int... points) throws Exception {
		PathTranslateAnimation animation = new PathTranslateAnimation(orientation, points);
		animation.setDuration(1000);
		animation.setInterpolator(new LinearInterpolator());
		// A 40 by 40 view in a 480 by 800 parent.
		animation.initialize(40, 40, 480, 800);
		animation.setStartTime(0);
		return animation;
	}

	/** The matrix values of the frame at time ms. */
	private static float[] at(PathTranslateAnimation animation, long ms) {
		Transformation transformation = new Transformation();
		animation.getTransformation(ms, transformation);
		float[] values = new float[9];
		transformation.getMatrix().getValues(values);
		return values;
	}
}
