/*
 * Works the same as FisheyeFixedRenderer except that viewCount is 2: gestures are ignored, the
 * view angles and zoom keep their constructor values, and each frame updates the image and draws
 * it. onCreate sets the camera and then calls initEngine and createView, and onDelete calls
 * deleteHandle and then releaseEngine.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

public class FisheyeOverviewRenderer extends FisheyeViewBase
{
	FisheyeOverviewRenderer(){
		viewCount = 2;
		viewPitch = 324;	viewYaw = 0;	viewRoll = 0;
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
	public void onDoubleClick(float x, float y){}
	@Override
	public void onDown(float x, float y){}
	@Override
	public void onMove(int direction, int bottompoint){}
	@Override
	public void onZoom(int flag){}
	@Override
	public void onCruise(int mode){}
	@Override
	public void onEndDrag(float x, float y){}
	@Override
	public void onDrag(float x, float y){}
	
	@Override
	public void onDelete()
	{
		deleteHandle();
		releaseEngine();
	}
	
	@Override
	public void onDrawFrame(GL10 gl, byte[] data, int length, int subid)
	{
		// The image is updated before drawView, so each frame draws the data just passed in.
		updateImage(data, length, subid);
		drawView(originX, originY, width, height, 0.0f, 1, 0);
	}
	
}
