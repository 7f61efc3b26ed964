/*
 * Draws a bitmap on a SurfaceView with pan and pinch zoom. srcRect picks the visible part of the
 * bitmap and dstRect where it lands in the view; updateRects rebuilds both from scale and the
 * focus point, and clampSrcRect keeps the source inside the bitmap. Frames arrive through
 * showPixels or showBitmap and the view size through surfaceChanged. onTouch turns drags, pinches
 * and taps into focus moves, scale changes and single-touch callbacks. Geometry and drawing
 * synchronize on the class object, so every instance shares one lock.
 */
package com.example.mirelia.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class ZoomSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener
{

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;

    private static final float DEFAULT_MAX_SCALE = 4f;
    private static final float MIN_SCALE = 1;
    private static final float DEFAULT_SCALE = 1;

    private static final int MAX_BYTE = 127;

    private int viewWidth;
    private int viewHeight;
    private int bitmapWidth;
    private int bitmapHeight;

    private int mode;

    private float maxScale;
    private float scale;
    /**
     * Centre of the visible region, in bitmap pixels.
     */
    private int focusX, focusY;

    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private Bitmap bitmap;

    private PointF lastTouch = new PointF();
    private float lastSpan;
    private float lastDistance;

    private SurfaceHolder holder = null;
    private Context context;

    /**
     * downPoint is where the finger went down and lastPoint the latest event position; ACTION_UP
     * compares them to tell a tap from a drag.
     */
    PointF downPoint = new PointF();
    PointF lastPoint = new PointF();

    OnSingleTouchListener singleTouchListener;

    /**
     * Like the one-argument constructor, this one registers itself as a SurfaceHolder callback.
     */
    public ZoomSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.mode = MODE_NONE;
        this.maxScale = DEFAULT_MAX_SCALE;
        this.scale = DEFAULT_SCALE;
        holder = getHolder();
        holder.addCallback(this);
        setOnTouchListener(this);
        this.context = context;
    }

    /**
     * argb is read row by row with a stride equal to width, so it must hold at least width*height
     * values.
     */
    public Bitmap toBitmap(int[] argb, int width, int height)
    {
        return Bitmap.createBitmap(argb, 0, width, width, height, Bitmap.Config.ARGB_8888);

    }

    void showPixels(int[] argb, int width, int height)
    {
        if (argb != null)
        {
            bitmap = toBitmap(argb, width, height);
            showBitmap(bitmap);

        }
    }

    private ColorMatrix colorMatrix;

    /**
     * maxScale is eight times the smaller bitmap-to-view ratio and never below 1; e.g. a 1280x720
     * bitmap in a 640x480 view gives min(1.5, 2)*8 = 12.
     */
    private void resetZoom()
    {
        maxScale = Math.min(bitmapHeight * 1f / viewHeight, bitmapWidth * 1f / viewWidth) * 8f;
        maxScale = Math.max(MIN_SCALE, maxScale);
        scale = DEFAULT_SCALE;
        focusX = bitmapWidth / 2;
        focusY = bitmapHeight / 2;

        updateRects();
    }

    /**
     * Slides the source window, keeping its size, until it lies inside the bitmap on each axis,
     * and moves focus to match. Example: bitmap width 640, window 320, focusX 600 gives 760 >=
     * 640, so the window becomes 320..640 and focusX becomes 480.
     */
    private void clampSrcRect()
    {
        final int srcWidth = srcRect.right - srcRect.left;
        final int srcHeight = srcRect.bottom - srcRect.top;

        if (focusX - srcWidth / 2 < 0)
        {
            focusX = srcWidth / 2;
            srcRect.left = 0;
            srcRect.right = srcWidth;
        }
        else if (focusX + srcWidth / 2 >= bitmapWidth)
        {
            focusX = bitmapWidth - srcWidth / 2;
            srcRect.right = bitmapWidth;
            srcRect.left = srcRect.right - srcWidth;
        }
        else
        {
            srcRect.left = focusX - srcWidth / 2;
            srcRect.right = srcRect.left + srcWidth;
        }

        if (focusY - srcHeight / 2 < 0)
        {
            focusY = srcHeight / 2;
            srcRect.top = 0;
            srcRect.bottom = srcHeight;
        }
        else if (focusY + srcHeight / 2 >= bitmapHeight)
        {
            focusY = bitmapHeight - srcHeight / 2;
            srcRect.bottom = bitmapHeight;
            srcRect.top = srcRect.bottom - srcHeight;
        }
        else
        {
            srcRect.top = focusY - srcHeight / 2;
            srcRect.bottom = srcRect.top + srcHeight;
        }
    }

    /**
     * Fits the bitmap's aspect inside the view, grows that area by scale up to the view size, and
     * centres it. It then picks a source window with the destination's aspect, sized bitmap/scale
     * on the limiting axis. Example: 1280x720 in 640x480 at scale 1 gives a 640x360 destination at
     * top 60, with the source spanning the full bitmap width.
     */
    private void updateRects()
    {
        final float srcRatio = bitmapWidth * 1f / bitmapHeight;
        final float dstRatio = viewWidth * 1f / viewHeight;

        int dstWidth = viewWidth;

        int dstHeight = viewHeight;

        if (srcRatio < dstRatio)
        {
            dstWidth = (int) (dstHeight * srcRatio);
        }
        else
        {
            dstHeight = (int) (dstWidth / srcRatio);
        }

        // At scale 2 in that example, the destination grows to 640x480, capped at the view size,
        // and the source becomes 640x480, showing half the bitmap width.
        if (scale > 1)
        {
            dstWidth = Math.min(viewWidth, (int) (dstWidth * scale));
            dstHeight = Math.min(viewHeight, (int) (dstHeight * scale));
        }
        else
        {
            scale = 1;
        }

        dstRect.left = (viewWidth - dstWidth) / 2;
        dstRect.top = (viewHeight - dstHeight) / 2;
        dstRect.right = dstRect.left + dstWidth;
        dstRect.bottom = dstRect.top + dstHeight;

        int srcWidth;
        int srcHeight;

        if (dstWidth * 1f / dstHeight > srcRatio)
        {
            srcHeight = (int) (bitmapHeight / scale);
            srcWidth = (int) (srcHeight * (dstWidth * 1f / dstHeight));
        }
        else
        {
            srcWidth = (int) (bitmapWidth / scale);
            srcHeight = (int) (srcWidth / (dstWidth * 1f / dstHeight));
        }

        srcRect.left = focusX - srcWidth / 2;
        srcRect.top = focusY - srcHeight / 2;
        srcRect.right = srcRect.left + srcWidth;
        srcRect.bottom = srcRect.top + srcHeight;
    }

    public ZoomSurfaceView(Context context)
    {
        super(context);
        System.gc();
        this.mode = MODE_NONE;
        this.maxScale = DEFAULT_MAX_SCALE;
        this.scale = DEFAULT_SCALE;

        holder = getHolder();
        holder.addCallback(this);

        setOnTouchListener(this);

        if (colorMatrix == null)
        {
            colorMatrix = new ColorMatrix();
        }

        this.context = context;
    }

    public void setMaxScale(float f)
    {
        this.maxScale = f;
    }

    public void showBitmap(Bitmap bitmap)
    {
        if (bitmap == null)
        {
            return;
        }

        // Zoom resets only when the frame size changes, so consecutive frames of the same size
        // keep the user's pan and zoom.
        synchronized (ZoomSurfaceView.class)
        {
            this.bitmap = bitmap;

            if (bitmapHeight != bitmap.getHeight() || bitmapWidth != bitmap.getWidth())
            {
                this.bitmapHeight = bitmap.getHeight();
                this.bitmapWidth = bitmap.getWidth();
                resetZoom();
            }

            drawFrame();
        }
    }

    private void drawFrame()
    {
        synchronized (ZoomSurfaceView.class)
        {
            try
            {
                if (bitmap != null)
                {
                    // lockCanvas can return null when the surface is not ready, and that frame is
                    // then skipped; exceptions during drawing are swallowed.
                    Canvas canvas = getHolder().lockCanvas();

                    if (canvas != null)
                    {
                        canvas.drawColor(Color.BLACK);

                        canvas.drawBitmap(bitmap, srcRect, dstRect, null);

                        getHolder().unlockCanvasAndPost(canvas);
                    }
                }
            }
            catch (Exception e)
            {

            }
        }
    }

    private void drag(MotionEvent event)
    {
        synchronized (ZoomSurfaceView.class)
        {
            PointF newTouch = new PointF();
            newTouch.set((int) event.getX(), (int) event.getY());

            // Coordinates are truncated to whole pixels, and focus moves opposite to the finger,
            // so dragging right reveals more of the image's left side.
            int dx = (int) newTouch.x - (int) lastTouch.x;
            int dy = (int) newTouch.y - (int) lastTouch.y;
            lastTouch = newTouch;

            focusX -= dx;
            focusY -= dy;

            clampSrcRect();

            drawFrame();
        }
    }

    private void zoom(MotionEvent event)
    {
        synchronized (ZoomSurfaceView.class)
        {
            float newSpan = spacing(event);

            // Scale is multiplied by the ratio of the new span to the previous one, then held
            // between 1 and maxScale; e.g. a span going from 100 to 150 at scale 2 gives 3.
            float scaleFactor = newSpan / lastSpan;

            lastSpan = newSpan;

            scale *= scaleFactor;

            scale = Math.max(MIN_SCALE, Math.min(scale, maxScale));

            updateRects();
            // updateRects recentres on focus without any bounds check, so clampSrcRect must follow
            // it.
            clampSrcRect();

            drawFrame();
        }

    }

    public boolean onTouch(View view, MotionEvent event)
    {
        lastPoint.x = event.getX();
        lastPoint.y = event.getY();

        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
        case MotionEvent.ACTION_DOWN:
            // record the position of the starting point
            downPoint.x = event.getX();
            downPoint.y = event.getY();
            lastTouch.set(event.getX(), event.getY());
            mode = MODE_DRAG;
            // Stops parent views from intercepting, so scrolling containers do not take over the
            // drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            break;

        case MotionEvent.ACTION_POINTER_DOWN:
            float span = spacing(event);
            // Zoom starts only if the two fingers are more than 10 px apart, which keeps the first
            // division in zoom away from a near-zero span.
            if (span > 10f)
            {
                mode = MODE_ZOOM;
                this.lastSpan = span;
            }
            break;
        case MotionEvent.ACTION_MOVE:

            if (mode == MODE_DRAG)
            {
                drag(event);
            }
            else if ((event.getPointerCount() == 1))
            {
                return true;
            }
            else
            {
                zoom(event);
            }

            getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_UP:
            final float dt = 50;

            // A release within 50 px of the down point on both axes counts as a single touch.
            if (Math.abs(downPoint.x - lastPoint.x) < dt && Math.abs(downPoint.y - lastPoint.y) < dt)
            {
                notifySingleTouch();
                return true;
            }
            else
            {
                return true;
            }
        case MotionEvent.ACTION_POINTER_UP:
            mode = MODE_NONE;
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * Needs at least two pointers, which ACTION_POINTER_DOWN and the multi-pointer moves in
     * onTouch provide.
     */
    private float spacing(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void onMessage(String message)
    {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        synchronized (ZoomSurfaceView.class)
        {
            // dstRect is set to the full view, then resetZoom recomputes both rects and the zoom
            // limit for the new size.
            dstRect.set(0, 0, width, height);

            viewHeight = height;
            viewWidth = width;

            resetZoom();

            if (bitmap != null)
            {
                drawFrame();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {

    }

    public void notifySingleTouch()
    {
        OnSingleTouchListener l = singleTouchListener;

        if (l != null)
        {
            l.onSingleTouch();
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener l)
    {
        this.singleTouchListener = l;
    }
}
