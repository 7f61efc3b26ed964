/*
 * Shows one steerable view of each frame. onMove rotates in fixed steps, and a move with dx 0 also
 * starts a cruise that onDrawFrame repeats each frame. onDrag offsets the view live and onEndDrag
 * folds that offset into the stored angles. onDoubleClick starts a stepped zoom animation, and
 * onDown stops both the animation and the cruise. Callbacks only change fields; onDrawFrame
 * combines them into the view angles before drawing.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

public class InertiaView extends FisheyeViewBase {
    boolean dragging = false;
    float dragDx = 0.0f;
    float dragDy = 0.0f;
    /**
     * Direction of the last move, which the cruise replays each frame; dy 1 lowers angleZ.
     */
    int lastDirY = 0;
    int lastDirX = 1;
    int cruising2 = 0;
    
    float zoomStep = (float)0.04;
    /**
     * Nonzero while the double-click zoom animation runs; onZoom, onMove and onDoubleClick ignore
     * input then, and only onDown clears it.
     */
    int animating = 0;
    
    float angleX, angleY, angleZ;
    
    InertiaView ()
    {
        viewCount = 4;
        
        angleX = 90;
        angleY = 0;
        angleZ = (float)0;
        zoom = 1;
    }
    
    @Override
    public void onZoom(int flag) {
     	if(animating != 0)
    	    return;
     	
        if(flag == 1)
            zoom -= 0.04f;
        else
            zoom += 0.04f;
        
    }
    
    @Override
    public void onDown(float x, float y) {
    	animating = 0;
	cruising2 = 0;
    }
    
    @Override
    public void onDrawFrame(GL10 gl, byte[] camera, int width, int height) {
        updateImage(camera, width, height);
        
        // double-click zoom animation, clamped to [0, 1]
        if(animating != 0){
    	    // Each frame moves zoom 0.04 toward 0 or 1 and holds it at the end, so going from 1 to
    	    // 0 takes about 25 frames.
    	    zoom += zoomStep;
    	    if(zoomStep < 0 && zoom <= 0) {
        	zoom = 0;
            }
    	    if(zoomStep > 0 && zoom >= 1) {
        	zoom = 1;
            }
        }
        else {
            handleZoomPending();
        }
        
        if(cruising2 == 1){
            rotateBy(0, lastDirY, angleStep);
        }
        
        handleDragPending();
        applyInertia();
        handleCruisePending();
        handleDownPending();
        handleDoubleClickPending();
        // The drag offsets are added only for drawing, so angleX and angleZ stay unchanged until
        // onEndDrag.
        viewPitch = angleX + dragDy;
        viewYaw = angleY;
        viewRoll = angleZ + dragDx;
        drawView(originX, originY, this.width, this.height, (float)0, 1, 0);

        
    }
    
    @Override
    public void onDoubleClick(float x, float y) {
    	if(animating != 0)
    	    return;
	animating = 1;
	// A zoom below 0.05 counts as being at the low end, so the animation climbs toward 1;
	// otherwise it descends toward 0.
	if(zoom < 0.05)
	    zoomStep = (float)0.04;
	else
	    zoomStep = (float)-0.04;
    }
    
    @Override
    public void onDelete() {
        deleteHandle();
        releaseEngine();
    }
    
    @Override
    public void onDrag(float x, float y) {
        dragDx = x;
        dragDy = y;
        dragging = true;
    }
    
    @Override
    public void onEndDrag(float x, float y) {
        if(dragging) {
            angleX += y;
            // angleX is clamped to [90, variables.fRxMax], but angleZ jumps to the opposite end
            // instead of wrapping by modulo, e.g. 350 + 20 = 370 becomes 0.
            if(angleX < 90)
                angleX = 90;
            if(angleX > variables.fRxMax)
                angleX = variables.fRxMax;
            
            angleZ += x;
            if(angleZ > 360)
                angleZ = 0;
            if(angleZ < 0)
                angleZ = 360;
            
            dragDx = 0.0f;
            dragDy = 0.0f;
            dragging = false;
        }
    }
    
    @Override
    public void onCruise(int flag) {
    	cruising2 = flag;
    }
    
    @Override
    public void onCreate(GL10 gl, int x, int y, int width, int height) {
        cameraX = 0;
        cameraY = 180;
        cameraZ = 0;
        
        initEngine();
        createView(gl, x, y, width, height);
    }
    
    /**
     * Rotates the view by a delta.
     */
    public void rotateBy(int dx, int dy, float delta) {
        // dx 1 changes pitch (angleX) by a fixed 2, otherwise roll (angleZ) by delta, with dy 1
        // choosing the sign; the result is clamped and wrapped as in onEndDrag.
        if(dx == 1) {
            if(dy == 1){
                angleX += 2;
            }
            else {
                angleX -= 2;
            }
        }
        else {
            if(dy == 1){
                angleZ -= delta;
            }
            else {
                angleZ += delta;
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
    
    @Override
    public void onMove(int dx, int dy) {
    	if(animating != 0)
    	    return;
    	
    	rotateBy(dx, dy, (float)4);
        lastDirY = dy;
        lastDirX = dx;
        
        // Roll moves keep going each frame at angleStep until onDown or onCruise(0).
        if(lastDirX == 0)
            cruising2 = 1;
    }
}
