/*
 * Shows one full-area view from a camera placed at -90 on X, starting at pitch 90 and roll 90.
 * onMove steps pitch by 2 or roll by 4 and clamps both into bounds taken from variables. onZoom
 * steps zoom by 0.04, and onDrawFrame runs the pending handlers before uploading the frame and
 * drawing it.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

public class TopDownView extends FisheyeViewBase {
    float angleX = 0;
    
    TopDownView ()
    {
        viewCount = 1;
        
        viewPitch = 90;
        viewYaw = 0;
        viewRoll = 90;
        zoom = 0;
    }
    
    @Override
    public void onZoom(int flag) {
        // flag 1 lowers zoom by 0.04 and any other flag raises it.
        if(flag == 1)
            zoom -= 0.04f;
        else
            zoom += 0.04f;
        
    }
    
    @Override
    public void onDown(float x, float y) {

    }
    
    @Override
    public void onDrawFrame(GL10 gl, byte[] camera, int width, int height) {
        handleZoomPending();
        applyInertia();
        handleCruisePending();
        updateImage(camera, width, height);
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
        cameraX = -90;
        cameraY = 0;
        cameraZ = 0;
        
        initEngine();
        createView(gl, x, y, width, height);
    }
    
    @Override
    public void onMove(int dx, int dy) {
        float extra = 2;
        // dx 1 picks pitch, and dy 1 raises it; otherwise roll moves by 4, and dy 1 lowers it.
        if(dx == 1) {
            if(dy == 1){
                viewPitch += extra;
            }
            else {
                viewPitch -= extra;
            }
        }
        else {
            if(dy == 1){
                viewRoll -= (float)4;
            }
            else {
                viewRoll += (float)4;
            }
        }
        
        if(viewPitch < variables.fRxMin)
            viewPitch = variables.fRxMin;
        if(viewPitch > variables.fRxMax)
            viewPitch = variables.fRxMax;
        
        // Roll is clamped rather than wrapped, so it stops at variables.fRzMin and
        // variables.fRzMax.
        if(viewRoll < variables.fRzMin)
            viewRoll = variables.fRzMin;
        if(viewRoll > variables.fRzMax)
            viewRoll = variables.fRzMax;
    }
}
