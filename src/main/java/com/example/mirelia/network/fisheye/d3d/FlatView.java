/*
 * Shows one fixed, full-area view of each camera frame. The constructor presets the angles and
 * zoom. onCreate places the camera, then starts the engine and creates the view, and onDelete
 * undoes these in reverse order. onDrawFrame uploads each frame and draws it with a 0.1 draw
 * argument. Every gesture callback is empty, so the view stays as constructed.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

/**
 * Static full-area view with no gesture handling; it differs from FrontView by view type 2 and
 * the 0.1 draw argument.
 */
public class FlatView extends FisheyeViewBase {
    
    FlatView ()
    {
        viewCount = 2;
        
        viewPitch = 324;
        viewYaw = 0;
        viewRoll = (float)0;
        zoom = 1;
    }

    @Override
    public void onDrawFrame(GL10 gl, byte[] camera, int width, int height) {
        updateImage(camera, width, height);
        // this.width and this.height are the stored view size; the width and height parameters
        // only describe the incoming frame.
        drawView(originX, originY, this.width, this.height, (float)0.1, 1, 0);
    }
    
    @Override
    public void onDelete() {
        deleteHandle();
        releaseEngine();
    }
    
    @Override
    public void onDown(float x, float y) {

    }
    
    @Override
    public void onDrag(float x, float y) {

    }
    
    @Override
    public void onEndDrag(float x, float y) {

    }
    
    @Override
    public void onDoubleClick(float x, float y) {

    }
    
    @Override
    public void onCruise(int flag) {

    }
    
    @Override
    public void onZoom(int flag) {

    }
    
    @Override
    public void onCreate(GL10 gl, int x, int y, int width, int height) {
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
