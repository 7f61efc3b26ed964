/*
 * Drives a fisheye view by touch, writing viewPitch and viewYaw directly. onMove turns the view
 * once and records the axis and sign. From then on, every onDrawFrame keeps turning the view along
 * that axis, by 0.5 on yaw, bouncing between the yaw limits until onDown clears moved. A double
 * click starts a zoom animation toward 0 or 1, and through mass it blocks onMove and onZoom until
 * the next onDown. The drag and cruise callbacks do nothing.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

public class FisheyeTouchRenderer extends FisheyeViewBase
{
	/**
	 * The last axis (lastDx) and sign (lastDy) from onMove, replayed each frame while moved is 1;
	 * rotate overwrites lastDy when yaw hits a limit.
	 */
	int lastDy = 0, lastDx = 1;
	int moved = 0;
	float zoomstep = 0.04f;
	int mass = 0;
	FisheyeTouchRenderer(){
		viewCount = 4;
		viewPitch = 90;	viewYaw = 0;	viewRoll = 0;
		zoom = 1;
	}

	@Override
	public void onCreate(GL10 gl, int x, int y, int width, int height)
	{
		cameraX = 0;	cameraY = 180;	cameraZ = 0;
		initEngine();
		createView(gl, x, y, width, height);
	}
	
	@Override
	public void onDown(float x, float y)
	{			
		mass = 0;
		moved = 0;
		return;
	}
	
	@Override
	public void onDoubleClick(float x, float y)
	{
		if(mass == 1)	return;
		mass = 1;		
		
		// A zoom below 0.05 counts as zoomed out, so the step goes up toward 1; otherwise it goes
		// down toward 0.
		if (zoom < 0.05)
			zoomstep = 0.04f;
		else
			zoomstep = -0.04f;		

		return;
	}
	
	/**
	 * Used for the per-frame glide: after clamping, lastDy changes so the next call reverses, e.g.
	 * yaw reaching fRyMax sets lastDy to 1, and cy == 1 then subtracts a.
	 */
	public void rotate(int cx, int cy, float a)
	{
		if (cx == 1)
			if(cy == 1)	 viewPitch += 2.0f;
			else 	     viewPitch -= 2.0f;		
		else
			if(cy == 1)	viewYaw -= a;
			else 		viewYaw += a;
		
		if(viewPitch < variables.fRxMin) 	viewPitch = variables.fRxMin;
		if(viewPitch > variables.fRxMax) 	viewPitch = variables.fRxMax;
		
		// reaching a yaw limit reverses the movement direction
		if(viewYaw < variables.fRyMin) 
		{
			viewYaw = variables.fRyMin; 
			lastDy = -1;
		}
		if(viewYaw > variables.fRyMax) 	
		{
			viewYaw = variables.fRyMax;
			lastDy = 1;
		}
	}
	
	/**
	 * Single-step version for onMove that clamps without changing lastDy; on axis 1, pitch moves a
	 * fixed 2 rather than a.
	 */
	public void rotateWithinLimits(int cx, int cy, float a)
	{
		if (cx == 1)
			if(cy == 1)	 viewPitch += 2.0f;
			else 	     viewPitch -= 2.0f;		
		else
			if(cy == 1)	viewYaw -= a;
			else 		viewYaw += a;
		
		if(viewPitch < variables.fRxMin) 	viewPitch = variables.fRxMin;
		if(viewPitch > variables.fRxMax) 	viewPitch = variables.fRxMax;
		
		if(viewYaw < variables.fRyMin) 
		{
			viewYaw = variables.fRyMin;
		}
		if(viewYaw > variables.fRyMax)
		{
			viewYaw = variables.fRyMax;
		}
	}
	
	@Override
	public void onMove(int direction, int bottompoint)
	{		
		if (mass == 1) 	return;
		rotateWithinLimits(direction, bottompoint, 2.0f);
		lastDy = bottompoint;
		lastDx = direction;
		moved = 1;
		return;
	}
	
	@Override
	public void onZoom(int flag)
	{		
		if (mass == 1) 	return;
		if(flag == 1) zoom = zoom - 0.04f;
		else          zoom = zoom + 0.04f;
	}
	
	@Override
	public void onCruise(int mode)
	{
		return;
	}
	
	@Override
	public void onEndDrag(float x, float y)
	{
	}
	
	@Override
	public void onDrag(float x, float y)
	{
	}
	
	@Override
	public void onDelete()
	{
		deleteHandle();
		releaseEngine();
	}

	@Override
	public void onDrawFrame(GL10 gl, byte[] data, int length, int subid)
	{
		updateImage(data, length, subid);

		// double-click zoom animation
		if(mass == 1)
		{
			zoom = zoom + zoomstep;
			if (zoomstep < 0 && zoom <= 0)
			{
				zoom = 0;
			}
			if (zoomstep > 0 && zoom >= 1)
			{
				zoom = 1;
			}
		}
		else
		{
			handleZoomPending();
		}

		if (moved == 1)
		{
			// Yaw glides 0.5 per frame, compared with 2 per onMove; on the pitch axis the step is
			// still 2 and stops at the pitch limit.
			rotate(lastDx, lastDy, 0.5f);
		}

		applyInertia();
		handleCruisePending();
		handleDownPending();
		handleDoubleClickPending();
		drawView(originX, originY, width, height, 0.0f, 1, 0);
	}
	
}
