/*
 * Replaces GLSurfaceView through Robolectric so that views drawing with GL can render during
 * tests. All the state it uses is per view, held in the fields below, and requestRender is the
 * only place a frame is drawn.
 */
package com.solvitec.dobynew;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for GLSurfaceView's GL thread, which has no EGL under Robolectric (robolectric.properties
 * names it for every run): it keeps the renderer and render mode the view is given, and on each
 * requestRender runs the renderer as the GL thread would, on the calling thread: onSurfaceCreated
 * once, onSurfaceChanged when the view's size changes, then onDrawFrame. The GL10 it hands on does
 * nothing; GLES20 is Robolectric's.
 */
@Implements(GLSurfaceView.class)
public class StandInGLSurfaceView extends ShadowGLSurfaceView {
    @RealObject
    private GLSurfaceView view;
    private GLSurfaceView.Renderer renderer;
    /**
     * Starts at the same default as the real view. It is stored only for getRenderMode; frames are
     * drawn only on requestRender, whatever the mode.
     */
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    /**
     * -1 means no surface yet. It also differs from any real size, so the first requestRender both
     * creates the surface and reports its size.
     */
    private int width = -1;
    private int height = -1;
    /**
     * Every call returns a default: 0 for methods returning int, false for boolean, and null for
     * all other return types.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? Integer.valueOf(0)
                    : method.getReturnType() == boolean.class ? Boolean.FALSE : null);

    @Implementation
    protected void setEGLContextClientVersion(int version) {
    }

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    @Implementation
    protected int getRenderMode() {
        return renderMode;
    }

    @Implementation
    protected void queueEvent(Runnable r) {
        // Runs at once on the calling thread, before queueEvent returns, since there is no
        // separate GL thread.
        r.run();
    }

    @Implementation
    protected void requestRender() {
        // With no renderer yet, a request does nothing and draws nothing.
        if (renderer == null) {
            return;
        }
        if (width < 0) {
            renderer.onSurfaceCreated(gl, null);
        }
        // If the first request comes at 0x0, the surface is created, then onSurfaceChanged(0, 0)
        // is called. A later request after layout at 1080x1920 calls onSurfaceChanged again before
        // drawing.
        if (width != view.getWidth() || height != view.getHeight()) {
            width = view.getWidth();
            height = view.getHeight();
            renderer.onSurfaceChanged(gl, width, height);
        }
        renderer.onDrawFrame(gl);
    }
}
