/*
 * Draws the fisheye feed as one full-area view. The field yaw drives viewPitch, baseYaw drives
 * viewYaw, and roll drives viewRoll. Each frame first advances a double-click zoom animation or,
 * if none is running, a pinch zoom. It then applies any auto-rotation step, drains the pending
 * gestures and draws with the live drag offset added. A horizontal onMove starts auto-rotation,
 * and onDown stops both the animation and auto-rotation.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

// 单画面显示
public class FisheyeSingleView extends FisheyeViewBase {

	float yaw;
	float baseYaw;
	float roll;

	boolean dragging = false;
	float dragYaw = 0;										// 拖动即时增量
	/**
	 * The last xDir from onMove, which auto-rotation reuses.
	 */
	int moveDirection = 0;
	int moveSign = 1;
	int autoRotate = 0;

	float zoomStep = 0.04f;
	/**
	 * Stays 1 from a double click until onDown. While it is 1, onZoom, onMove and further double
	 * clicks are ignored.
	 */
	int zooming = 0;

	FisheyeSingleView() {
		viewCount = 3;

		yaw = 0;
		baseYaw = 0;
		roll = 0;
		zoom = 1;

	}

	@Override
	public void onDrawFrame(GL10 gl, byte[] buf, int cx, int cy) {
		updateImage(buf, cx, cy);

		if (zooming == 1) {
			// Moves 0.04 per frame and stops at 0 or 1, so going from 1 to 0 takes about 25
			// frames.
			zoom = zoom + zoomStep;
			if (zoomStep < 0) {
				if (zoom <= 0) zoom = 0;
			}

			if (zoomStep > 0) {
				if (zoom >= 1) zoom = 1;
			}


		} else {
			handleZoomPending();
		}

		if (autoRotate == 1)
			rotate(0, moveDirection, angleStep);

		// 首先执行当前手指滑动
		handleDragPending();
		handleCruisePending();
		applyInertia();
		handleDownPending();
		handleDoubleClickPending();


		viewPitch = yaw;
		viewYaw = baseYaw + dragYaw;
		viewRoll = roll;

		// Wraps only the drawn value. For example, baseYaw 10 with a drag of -15 gives -5, which
		// is drawn as 360.
		if (viewYaw < 0) viewYaw = 360;
		if (viewYaw > 360) viewYaw = 0;

		drawView(originX, originY, width, height, 0.2f, 1, 0);
	}

	@Override
	public void onDelete() {
		deleteHandle();
		releaseEngine();
	}

	@Override
	public void onCruise(int cruising) {
		autoRotate = cruising;
	}

	@Override
	public void onCreate(GL10 gl, int x, int y, int cx, int cy) {
		cameraX = 0;
		cameraY = 180;
		cameraZ = 0;

		initEngine();
		createView(gl, x, y, cx, cy);
	}

	@Override
	public void onZoom(int dir) {
		// No clamp here; handleZoomPending clamps zoom to between 0 and 1 after calling this.
		if (zooming == 1) return;

		if (dir == 1) {
			zoom -= 0.04f;
		} else {
			zoom += 0.04f;
		}
	}

	@Override
	public void onDoubleClick(float x, float y) {
		if (zooming == 1) return;

		zooming = 1;
		// A zoom below 0.05 animates up to 1; any other value animates down to 0.
		if (zoom < 0.05) {
			zoomStep = 0.04f;
		} else {
			zoomStep = -0.04f;
		}
	}

	@Override
	public void onEndDrag(float dx, float dy) {
		if (dragging) {
			baseYaw += dx;
			if (baseYaw < 0) baseYaw = 360;
			if (baseYaw > 360) baseYaw = 0;
			dragYaw = 0;
			dragging = false;
		}
	}

	@Override
	public void onDrag(float dx, float dy) {
		dragYaw = dx;
		dragging = true;
	}

	@Override
	public void onDown(float x, float y) {
		zooming = 0;
		autoRotate = 0;
	}

	// 按方向旋转视角
	public void rotate(int yDir, int xDir, float aScale) {
		if (yDir == 1) {

			if (xDir == 1) {
				yaw = yaw - 2;
			} else {
				yaw = yaw + 2;
			}

		} else {

			if (xDir == 1) {
				baseYaw = baseYaw - aScale;
			} else {
				baseYaw = baseYaw + aScale;
			}
		}

		if (yaw < 0) yaw = 360;
		if (yaw > 360) yaw = 0;

		if (baseYaw > 360) baseYaw = 0;
		if (baseYaw < 0) baseYaw = 360;
	}

	@Override
	public void onMove(int m, int p) {

		if (zooming == 1)		// 缩放中，禁止旋转
			return;

		rotate(m, p, angleStep);
		moveDirection = p;
		moveSign = m;

		// m == 0 is a yaw step, so a horizontal move or fling leaves auto-rotation on after it
		// ends.
		if (moveSign == 0) {
			autoRotate = 1;
		}
	}
}
