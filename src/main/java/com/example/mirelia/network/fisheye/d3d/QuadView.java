/*
 * Draws four views of each frame in a 2x2 grid, each with its own angles and zoom stored per
 * index, plus slot 4 for one enlarged view. onDown picks the quad under the touch. A double-click
 * copies that quad's settings into slot 4 to show it alone, or copies slot 4 back to return to the
 * grid. Moves, drags, zoom and cruise act on the selected quad, or on slot 4 while enlarged.
 * onCreate must run before drawing or touching because it builds the hit regions.
 */
package com.example.mirelia.network.fisheye.d3d;

import javax.microedition.khronos.opengles.GL10;

public class QuadView extends FisheyeViewBase {
    /**
     * Per-slot cruise state: while moveState is 1, each frame reapplies the slot's last move
     * direction from moveX and moveY; indices 0-3 are the quads and 4 is the enlarged view.
     */
    int moveY[] = new int[5];
    int moveX[] = new int[5];
    int moveState[] = new int[5];
    /**
     * Quad 0-3 that gestures act on in grid mode, and the quad that gets slot 4's settings back
     * when leaving the enlarged view.
     */
    int selected = 0;
    
    boolean zoomedIn = false;
    
    float anglesX[] = new float[5];
    float anglesY[] = new float[5];
    float anglesZ[] = new float[5];
    float zooms[] = new float[5];
    /**
     * Built by onCreate: entries 0-3 are the quadrants and entry 4 is the square covering all
     * four.
     */
    HitRegion views[] = new HitRegion[5];
    boolean dragging = false;
    float dragPitch = 0.0f;
    float dragYaw = 0.0f;
    
    QuadView() {
        int i;
        
        // Each quad starts at pitch 140 with roll i*90 (0, 90, 180, 270), so the four face
        // different directions. Slot 4 is filled by a double-click before it is ever drawn.
        viewCount = 4;
        for(i=0; i<4; i++)
        {
            anglesX[i] = 140;
            anglesY[i] = 0;
            anglesZ[i] = i*90;
            zooms[i] = (float)0;
            moveState[i] = 0;
            moveY[i] = 0;
            moveX[i] = 0;
        }
    }
    
    public void drawQuad(int num, int x, int y, int width, int height,
    		     float extraPitch, float extraYaw, int flipH, int selected)
    {
        // Copies quad num's stored settings into the shared view fields that drawView uses; the
        // extras add a drag in progress without storing it.
        viewPitch = anglesX[num] + extraPitch;
        viewYaw = anglesY[num];
        viewRoll = anglesZ[num] + extraYaw;
        
        zoom = zooms[num];
        
        drawView(x, y, width, height, (float)0, flipH, selected);
    }
    
    public int drawMainView()
    {
        int num = 4;
        int x=0, y=0, width=0, height=0;
        
        viewPitch = anglesX[num] + dragPitch;
        viewYaw = anglesY[num];
        viewRoll = anglesZ[num] + dragYaw;
        
        zoom = zooms[num];
        
        // The cruise step runs after the view fields were loaded, so its change shows from the
        // next frame.
        if(moveState[num] == 1){
            rotateQuad(num, moveX[num], moveY[num], angleStep);
        }
        
        x = views[num].left;
        y = views[num].top;
        width = views[num].width;
        height = views[num].height;
        drawView(x, y, width, height, (float)0, 1, 1);
        
        return 0;
    }

    @Override
    public void onDrawFrame(GL10 gl, byte[] camera, int width, int height) {
    	updateImage(camera, width, height);
        int i;
        handleDragPending();
        handleDownPending();
        handleZoomPending();
        applyInertia();
        handleCruisePending();
        handleDoubleClickPending();
        
        // While enlarged, only slot 4 is drawn and the grid quads' cruises are not stepped.
        if(zoomedIn) {
            drawMainView();
            return;
        }
        
        for(i=0; i<4; i++)
            if(moveState[i] == 1){
                rotateQuad(i, moveX[i], moveY[i], angleStep);
            }
        
        for(i=0; i<4; i++)
        {
            // Only quad 0 is drawn with flipH 1, and only the selected quad gets the selection
            // flag and the live drag offsets.
            int flipH = (i==0)?1:0;
            int selFlag = 0;
            float extraPitch = 0.0f;
            float extraYaw = 0.0f;
            if(i == selected) {
                selFlag = 1;
                extraPitch = dragPitch;
                extraYaw = dragYaw;
            }
            drawQuad(i, views[i].left, views[i].top, views[i].width, views[i].height,
                     extraPitch, extraYaw, flipH, selFlag);
        }
    }

    @Override
    public void onDown(float x, float y) {
        int i;
        if(zoomedIn){
            // In the enlarged view a touch only stops slot 4's cruise.
            moveState[4] = 0;
            return;
        }
        
        // flip y so it matches the bottom-up region coordinates
        y = height-y-1;
        // The first region that contains the point wins; a touch outside all four leaves the
        // selection and its cruise unchanged.
        for(i=0; i<4; i++)
        {
            if(views[i].contains((int)x, (int)y)){
                selected = i;
                moveState[selected] = 0;
                break;
            }
        }
    }

