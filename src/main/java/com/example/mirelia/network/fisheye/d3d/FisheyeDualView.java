/*
 * Draws the fisheye feed as two stacked panes, plus an enlarged square pane that replaces them
 * while locked mode is on. Each frame, onDrawFrame passes in the image and drains the base class's
 * pending gestures, which call back into onDrag, onMove, onCruise, onDown and onDoubleClick. It
 * then repeats any cruise step and draws. Slots 0 and 1 of the per-pane arrays hold the two panes
 * and slot 2 holds the locked pane; onDoubleClick copies angles between the active pane and slot
 * 2. onCreate must run before the first frame because it builds windowRects.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

// 双画面
public class FisheyeDualView extends FisheyeViewBase {

	// 存放本次移动方向
	int[] moveX = new int[3];
	int[] moveY = new int[3];
	/**
	 * Set to 1 by onMove, or by onCruise(1), to make onDrawFrame repeat the last moveY/moveX step
	 * for that slot on every frame; onDown and onCruise(0) clear it.
	 */
	int[] moved = new int[3];

	boolean dragging = false;

	/**
	 * Horizontal drag offset that is still in progress. It is added only to the active pane's
	 * drawn yaw, and onEndDrag folds it into yaws.
	 */
	float dragDeltaX2 = 0;

	int activeWindow = 0;		//当前窗口

	boolean lockedMode = false;

	FisheyeDualView() {
		viewCount = 3;

		for (int i = 0; i < 3; i++) {
			pitches[i] = 150;
			// Starting yaws are 0, 180 and 360 for slots 0, 1 and 2.
			yaws[i] = 180 * i;
			moved[i] = 0;
			moveX[i] = 0;
			moveY[i] = 0;
		}
	}

	float[] pitches = new float[3];
	float[] yaws = new float[3];

	HitRegion[] windowRects = new HitRegion[3];

	// 绘制子窗口
	public int drawLocked() {
		// 首先调整旋转状态
		if (moved[2] == 1)
			adjustWindow(2, moveY[2], moveX[2], angleStep);

		// The drag offset is added to the drawn yaw only, so slot 2 itself is unchanged until
		// onEndDrag.
		viewPitch = pitches[2];
		viewYaw = yaws[2] + dragDeltaX2;

		drawView(windowRects[2].left, windowRects[2].top,
				windowRects[2].width, windowRects[2].height, 0.2f, 1, 1);

		return 0;
	}

	@Override
	public void onDrawFrame(GL10 gl, byte[] buf, int cx, int cy) {
		updateImage(buf, cx, cy);

		handleDragPending();
		applyInertia();
		handleCruisePending();
		handleDownPending();
		handleDoubleClickPending();

		// Locked mode skips the two-pane path, so slots 0 and 1 keep their angles until they are
		// unlocked.
		if (lockedMode)	// 锁定模式
		{
			drawLocked();
			return;
		}

		// 首先调整旋转状态
		for (int i = 0; i < 2; i++) {
			if (moved[i] == 1)
				adjustWindow(i, moveY[i], moveX[i], angleStep);
		}

		// 绘制子窗口

		for (int i = 0; i < 2; i++) {
			int nLineMode = 0;
			if (i == 0) nLineMode = 1;

			float dragX = 0;
			int drawFrame = 0;
			// Only the active pane shows the live drag and gets a frame.
			if (i == activeWindow) {
				dragX = dragDeltaX2;
				drawFrame = 1;
			}
			viewPitch = pitches[i];
			viewYaw = yaws[i] + dragX;

			drawView(windowRects[i].left, windowRects[i].top,
					windowRects[i].width, windowRects[i].height, 0.2f, nLineMode, drawFrame);
		}
	}

	@Override
	public void onDelete() {
		deleteHandle();
		releaseEngine();
	}

	@Override
	public void onCreate(GL10 gl, int x, int y, int cx, int cy) {
		cameraX = 0;
		cameraY = 180;
		cameraZ = 0;

		initEngine();
		createView(gl, x, y, cx, cy);

		// The two panes form a width-by-width square that is centred vertically. For example,
		// width 800 and height 1200 give cyDual 400 and yWorkspace 200. Pane 0 is 800x400 at y
		// 200, pane 1 is 800x400 at y 600, and the locked pane is 800x800 at y 200.
		int cyDual = width / 2;
		int yWorkspace = height / 2 - cyDual;

		windowRects[0] = new HitRegion(originX + 0, originY + yWorkspace + 0,
				2 * cyDual, cyDual);

		windowRects[1] = new HitRegion(originX + 0, originY + yWorkspace + cyDual,
				2 * cyDual, cyDual);

		windowRects[2] = new HitRegion(originX + 0, originY + yWorkspace, 2 * cyDual,
				2 * cyDual);
	}

	@Override
	public void onEndDrag(float dx, float dy) {
		// handleDragPending calls this on every frame that has no pending drag, so the flag makes
		// those repeat calls do nothing.
		if (dragging) {
			int i = activeWindow;
			if (lockedMode) i = 2;

			yaws[i] += dx;
			// For example, 350 + 20 = 370 becomes 10, and -15 becomes 345.
			if (yaws[i] < 0 || yaws[i] > 360) yaws[i] = (yaws[i] % 360 + 360) % 360;
			dragDeltaX2 = 0;
			dragging = false;

		}
	}

	@Override
	public void onZoom(int dir) {

	}

	@Override
	public void onCruise(int cruising) {
		for (int i = 0; i < 3; i++) {
			moved[i] = cruising;
		}
	}

	@Override
	public void onDrag(float dx, float dy) {
		dragDeltaX2 = dx;

		dragging = true;
	}

	@Override
	public void onDoubleClick(float x, float y) {
		if (lockedMode) {
			lockedMode = false;
			pitches[activeWindow] = pitches[2];
			yaws[activeWindow] = yaws[2];
		} else {
			lockedMode = true;
			pitches[2] = pitches[activeWindow];
			yaws[2] = yaws[activeWindow];
		}
	}

	@Override
	public void onDown(float x, float y) {
		if (lockedMode)	// 锁定下不支持
		{
			moved[2] = 0;
			return;
		}

		// Flips y to count from the bottom edge before hit testing. For example, height 1200 and
		// touch y 100 give 1099.
		y = height - y - 1;

		// Only panes 0 and 1 are tested. A touch outside both leaves activeWindow unchanged.
		for (int i = 0; i < 2; i++) {
			if (windowRects[i].contains((int) (x), (int) (y))) {
				activeWindow = i;
				moved[activeWindow] = 0;
				break;
			}
		}
	}

	/**
	 * When m is 1, pitch moves by a fixed 2; otherwise yaw moves by aScale. When p is 1, the angle
	 * decreases. An angle past either end jumps to the other end instead of taking a modulo, so
	 * yaw 359.9 + 0.3 becomes 0.
	 */
	public void adjustWindow(int i, int m, int p, float aScale) {
		if (m == 1) {
			if (p == 1) {
				pitches[i] = pitches[i] - 2;
			} else {
				pitches[i] = pitches[i] + 2;
			}
		} else {
			if (p == 1) {
				yaws[i] = yaws[i] - aScale;
			} else {
				yaws[i] = yaws[i] + aScale;
			}
		}


		if (pitches[i] < 0) pitches[i] = 360;
		if (pitches[i] > 360) pitches[i] = 0;

		if (yaws[i] > 360) yaws[i] = 0;
		if (yaws[i] < 0) yaws[i] = 360;

	}

	@Override
	public void onMove(int m, int p) {
		int oldWindow = activeWindow;

		if (lockedMode)	// 锁定模式
			oldWindow = 2;

		adjustWindow(oldWindow, m, p, angleStep);
		// Stores the direction so that onDrawFrame keeps repeating this step while moved stays 1.
		moved[oldWindow] = 1;
		moveY[oldWindow] = m;
		moveX[oldWindow] = p;
	}

}
