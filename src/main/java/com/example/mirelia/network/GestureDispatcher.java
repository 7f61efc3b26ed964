/*
 * Turns scroll gestures into one of four direction codes for an IGestureInterface listener, and
 * turns single taps into onSingleDown. The horizontal and vertical branches share lastScrollTime,
 * so at most one direction code fires per 500 ms.
 */
package com.example.mirelia.network;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureDispatcher extends GestureDetector.SimpleOnGestureListener
{
    private IGestureInterface listener;
    private Context context;

    public void setListener(IGestureInterface listener)
    {
        this.listener = listener;

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        if (this.listener == null)
        {
            return false;
        }
        // Horizontal when x movement dominates. Code 2 if e2 lies right of the gesture's start
        // point e1, otherwise 1; e.g. e1.x 100 and e2.x 160 give 2. Comparing e1 and e2 rather
        // than distanceX makes the code follow the whole gesture.
        if (Math.abs(distanceX) > Math.abs(distanceY))
        {
            eventTime = System.currentTimeMillis();
            long time = eventTime;
            if (time - lastScrollTime > 500)
            {
                lastScrollTime = time;
                if (e2 != null && e1 != null)
                {
                    if ((e2.getX() - e1.getX()) > 0)
                    {
                        listener.onScroll(2);
                    }
                    else
                    {
                        listener.onScroll(1);
                    }
                    return true;
                }
            }
        }
        // Vertical branch: 4 when the finger is below its start, otherwise 3. Unlike the
        // horizontal branch, it falls through to the superclass result instead of returning true.
        // Equal distances match neither branch.
        if (Math.abs(distanceY) > Math.abs(distanceX))
        {
            eventTime = System.currentTimeMillis();
            long time = eventTime;
            if (time - lastScrollTime > 500)
            {
                lastScrollTime = time;
                if (e2 != null && e1 != null)
                {
                    if ((e2.getY() - e1.getY()) > 0)
                    {
                        listener.onScroll(4);
                    }
                    else
                    {
                        listener.onScroll(3);
                    }
                }
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    long lastScrollTime = 0, eventTime = 0;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {

        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        IGestureInterface l = this.listener;
        if (l != null)
        {
            l.onSingleDown();
        }
        return super.onSingleTapUp(e);
    }
}