    @Override
    public void onDoubleClick(float mx, float my) {
        if(zoomedIn)
        {
            zoomedIn = false;
            // Returning to the grid keeps the changes made while enlarged by copying them back to
            // the selected quad; cruise state is not copied either way.
            anglesX[selected] = anglesX[4];
            anglesY[selected] = anglesY[4];
            anglesZ[selected] = anglesZ[4];
            zooms[selected] = zooms[4];
        }
        else
        {
            zoomedIn = true;
            anglesX[4] = anglesX[selected];
            anglesY[4] = anglesY[selected];
            anglesZ[4] = anglesZ[selected];
            zooms[4] = zooms[selected];
        }
    }
    
    @Override
    public void onDelete() {
        deleteHandle();
        releaseEngine();
    }

    @Override
    public void onDrag(float x, float y) {
        dragYaw = x;
        dragPitch = y;
        dragging = true;
    }

    @Override
    public void onEndDrag(float x, float y) {
        if(dragging) {
            int quadNum = selected;
            if(zoomedIn)
                quadNum = 4;
            
            anglesX[quadNum] += y;
            if(anglesX[quadNum] < 90)
                anglesX[quadNum] = 90;
            if(anglesX[quadNum] > variables.fRxMax)
                anglesX[quadNum] = variables.fRxMax;
            anglesZ[quadNum] += x;
            // Unlike rotateQuad, this wraps by modulo, e.g. 370 becomes 10 and -30 becomes -30 %
            // 360 + 360 = 330.
            if(anglesZ[quadNum] > 360)
                anglesZ[quadNum] %= 360;
            if(anglesZ[quadNum] < 0)
                anglesZ[quadNum] = anglesZ[quadNum] % 360 + 360;
            
            dragPitch = 0.0f;
            dragYaw = 0.0f;
            dragging = false;
        }
    }

    @Override
    public void onCruise(int flag) {
        // Sets the cruise flag on all five slots, so flag 0 stops every cruise, including slot
        // 4's.
        for(int i=0; i<5; i++)
            moveState[i] = flag;
    }

    @Override
    public void onCreate(GL10 gl, int x, int y, int width, int height) {
        cameraX = 0;
        cameraY = 180;
        cameraZ = 0;
        
        initEngine();
        createView(gl, x, y, width, height);
        
        // The quadrants are squares half the view width wide, and vertExtra centres the 2x2 block
        // vertically, e.g. a 1080x1920 area gives half 540 and vertExtra 960 - 540 = 420.
        int half = this.width/2;
        int vertExtra = this.height/2 - half;
        views[0] = new HitRegion(originX + 0, originY + vertExtra, half, half);
        views[1] = new HitRegion(originX + half, originY + vertExtra, half, half);
        views[2] = new HitRegion(originX + 0, originY + vertExtra + half, half, half);
        views[3] = new HitRegion(originX + half, originY + vertExtra + half, half, half);
        views[4] = new HitRegion(originX + 0, originY + vertExtra, half*2, half*2);
    }
    
    /**
     * public helper to rotate a single quad
     */
    public void rotateQuad(int quadNum, int dx, int dy, float delta) {
        // dx 1 changes pitch by 2 and otherwise roll changes by delta, with dy 1 choosing the
        // sign. Pitch is clamped to [90, variables.fRxMax], and roll jumps to the opposite end
        // once past 0 or 360.
        if(dx == 1) {
            if(dy == 1){
                anglesX[quadNum] += 2;
            }
            else {
                anglesX[quadNum] -= 2;
            }
        }
        else {
            if(dy == 1){
                anglesZ[quadNum] -= delta;
            }
            else {
                anglesZ[quadNum] += delta;
            }
        }

        if(anglesX[quadNum] < 90)
            anglesX[quadNum] = 90;
        if(anglesX[quadNum] > variables.fRxMax)
            anglesX[quadNum] = variables.fRxMax;

        if(anglesZ[quadNum] > 360)
            anglesZ[quadNum] = 0;
        if(anglesZ[quadNum] < 0)
            anglesZ[quadNum] = 360;
    }

    @Override
    public void onMove(int dx, int dy) {
        int quadNum = selected;
        if(zoomedIn)
            quadNum = 4;

        float delta = 4;

        rotateQuad(quadNum, dx, dy, delta);

        // Every move also starts that slot's cruise in the same direction until onDown or
        // onCruise(0) stops it.
        moveState[quadNum] = 1;
        moveX[quadNum] = dx;
        moveY[quadNum] = dy;
    }

    @Override
    public void onZoom(int flag) {
        int quadNum = selected;
        if(zoomedIn)
            quadNum = 4;

        // flag 1 lowers zoom by 0.04 and any other flag raises it, then the result is clamped to
        // [0, 1].
        if(flag == 1)
            zooms[quadNum] -= 0.04f;
        else
            zooms[quadNum] += 0.04f;

        if(zooms[quadNum] > 1)
            zooms[quadNum] = 1;
        if(zooms[quadNum] < 0)
            zooms[quadNum] = 0;
    }

}
