/*
 * Wraps the p2ptransdk engine and one view handle, and turns touch state held in public static
 * fields into calls to the subclass hooks. Subclasses call initEngine and createView from
 * onCreate. Each frame they call updateImage and the handle methods, then drawView after setting
 * the view angles and zoom, and onDelete calls deleteHandle and releaseEngine. The gesture fields
 * are static, so every instance shares them. Each handle method clears its flag after dispatching,
 * so an event is handled once.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

import p2ptran.sdk.ImageInfo;
import p2ptran.sdk.VariableInfo;
import p2ptran.sdk.p2ptransdk;

// 视图基类
public abstract class FisheyeViewBase {

	public int originX = 0;
	public int originY = 0;
	public int width = 0;
	public int height = 0;
	public int eyeX = 0;
	public int eyeY = 0;
	public int eyeZ = 0;

	// 视图类型，创建句柄时使用
	public int viewCount = 0;

	// 图像类型，0 为 RGB 图像（每行字节数为宽度的 3 倍）
	public int displayMode = 0;

	// 变量信息
	public VariableInfo variables = new VariableInfo();
	float viewPitch = 0, viewYaw = 0, viewRoll = 0;
	float zoom = 0;
	float viewAngle = 80;
	float cameraX = 0, cameraY = 0, cameraZ = 0;

	/**
	 * 0 means no view; createView sets it, and deleteHandle deletes it and sets it back to 0.
	 */
	public long handle = 0;

	// 默认的步进值。
	public static final float ANGLE_SCALE = 1000;
	public float angleStep = 0.3f;
	public static final float MAX_ZOOM_DISTANCE = 200;
	public static final float MAX_SCALE = 100;
	public static final float DECEL_STEP = 5;
	public static final float MIN_INERTIA = 0.1f;

	public static float lastMoveX = 0;
	public static float lastMoveY = 0;
	public static float moveSpeed = 0;
	public static boolean movePending = false;

	// 旋转状态
	public static float velocityX = 0;
	public static float velocityY = 0;
	/**
	 * Subtracted from the fling velocity each frame, and itself reduced by DECEL_STEP while it is
	 * positive.
	 */
	public static float inertiaDecay = 0;
	/**
	 * 0 means the next pinch sample only records a baseline; resetGesture clears it back to 0.
	 */
	float lastZoomDistance = 0;

	boolean cruising = false;
	boolean cruiseDirection = false;

	public static boolean doubleClickPending = false;
	public static float lastZoomX = 0, lastZoomY = 0;

	public static boolean downPending = false;
	public static float downX = 0;
	public static float downY = 0;

	public static boolean zoomPending = false;
	public static float touchX = 0;
	public static float touchY = 0;
	public static float startTouchX = 0;
	public static float startTouchY = 0;

	public static boolean dragPending = false;
	public static float dragDeltaX = 0, dragDeltaY = 0;

	// Gyroscope pitch and roll, written by OpenGLDrawerWA.
	public static float sensorPitch = 0, sensorRoll = 0;



	// 设置眼睛的位置
	public int setEyePosition(int x, int y, int r) {
		eyeX = x;
		eyeY = y;
		eyeZ = r;
		return 0;
	}

	// 初始化
	public int initEngine() {
		p2ptransdk.init(1);
		return 0;
	}

	public int releaseEngine() {
		p2ptransdk.release();
		return 0;
	}

	public int createView(GL10 gl, int x, int y, int cx, int cy) {
		originX = x;
		originY = y;
		width = cx;
		height = cy;
		// viewCount is set by each subclass constructor, so it is final before onCreate. This
		// handle must exist before drawView or the mask calls are used.
		handle = p2ptransdk.create(viewCount);
		p2ptransdk.setviewangle(handle, viewAngle);
		p2ptransdk.setcamera(handle, cameraX, cameraY, cameraZ);
		p2ptransdk.getvariables(handle, variables);
		return 0;
	}

	public int deleteHandle() {
		if (handle != 0) {
			p2ptransdk.delete(handle);
		}

		handle = 0;
		return 0;
	}

	// 更新视频图像
	public int updateImage(byte[] buf, int cx, int cy) {

		ImageInfo imageInfo = new ImageInfo();

		imageInfo.type = displayMode;
		imageInfo.xEye = eyeX;
		imageInfo.yEye = eyeY;
		imageInfo.rEye = eyeZ;
		imageInfo.nWidth = cx;
		imageInfo.nHeight = cy;
		imageInfo.nWidthStep = cx;

		// Mode 0 uses 3 bytes per pixel, so cx 1280 gives a stride of 3840. Other modes use cx.
		if (displayMode == 0) {
			imageInfo.nWidthStep = cx * 3;
		}

		p2ptransdk.updateimage(imageInfo, buf);
		return 0;
	}

	// 绘制视图
	public int drawView(int xWin, int yWin, int cxWin, int cyWin, float fZero,
				 int nLinearMode, int nDrawFrameMode) {

		p2ptransdk.setwin(handle, xWin, yWin, cxWin, cyWin, fZero);
		p2ptransdk.setview(handle, viewPitch, viewYaw, viewRoll, zoom);
		p2ptransdk.drawimage(handle, nLinearMode);

		if (nDrawFrameMode == 1) {
			p2ptransdk.drawframe(xWin, yWin, cxWin, cyWin);
		}

		return 0;
	}

	public int setLabel(String text) {
		return 0;
	}

	// 设置片上掩盖区域
	public int setMaskRegion(float xCenter, float yCenter, float Rx, float Ry) {

		p2ptransdk.setmask(handle, xCenter, yCenter, Rx, Ry);
		return 0;
	}

	// 启用片上掩盖功能
	public int enableMaskMode(int nEnable) {

		p2ptransdk.enablemask(handle, nEnable);
		return 0;
	}

	//// 虚函数

	// 创建视图
	public abstract void onCreate(GL10 gl, int x, int y, int cx, int cy);

	// 绘制一祯
	public abstract void onDrawFrame(GL10 gl, byte[] buf, int cx, int cy);

	// 释放资源
	public abstract void onDelete();

	// 处理双击事件
	public abstract void onDoubleClick(float x, float y);

	// 手指按下屏幕
	public abstract void onDown(float x, float y);

	// 实现缩放
	public abstract void onZoom(int dir);

	// 实现平移
	public abstract void onMove(int xDir, int yDir);

	// 实现巡航
	public abstract void onCruise(int cruising);

	// 处理拖动事件
	public abstract void onDrag(float dx, float dy);

	// 拖动结束
	public abstract void onEndDrag(float dx, float dy);


	// 双击事件
	public int handleDoubleClickPending() {
		if (doubleClickPending) {
			// Reuses the last down position as the click point.
			onDoubleClick(downX, downY);
			doubleClickPending = false;
		}
		return 0;
	}

	// 按下事件
	public int handleDownPending() {
		if (downPending) {
			onDown(downX, downY);
			downPending = false;
		}
		return 0;
	}

	// 缩放事件
	public int handleZoomPending() {
		if (zoomPending == false)
			return 0;

		float fdx = touchX - startTouchX;
		float fdy = touchY - startTouchY;

		// Distance from the start touch to the current touch. Each call compares it with the
		// previous frame's distance, so 100 followed by 120 gives a ratio of 1.2 and onZoom(1).
		float nDistance = (float) Math.sqrt(fdx * fdx + fdy * fdy);
		if (lastZoomDistance == 0) {
			lastZoomDistance = nDistance;

		} else {

			//生成缩放步长
			float nScale = nDistance / lastZoomDistance;
			if (nScale > 1) {
				onZoom(1);
			} else if (nScale < 1) {
				onZoom(-1);
			}

			// Clamps the base zoom only; the multi view keeps its own zoomLevel.
			if (zoom > 1) zoom = 1;
			if (zoom < 0) zoom = 0;

			lastZoomDistance = nDistance;
		}

		zoomPending = false;
		return 0;
	}

	// 巡航事件
	public int handleCruisePending() {

		if (cruising == false) return 0;

		if (cruiseDirection) {
			onCruise(1);
		} else {
			onCruise(0);
		}

		cruising = false;
		return 0;
	}

	// 实现惯性
	public int applyInertia() {
		float x = Math.abs(velocityX);
		float y = Math.abs(velocityY);

		int dir = -1;
		int steps = 0;
		int majorY = 1;

		// The larger axis wins and only that axis decays this frame; ties go to Y.
		if (x > y) {
			majorY = 0;
			if (velocityX > 0) {

				velocityX = velocityX - inertiaDecay;

				if (velocityX < 0) velocityX = 0;
				// Once the decay drops below 5 (5 / 1000 = 0.005), velocity is zeroed and the
				// fling ends. Starting from 20, the decay runs 20, 15, 10, 5, and at 0 it stops.
				if (inertiaDecay / ANGLE_SCALE < 0.005f) velocityX = 0;

				// Each whole ANGLE_SCALE of velocity is one onMove call, so 2700 gives 2 steps
				// this frame.
				steps = ((int) velocityX) / (int) ANGLE_SCALE;
				dir = -1;
			} else if (velocityX < 0) {
				velocityX = velocityX + inertiaDecay;

				if (velocityX > 0) velocityX = 0;
				if (inertiaDecay / ANGLE_SCALE < 0.005f) velocityX = 0;

				steps = ((int) (-velocityX)) / (int) ANGLE_SCALE;
				dir = 1;
			} else {
				steps = 0;
			}
		} else // SPINY
		{
			majorY = 1;

			if (velocityY > 0) {

				velocityY = velocityY - inertiaDecay;

				if (velocityY < 0) velocityY = 0;
				if (inertiaDecay / ANGLE_SCALE < 0.005f) velocityY = 0;
				steps = ((int) velocityY) / (int) ANGLE_SCALE;
				dir = 1;


			} else if (velocityY < 0) {
				velocityY = velocityY + inertiaDecay;

				if (velocityY > 0) velocityY = 0;
				if (inertiaDecay / ANGLE_SCALE < 0.005f) velocityY = 0;

				steps = ((int) (-velocityY)) / (int) ANGLE_SCALE;
				dir = -1;
			} else {
				steps = 0;
			}
		}

		// The first argument is 1 for the vertical axis and 0 for the horizontal one. Positive X
		// velocity maps to -1 and positive Y to +1.
		for (int i = 0; i < steps; i++)
			onMove(majorY, dir);

		if (inertiaDecay > 0)
			inertiaDecay -= DECEL_STEP;

		return 0;
	}

	/**
	 * Clears the fling, the zoom baseline and pending clicks; dragPending and zoomPending are left
	 * as they are.
	 */
	public int resetGesture() {

		velocityX = 0;
		velocityY = 0;
		inertiaDecay = 0;
		lastZoomDistance = 0;
		doubleClickPending = false;
		downPending = false;
		return 0;
	}

	// 实现拖动
	public int handleDragPending() {

		// Runs every frame, so with no drag pending it calls onEndDrag each time, and subclasses
		// guard that with their own dragging flag. Deltas are divided by 10, so a drag of 150
		// becomes 15.
		if (!dragPending) {
			onEndDrag(dragDeltaX / 10, dragDeltaY / 10);
		} else {
			onDrag(dragDeltaX / 10, dragDeltaY / 10);
		}

		return 0;
	}
}
