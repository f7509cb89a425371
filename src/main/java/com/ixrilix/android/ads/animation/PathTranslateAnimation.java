/*
 * Animation that moves a view along one axis through a list of waypoints at constant speed over
 * the path. The constructor sums the gaps between points into cumulative lengths; each frame turns
 * interpolated time into distance, finds the segment holding it and translates a Camera, whose
 * matrix becomes the frame's transform. initialize must run before any frame, since it creates the
 * Camera.
 */
package com.ixrilix.android.ads.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class PathTranslateAnimation extends Animation {
	private Camera camera; // 用于生成变换矩阵的Camera对象
	private Orientation orientation; // 平移方向
	private int[] points; // 存放多个起点和终点的数组对象

	private int[] cumulativeLengths; // 存放各段终点处累计长度的数组
	private int segment; // 存放当前正在执行第几段动画的变量
	private float position; // 当前动画帧中对象的位置
	private int totalLength; // 总动画路径长度
	private float distance; // 存放对象的当前帧已通过长度

	public PathTranslateAnimation(Orientation aOrientation, int[] aPoints)
			throws Exception {
		segment = 0;
		position = 0;
		totalLength = 0;
		distance = 0;

		this.orientation = aOrientation;
		this.points = aPoints;
		// A null or empty array throws; a single point is accepted, with a total length of 0.
		if ((aPoints == null) || (aPoints.length == 0)) {
			throw new Exception("aPoints\u4e0d\u80fd\u4e3a\u7a7a");
		}
		// 计算总动画路径长度
		totalLength = 0;
		distance = 0;
		// Entry 0 stays 0. For points {0,100,40}, the gaps are 100 and 60, so the entries are
		// {0,100,160} and totalLength is 160.
		this.cumulativeLengths = new int[aPoints.length];
		for (int i = 0; i < (aPoints.length - 1); i++) {
			totalLength += Math.abs((aPoints[i] - aPoints[i + 1]));
			cumulativeLengths[i + 1] = totalLength;
		}
		position = aPoints[0];
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		Camera camera = this.camera;
		// With the example above, an interpolated time of 0.75 gives a distance of 120.
		distance = totalLength * interpolatedTime;
		// 计算当前执行第几段动画
		// Each frame finds its segment from the first, so a repeat starts the path again and a
		// frame may pass several segments.
		segment = 0;
		if (segment <= (points.length - 1)) {
			// For 120, the segment moves to 1, then to 2 because 120 > 100, and stops because 120
			// is not above 160. A distance past the last entry, or a one-point path, runs off the
			// end and the frame returns without setting a matrix.
			while (segment == 0 || distance > cumulativeLengths[segment]) {
				segment++;
				if (segment > (points.length - 1)) {// 如果已执行到最后一段则退出
					return;
				}
			}
			int direction = 1;
			if (points[segment - 1] > points[segment]) {// 确定是向上还是向下移动
				direction = -1;
			} else {
				direction = 1;
			}
			Matrix matrix = t.getMatrix();
			camera.save();
			// Segment 2 runs from 100 down to 40, so the direction is -1 and the position is
			// -1*(120-100)+100 = 80; waypoints are offsets from the view's laid-out place.
			position = direction
					* (totalLength * interpolatedTime - cumulativeLengths[segment - 1])
					+ points[segment - 1];
			// 改变图像position参数
			switch (this.orientation) {
			case EHorizontal:
				camera.translate(position, 0.0f, 0.0f);
				break;
			case EVertical:
				// Camera's y axis points opposite to screen y, so the sign flip makes a larger
				// value move the view down the screen.
				camera.translate(0.0f, position * (-1), 0.0f);
				break;
			default:
				break;
			}
			// save and restore around the translate keep the camera clean, so translations do not
			// pile up from frame to frame.
			camera.getMatrix(matrix);
			camera.restore();
		}
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) { // 初始化时会被调用
		super.initialize(width, height, parentWidth, parentHeight);
		// A new Camera on every initialize, so restarting the animation does not reuse old camera
		// state.
		this.camera = new Camera();
	}
}
