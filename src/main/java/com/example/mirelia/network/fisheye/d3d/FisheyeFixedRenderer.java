/*
 * Renders a fisheye image from one fixed viewpoint. Every input callback is empty, so the pitch,
 * yaw, roll and zoom set in the constructor never change, and each frame only hands the new image
 * to updateImage and calls drawView. Setup calls initEngine before createView, and teardown calls
 * deleteHandle before releaseEngine.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

public class FisheyeFixedRenderer extends FisheyeViewBase {
    FisheyeFixedRenderer() {
        // viewCount 0 is the only value that differs from FisheyeOverviewRenderer.
        viewCount = 0;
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
        updateImage(data, length, subid);
        drawView(originX, originY, width, height, 0.0f, 1, 0);
    }
}
