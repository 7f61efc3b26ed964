/*
 * Shows one full-area view whose angles live directly in viewPitch and viewRoll, with the camera
 * placed at 0, 0, 0. onMove steps those angles, then clamps pitch and wraps roll; onZoom steps
 * zoom by 0.04. onDrawFrame runs the pending handlers before uploading the frame and drawing it.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

public class TiltedView extends FisheyeViewBase {
    float spare = 0.0f;
    TiltedView ()
    {
        viewCount = 1;
        viewPitch = -60;
        viewYaw = 0;
        viewRoll = (float)0;
        zoom = 0;
    }
    @Override
    public void onZoom(int flag) {
        // flag 1 raises zoom by 0.04 and any other flag lowers it.
        if(flag == 1)
            zoom += 0.04f;
        else
            zoom -= 0.04f;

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
        cameraX = 0;
        cameraY = 0;
        cameraZ = 0;

        initEngine();
        createView(gl, x, y, width, height);
    }

    @Override
    public void onMove(int dx, int dy) {
        // dx 1 changes pitch by 2, otherwise roll by 4, and dy 1 means increase in both cases.
        if(dx == 1) {
            if(dy == 1){
                viewPitch += (float)2;
            }
            else {
                viewPitch -= (float)2;
            }
        }
        else {
            if(dy == 1){
        	viewRoll += (float)4;
            }
            else {
        	viewRoll -= (float)4;
            }
        }

        // Pitch starts at -60 and is clamped to [variables.fRxMin, variables.fRxMax] after each
        // move.
        if(viewPitch < variables.fRxMin)
            viewPitch = variables.fRxMin;
        if(viewPitch > variables.fRxMax)
            viewPitch = variables.fRxMax;

        // roll wraps around the full circle
        if(viewRoll < 0)
            viewRoll = 360;
        // Past either end, roll jumps to the opposite end, e.g. 358 + 4 = 362 becomes 0 and 2 - 4
        // = -2 becomes 360.
        if(viewRoll > 360)
            viewRoll = 0;
    }
}
