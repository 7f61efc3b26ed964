/*
 * Draws each frame as two side-by-side panels that share one set of angles, which only onMove
 * changes; onZoom adjusts the shared zoom. Each frame copies the angles into the view fields, runs
 * the pending handlers, uploads the frame and draws both halves.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

public class SplitView extends FisheyeViewBase {
    float angleX = 130;
    float angleY = 0;
    float angleZ = (float)0;
    
    SplitView ()
    {
        viewCount = 4;
        
        zoom = 0;
    }
    @Override
    public void onZoom(int flag) {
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
        int x, y; //positions in pixels
        int hWidth; 
        hWidth = this.width/2;
        x=y=0;
        x += 0;
        // The two panels form one square as wide as the view, centred vertically: each is half the
        // width wide and the full width tall. For example, a 1080x1920 area gives two 540x1080
        // panels at y offset 420.
        y += this.height/2 - hWidth;

        viewPitch = angleX;
        viewYaw = angleY;
        viewRoll = angleZ;
        
        handleZoomPending();
        applyInertia();
        handleCruisePending();
        updateImage(camera, width, height);
        drawView(originX + x, originY + y, hWidth, hWidth*2, (float)0, 1, 0);
        // The two panels differ only in position and in the flip argument, 1 on the left and 0 on
        // the right.
        drawView(originX + x + hWidth, originY + y, hWidth, hWidth*2, (float)0, 0, 0);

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
        cameraY = 180;
        cameraZ = 0;
        
        initEngine();
        createView(gl, x, y, width, height);
    }
    
    @Override
    public void onMove(int dx, int dy) {
        float extra = 2;
        // dx 1 changes pitch by 2, otherwise roll by 4, with dy 1 choosing the sign. Pitch is
        // clamped to [90, variables.fRxMax], and roll jumps to the opposite end once past 0 or
        // 360.
        if(dx == 1) {
            if(dy == 1){
                angleX += extra;
            }
            else {
                angleX -= extra;
            }
        }
        else {
            if(dy == 1){
                angleZ -= (float)4;
            }
            else {
                angleZ += (float)4;
            }
        }

        if(angleX < 90)
            angleX = 90;
        if(angleX > variables.fRxMax)
            angleX = variables.fRxMax;
        
        if(angleZ > 360)
            angleZ = 0;
        if(angleZ < 0)
            angleZ = 360;
    }
}
