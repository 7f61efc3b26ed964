/*
 * Drives a fisheye view whose pitch and yaw come from touch gestures and from an automatic yaw
 * sweep. Gesture callbacks only change fields. On each frame, onDrawFrame runs either the
 * double-click zoom animation or the pending zoom, advances the sweep when cruiseType is 1, and
 * runs the base class's pending handlers. It then adds any drag offset still in progress to the
 * stored angles and writes the sums to viewPitch, viewYaw and viewRoll before calling drawView.
 * The mass flag is set by a double click and cleared only by onDown, and while it is set onMove
 * and onZoom are ignored.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

public class FisheyeCruiseRenderer extends FisheyeViewBase
{
	
	/**
	 * Stored angles that onDrawFrame copies into the view: angleX is held in [fRxMin, fRxMax] and
	 * angleY in [fRyMin, fRyMax].
	 */
	float angleX;    // x軸旋转角度
    float angleY;
    float angleZ;
	/**
	 * While drag is true, cx and cy hold the uncommitted drag offset that each frame adds to yaw
	 * and pitch; onEndDrag folds the gesture into the angles and zeroes them.
	 */
	boolean drag = false;
	float cx = 0.0f, cy = 0.0f;
	/**
	 * Sign used by rotate2 for the sweep: 1 subtracts the step from angleY, and any other value
	 * adds it.
	 */
	int direction = 0;
	int moveAxis = 1;
	int cruiseType = 0;
	float zoomstep = 0.04f;
	int mass = 0;
	FisheyeCruiseRenderer(){
		viewCount = 4;
		angleX = 90;  angleY = 0;  angleZ= 0;
		zoom = 1;
	}
	@Override
	public void onCreate(GL10 gl, int x, int y, int width, int height)
	{		
		cameraX = 0;	cameraY = 180;	cameraZ = 0; 
		initEngine();
		createView(gl, x, y, width, height);
		
		// Narrows pitch to 80..100, centred on the starting angleX of 90.
		variables.fRxMax = 100;
		variables.fRxMin = 80; 
	}
	
	@Override
	public void onDown(float x, float y)
	{			
		// Touching down ends both the double-click animation and the cruise sweep, so onMove and
		// onZoom work again.
		mass = 0;
		cruiseType = 0;
		return;
	}
	
	@Override
	public void onDoubleClick(float x, float y)
	{
		if(mass == 1)	return;
		mass = 1;		
		// A zoom below 0.05 counts as zoomed out, so the animation climbs toward 1; otherwise it
		// falls toward 0, e.g. starting at 1 and losing 0.04 per frame it reaches the clamp at 0
		// after about 25 frames.
		if (zoom < 0.05)
			zoomstep = 0.04f;
		else
			zoomstep = -0.04f;		

		return;
	}
	/**
	 * Works like rotate, but a yaw limit also rewrites direction so that the next call with cy =
	 * direction moves away from that limit: at fRyMax direction becomes 1, and cy == 1 then
	 * subtracts a.
	 */
	public void rotate2(int cx, int cy, float a)
	{
		if (cx == 1)
			if(cy == 1)	 angleX += 2.0f;				
			else 	     angleX -= 2.0f;		
		else
			if(cy == 1)	angleY -= a;				
			else 		angleY += a;	
		
		if(angleX < variables.fRxMin) 	angleX = variables.fRxMin;
		if(angleX > variables.fRxMax) 	angleX = variables.fRxMax;
		
		// reaching a yaw limit reverses the cruise direction
		if(angleY < variables.fRyMin) 
		{
			angleY = variables.fRyMin; 
			direction = -1;
		}
		if(angleY > variables.fRyMax) 	
		{
			angleY = variables.fRyMax;
			direction = 1;
		}
	}
	
	/**
	 * When cx is 1, pitch steps by a fixed 2 and a is ignored; otherwise yaw moves by a, downward
	 * when cy is 1. Both angles are clamped, and direction is left alone.
	 */
	public void rotate(int cx, int cy, float a)
	{
		if (cx == 1)
			if(cy == 1)	 angleX += 2.0f;				
			else 	     angleX -= 2.0f;		
		else
			if(cy == 1)	angleY -= a;				
			else 		angleY += a;	
		
		if(angleX < variables.fRxMin) 	angleX = variables.fRxMin;
		if(angleX > variables.fRxMax) 	angleX = variables.fRxMax;
		
		if(angleY < variables.fRyMin) angleY = variables.fRyMin; 
		if(angleY > variables.fRyMax) angleY = variables.fRyMax;
	}
	@Override
	public void onEndDrag(float x, float y)
	{
		if (drag)
		{
			// Commits the final drag distance passed in, not the last cx/cy, with y going to pitch
			// and x going to yaw.
			angleX += y;	angleY += x;

			if(angleX < variables.fRxMin) 	angleX = variables.fRxMin;
			if(angleX > variables.fRxMax) 	angleX = variables.fRxMax;
		
			if(angleY < variables.fRyMin) 	angleY = variables.fRyMin; 
			if(angleY > variables.fRyMax) 	angleY = variables.fRyMax;
			cx = 0;		cy = 0;
			drag = false;
		}
	}
	
	@Override
	public void onDrag(float x, float y)
	{
		cx = x;	cy = y;
		drag = true;
	}
	
	@Override
	public void onMove(int direction, int bottompoint)
	{		
		if (mass == 1) 	return;
		rotate(direction, bottompoint, 2.0f);
		// The parameter direction shadows the field: the field takes bottompoint, the yaw sign for
		// the sweep, and moveAxis takes the axis. A yaw move (axis 0) also starts the sweep.
		this.direction = bottompoint;
		moveAxis = direction;
		if (moveAxis == 0)
			cruiseType = 1;
		return;
	}
	
	@Override
	public void onZoom(int flag)
	{
		if (mass == 1) 	return;
		
		if(flag == 1) zoom = zoom - 0.04f;
		else           zoom = zoom + 0.04f;
	}
	
	@Override
	public void onCruise(int mode)
	{
		// Only mode 1 makes onDrawFrame sweep yaw, and onDown resets it to 0.
		cruiseType = mode;
		
		return;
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
        	// Each clamp applies only on the side the step is heading, so the zoom stops exactly
        	// at 0 or 1.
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
        };
        
        if (cruiseType == 1)
        {
        	 // Axis 0 is yaw: the view steps by angleStep each frame and bounces between the yaw
        	 // limits.
        	 rotate2(0, direction, angleStep);
        }
        
        handleDragPending();
        
        applyInertia();
        	
		handleDownPending();
		handleCruisePending();
		handleDoubleClickPending();
		 
		// The drag offset sits on top of the stored angles so the view follows the finger before
		// onEndDrag commits it; yaw is re-clamped because cx can push it past the limits.
		viewPitch = angleX + cy;
		viewYaw =  angleY + cx;
		viewRoll = angleZ;
		
		if(viewYaw < variables.fRyMin) 	viewYaw = variables.fRyMin;
		if (viewYaw > variables.fRyMax) viewYaw = variables.fRyMax;

		drawView(originX, originY, width, height, 0.0f, 1, 0);
	}
	
}
