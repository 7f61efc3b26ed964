/*
 * Draws the fisheye feed as a large main pane, two small side panes and a full-width strip, plus a
 * fifth slot for a locked, enlarged view. Panes 0 to 2 and slot 4 draw through the base handle.
 * Pane 3 draws through its own windowHandle, so it keeps separate view state. Each frame, gestures
 * are drained first, then cruise steps are applied to panes 1 to 3, and then every pane is drawn
 * in order. Side panes turn in pitch and roll, and the active side pane's angles place a mask on
 * the main pane. Double clicking a side pane copies its angles into slot 4 and locks; double
 * clicking again copies them back.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

import p2ptran.sdk.p2ptransdk;

// 多画面
public class FisheyeMultiView extends FisheyeViewBase {

	// 存放本次移动方向
	int[] moveX = new int[5];
	int[] moveY = new int[5];
	int[] moved = new int[5];

	// 子窗口 3 使用的句柄
	public long windowHandle = 0;

	int activeWindow = 0;		//点击后处于当前状态的窗口。
	boolean lockedMode;

	/**
	 * Zoom for the locked view only. onZoom changes it in steps of 0.04 and keeps it between 0 and
	 * 1, and locking resets it to 0.
	 */
	float zoomLevel = 0;

	FisheyeMultiView() {
		viewCount = 4;

		lockedMode = false;
		zoomLevel = 0;
	}

	float[] pitches = new float[5];
	float[] yaws = new float[5];
	float[] rolls = new float[5];

	HitRegion[] windowRects = new HitRegion[5];

	boolean dragging = false;

	float dragDeltaX3 = 0;
	/**
	 * Live drag offsets: dx goes to the active pane's roll and dy to its pitch until onEndDrag
	 * folds them in.
	 */
	float dragDeltaY2 = 0;


	// 绘制子窗口
	public int drawLocked() {
		// These values are read before adjustWindow runs, so a cruise step taken in this call
		// shows on the next frame.
		viewPitch = pitches[4] + dragDeltaY2;
		viewYaw = yaws[4];
		viewRoll = rolls[4] + dragDeltaX3;
		zoom = zoomLevel;

		// 首先调整旋转状态

		if (moved[4] == 1) {
			// A scale of 1 instead of angleStep means a cruise turns the locked view's roll by 1
			// per frame.
			adjustWindow(4, moveY[4], moveX[4], 1);
		}

		drawView(windowRects[4].left, windowRects[4].top,
				windowRects[4].width, windowRects[4].height, 0.0f, 1, 1);

		return 0;
	}

	public int drawWindow(int i, int nLinearMode) {
		int nDrawFrame = 0;
		// The main pane 0 never gets a frame, even when it is active.
		if (activeWindow == i && activeWindow != 0)
			nDrawFrame = 1;

		drawView(windowRects[i].left, windowRects[i].top,
				windowRects[i].width, windowRects[i].height, 0.0f, nLinearMode, nDrawFrame);
		return 0;
	}

	/**
	 * Works like drawView but on windowHandle, and draws a frame when pane 3 is active.
	 */
	public int drawSubView(float viewPitch, float viewYaw, float viewRoll, float viewZoom,
						   int xWin, int yWin, int cxWin, int cyWin, float aspect) {
		int nDrawFrame = 0;

		if (activeWindow == 3) {
			nDrawFrame = 1;
		}

		p2ptransdk.setwin(windowHandle, xWin, yWin, cxWin, cyWin, aspect);
		p2ptransdk.setview(windowHandle, viewPitch, viewYaw, viewRoll, zoom);
		p2ptransdk.drawimage(windowHandle, 0);

		if (nDrawFrame == 1) {
			p2ptransdk.drawframe(xWin, yWin, cxWin, cyWin);
		}

		return 0;
	}

	@Override
	public void onDrawFrame(GL10 gl, byte[] buf, int cx, int cy) {
		updateImage(buf, cx, cy);
		handleZoomPending();

		handleDragPending();
		applyInertia();
		handleCruisePending();
		handleDownPending();
		handleDoubleClickPending();

		if (lockedMode)	// 锁定模式
		{
			drawLocked();
			return;
		}

		// 首先调整旋转状态
		for (int i = 0; i < 4; i++) {
			// Pane 0 never rotates, and slot 4 is stepped in drawLocked, so only panes 1 to 3 are
			// checked.
			if (i == 1 || i == 2 || i == 3) {
				if (moved[i] == 1)
					adjustWindow(i, moveY[i], moveX[i], angleStep);
			}
		}

		// 绘制子窗口

		viewPitch = pitches[0];
		viewYaw = yaws[0];
		viewRoll = rolls[0];
		zoom = 1;

		// The active side pane's pitch and roll become the mask centre with radii 0, and masking
		// is turned on for the main pane only.
		if (activeWindow == 1 || activeWindow == 2) {
			setMaskRegion(pitches[activeWindow], rolls[activeWindow], 0, 0);
			enableMaskMode(1);
		}

		drawWindow(0, 1);

		if (activeWindow == 1) {
			viewPitch = pitches[1] + dragDeltaY2;
			viewYaw = yaws[1];
			viewRoll = rolls[1] + dragDeltaX3;
		} else {
			viewPitch = pitches[1];
			viewYaw = yaws[1];
			viewRoll = rolls[1];
		}
		zoom = 0;
		// Masking is turned off before each side pane so that it applies only to the main pane.
		enableMaskMode(0);
		drawWindow(1, 0);


		if (activeWindow == 2) {
			viewPitch = pitches[2] + dragDeltaY2;
			viewYaw = yaws[2];
			viewRoll = rolls[2] + dragDeltaX3;
		} else {
			viewPitch = pitches[2];
			viewYaw = yaws[2];
			viewRoll = rolls[2];
		}

		zoom = 0;
		enableMaskMode(0);
		drawWindow(2, 0);


		// rolls[3] and dx feed the yaw argument for the strip, with pitch and roll fixed at 0.
		// onEndDrag adds dx to rolls[3] in the same way.
		if (activeWindow == 3) {
			drawSubView(0, rolls[3] + dragDeltaX3, 0, 0,
					windowRects[3].left, windowRects[3].top, windowRects[3].width, windowRects[3].height, 0.2f);
		} else {
			drawSubView(0, rolls[3], 0, 0,
					windowRects[3].left, windowRects[3].top, windowRects[3].width, windowRects[3].height, 0.2f);
		}
	}

	@Override
	public void onDelete() {
		if (windowHandle != 0) {
			p2ptransdk.delete(windowHandle);
		}

		windowHandle = 0;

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

		// Second handle, used only by drawSubView and deleted in onDelete.
		windowHandle = p2ptransdk.create(3);

		p2ptransdk.setcamera(windowHandle, 0, 180, 0);

		// The layout is a width-by-width square centred vertically. For example, width 900 and
		// height 1500 give a side of 300 and yWorkspace 300. The strip is 900x300 at y 300, the
		// main pane is 600x600 at y 600, the side panes are at x 600 with y 600 and y 900, and the
		// locked view is 900x900 at y 300.
		int cxWorkspace = width / 3;	// 小窗口的边长
		int cyWorkspace = height / 3;
		int yWorkspace = height / 2 - width / 2;

		windowRects[0] = new HitRegion(originX + 0, originY + yWorkspace + cxWorkspace, 2 * cxWorkspace,
				2 * cxWorkspace);

		windowRects[1] = new HitRegion(originX + 2 * cxWorkspace, originY + cxWorkspace * 1 + yWorkspace,
				cxWorkspace, cxWorkspace);

		windowRects[2] = new HitRegion(originX + 2 * cxWorkspace, originY + cxWorkspace * 2 + yWorkspace,
				cxWorkspace, cxWorkspace);

		windowRects[3] = new HitRegion(originX + 0, originY + yWorkspace, 3 * cxWorkspace, cxWorkspace);

		windowRects[4] = new HitRegion(originX + 0, originY + yWorkspace, 3 * cxWorkspace, 3 * cxWorkspace);

		pitches[0] = 90;
		yaws[0] = 0;
		rolls[0] = 0;

		pitches[1] = 140;
		yaws[1] = 0;
		rolls[1] = 0;

		pitches[2] = 140;
		yaws[2] = 0;
		rolls[2] = 180;

		pitches[3] = 0;
		yaws[3] = 0;
		rolls[3] = 0;

		pitches[4] = 90;
		yaws[4] = 0;
		rolls[4] = 0;
	}

	@Override
	public void onCruise(int cruising) {
		for (int i = 0; i < 5; i++) {
			moved[i] = cruising;
		}
	}

	@Override
	public void onDown(float x, float y) {
		if (lockedMode)	// 锁定下不支持
		{
			moved[4] = 0;
			return;
		}

		y = height - y - 1;

		// The strip (pane 3) can become active here; slot 4 is never hit tested.
		for (int i = 0; i < 4; i++) {
			if (windowRects[i].contains((int) (x), (int) (y))) {
				activeWindow = i;
				moved[activeWindow] = 0;
				break;
			}
		}
	}

	@Override
	public void onDoubleClick(float x, float y) {
		// Angles are copied back, but zoomLevel is not, because side panes always draw with zoom
		// 0.
		if (lockedMode) {
			lockedMode = false;
			pitches[activeWindow] = pitches[4];
			yaws[activeWindow] = yaws[4];
			rolls[activeWindow] = rolls[4];

		} else {
			// Only side panes can be locked; a double click on the main pane or the strip does
			// nothing.
			if (activeWindow == 1 || activeWindow == 2) {
				lockedMode = true;
				pitches[4] = pitches[activeWindow];
				yaws[4] = yaws[activeWindow];
				rolls[4] = rolls[activeWindow];

				zoomLevel = 0;
			}

		}
	}

	@Override
	public void onEndDrag(float dx, float dy) {
		if (dragging) {
			int i = activeWindow;
			if (lockedMode) i = 4;

			// Dragging the main pane discards the offset.
			if (i == 0) {
				dragging = false;
				return;
			}

			// Pitch is clamped to between 90 and the fRxMax that createView read from the engine.
			// Roll wraps by modulo: 350 + 20 gives 10, and -30 gives 330.
			pitches[i] += dy;
			if (pitches[i] < 90)
				pitches[i] = 90;

			if (pitches[i] > variables.fRxMax)
				pitches[i] = variables.fRxMax;

			rolls[i] += dx;
			rolls[i] %= 360;

			if (rolls[i] < 0)
				rolls[i] += 360;

			dragDeltaX3 = 0;
			dragDeltaY2 = 0;
			dragging = false;

		}
	}

	@Override
	public void onDrag(float dx, float dy) {
		dragDeltaX3 = dx;
		dragDeltaY2 = dy;

		dragging = true;
	}

	/**
	 * Here m == 1 with p == 1 raises pitch by 2. Pitch is clamped to between 90 and fRxMax, and
	 * roll jumps to the opposite end when it goes past 0 or 360.
	 */
	public void adjustWindow(int i, int m, int p, float aScale) {
		if (m == 1) {
			if (p == 1) {
				pitches[i] = pitches[i] + 2;
			} else {
				pitches[i] = pitches[i] - 2;
			}
		} else {
			if (p == 1) {
				rolls[i] = rolls[i] - aScale;
			} else {
				rolls[i] = rolls[i] + aScale;
			}
		}

		if (pitches[i] < 90) pitches[i] = 90;
		if (pitches[i] > variables.fRxMax) pitches[i] = variables.fRxMax;

		if (rolls[i] > 360) rolls[i] = 0;
		if (rolls[i] < 0) rolls[i] = 360;
	}

	@Override
	public void onMove(int m, int p) {

		int oldWindow = activeWindow;

		if (lockedMode)
			oldWindow = 4;

		// moved[0] is never set, so the main pane never cruises.
		if (oldWindow == 0)		// 主窗口不旋转
			return;

		adjustWindow(oldWindow, m, p, angleStep);
		moved[oldWindow] = 1;
		moveY[oldWindow] = m;
		moveX[oldWindow] = p;
	}

	@Override
	public void onZoom(int dir) {
		// handleZoomPending sends dir 1 when the pinch widens, which lowers zoomLevel. For
		// example, 0.02 - 0.04 is clamped to 0.
		if (dir == 1) {
			zoomLevel -= 0.04f;
		} else {
			zoomLevel += 0.04f;
		}

		if (zoomLevel > 1.0f) zoomLevel = 1;
		if (zoomLevel < 0.0f) zoomLevel = 0;
	}
}
