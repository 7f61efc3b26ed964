package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

/**
 * Fixed single-pane view with the same pose, mode and camera as FrontView; every gesture is a
 * no-op.
 */
public class RearView extends FisheyeViewBase {
    RearView ()
    {
        viewCount = 0;
        
        viewPitch = 324;
        viewYaw = 0;
        viewRoll = (float)0;
        zoom = 1;
    }
    @Override
    public void onZoom(int flag) {

    }
    
    @Override
    public void onDown(float x, float y) {

    }
    
    @Override
    public void onDrawFrame(GL10 gl, byte[] camera, int width, int height) {
        updateImage(camera, width, height);
        // Uses the whole area set up by createView, with flipH 1 and selected 0.
        drawView(originX, originY, this.width, this.height, (float)0, 1, 0);
    }
    
    @Override
    public void onDoubleClick(float x, float y) {

    }
    
    @Override
    public void onDelete() {
        deleteHandle();
        releaseEngine();
    }
    
    @Override
    public void onDrag(float x, float y) {

    }
    
    @Override
    public void onEndDrag(float x, float y) {

    }
    
    @Override
    public void onCruise(int flag) {

    }
    
    @Override
    public void onCreate(GL10 gl, int x, int y, int width, int height) {
        // cameraY 180 matches FrontView.
        cameraX = 0;
        cameraY = 180;
        cameraZ = 0;
        
        initEngine();
        createView(gl, x, y, width, height);
    }
    
    @Override
    public void onMove(int dx, int dy) {

    }
}
