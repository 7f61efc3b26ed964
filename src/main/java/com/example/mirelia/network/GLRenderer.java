/*
 * Renders planar YUV frames into a GLSurfaceView with zoom and pan, and saves the frame on screen
 * as a JPEG. A producer thread hands frames to updatePendingFrame, which copies them into a
 * pending buffer under the instance lock. On the GL thread, onDrawFrame moves that buffer into the
 * display buffer, uploads the Y, U and V planes as three textures and draws them with a shader
 * that converts them to RGB. computeFitRect turns the view size, frame size, displayMode,
 * zoomScale and pan offsets into the viewport rectangle, and panBy and zoomAt change those
 * offsets. onSurfaceCreated and then onSurfaceChanged build the program, textures and vertex
 * buffers, so both must run before the first draw.
 */
package com.example.mirelia.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderer implements GLSurfaceView.Renderer {
    private int program = 0;
    /**
     * A nonzero pendingWidth means a frame is waiting in pendingFrame; commitPendingFrame sets it
     * back to 0.
     */
    private int pendingWidth = 0;
    private int pendingHeight = 0;
    /**
     * Size of the frame held in displayFrame; it stays 0 until the first commit.
     */
    private int frameWidth = 0;
    private int frameHeight = 0;
    /**
     * Set back to 0 each second in onDrawFrame.
     */
    private int fpsCounter = 0;
    private long lastFpsTime = 0L;
    /**
     * Every frame buffer has this capacity, so width*height*3/2 must not exceed it, or
     * System.arraycopy throws.
     */
    private static final int MAX_BUFFER_SIZE = 5529600;
    /**
     * Each instance has its own three buffers.
     */
    private ByteBuffer textureBuffer = null;
    private byte[] pendingFrame = null;
    private byte[] displayFrame = null;
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private int yTexture;
    private int uTexture;
    private int vTexture;
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Pan in view pixels; offsetX is added to the rectangle's x and offsetY is subtracted from its
     * y.
     */
    private int offsetX = 0;
    private int offsetY = 0;
    /**
     * zoomAt keeps this between 1 and maxZoom.
     */
    private float zoomScale = 1.0F;
    private float maxZoom = 5.0F;

    private int displayMode = 0;
    /**
     * Corners in drawing order bottom-left, bottom-right, top-left, top-right, which covers the
     * whole viewport.
     */
    final float[] VERTEX_COORDS = new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
    /**
     * Texture v is 1 at the bottom corners and 0 at the top ones, so the frame's first row appears
     * at the top.
     */
    final float[] TEXTURE_COORDS = new float[]{0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};


    private Context context;

    private String deviceId;

    /**
     * Copies width*height*3/2 bytes; 640x480 gives 460800. If the previous frame has not been
     * committed yet, the new frame is dropped, so the producer never waits for the GL thread.
     */
    public int updatePendingFrame(byte[] frameBuffer, int width, int height) {
        synchronized(this) {
            if (this.pendingWidth <= 0) {
                int frameSize = width * height * 3 / 2;
                System.arraycopy(frameBuffer, 0, pendingFrame, 0, frameSize);
                this.pendingWidth = width;
                this.pendingHeight = height;
            }

            return 0;
        }
    }

    public int resetView() {
        this.zoomScale = 1.0F;
        this.offsetX = 0;
        this.offsetY = 0;
        return 0;
    }

    /***
     *
     * @param displayMode 播放模式
     * @param context 上下文
     */

    public GLRenderer(int displayMode, Context context) {

        // GL reads texture data from the direct buffer, and the two arrays carry frames from the
        // producer thread to the GL thread.
        this.textureBuffer = ByteBuffer.allocateDirect(MAX_BUFFER_SIZE);
        this.pendingFrame = new byte[MAX_BUFFER_SIZE];
        this.displayFrame = new byte[MAX_BUFFER_SIZE];

        this.displayMode = displayMode;
        this.context = context;
    }

    public void setUri(Uri srcUri) {

    }

    /**
     * Limits the move so the drawn rectangle keeps covering the view's edges. For example, in
     * stretch mode with a view 1000 wide at zoom 2, halfWidth is 1000 and left is -500 plus the
     * offset. A total offset of 600 would put left at 100, so moveX loses 100 and left ends at 0.
     * Before any frame has been shown, the move is applied without limits.
     */
    public int panBy(int moveX, int moveY) {
        if (this.frameWidth > 0 && this.frameHeight > 0) {
            Rect rectSrc = new Rect(0, 0, this.viewWidth, this.viewHeight);
            Rect rectDst = this.computeFitRect(rectSrc, this.frameWidth, this.frameHeight, this.zoomScale, this.offsetX + moveX, this.offsetY + moveY);
            if (rectDst.left > 0) {
                moveX -= rectDst.left;
            }

            if (rectDst.right < this.viewWidth) {
                moveX += this.viewWidth - rectDst.right;
            }

            // The y offset enters the rectangle with a minus sign, so a gap at the bottom is
            // closed by lowering offsetY and a gap at the top by raising it.
            if (rectDst.bottom < this.viewHeight) {
                moveY -= this.viewHeight - rectDst.bottom;
            }

            if (rectDst.top > 0) {
                moveY += rectDst.top;
            }
        }

        this.offsetX += moveX;
        this.offsetY += moveY;
        return 0;
    }

    /**
     * The first argument multiplies zoomScale, and the result is held to the range 1 to maxZoom;
     * dropping below 1 also centres the pan again.
     */
    public int zoomAt(float touchX, PointF touchPt) {
        float oldZoom = this.zoomScale;
        this.zoomScale *= touchX;
        if (this.zoomScale > this.maxZoom) {
            this.zoomScale = this.maxZoom;
        }

        if (this.zoomScale < 1.0F) {
            this.zoomScale = 1.0F;
            this.offsetX = 0;
            this.offsetY = 0;
            return 0;
        } else {
            PointF dPt = new PointF();
            // Keeps the touched point in place: its distance from the shifted view centre grows by
            // the ratio of new zoom to old zoom, and the offset takes up the difference. For
            // example, in a view 1000 wide with offset 0, touch x 600 and zoom going from 1 to 2,
            // dPt.x is 100, dPt2.x is 200 and offsetX becomes -100.
            dPt.x = touchPt.x - this.offsetX - this.viewWidth / 2;
            dPt.y = touchPt.y - this.offsetY - this.viewHeight / 2;
            PointF dPt2 = new PointF();
            dPt2.x = dPt.x * this.zoomScale / oldZoom;
            dPt2.y = dPt.y * this.zoomScale / oldZoom;
            this.offsetX = (int)(dPt.x - dPt2.x + this.offsetX);
            this.offsetY = (int)(dPt.y - dPt2.y + this.offsetY);
            return 0;
        }
    }

    /**
     * Holds the same lock as updatePendingFrame, so it never reads a frame that is only partly
     * copied.
     */
    private void commitPendingFrame() {
        synchronized(this) {
            if (this.pendingWidth > 0) {
                int frameSize = this.pendingWidth * this.pendingHeight * 3 / 2;
                System.arraycopy(this.pendingFrame, 0, this.displayFrame, 0, frameSize);
                this.frameWidth = this.pendingWidth;
                this.frameHeight = this.pendingHeight;
                this.pendingWidth = 0;
                this.pendingHeight = 0;
            }

        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // 把显帧更新了。
        this.commitPendingFrame();
        if (this.displayFrame != null && this.frameWidth != 0 && this.frameHeight != 0) {
            long nowms = System.currentTimeMillis();
            // fpsCounter counts the draws within the current one-second window.
            if (nowms - this.lastFpsTime > 1000L) {
                this.fpsCounter = 0;
                this.lastFpsTime = nowms;
            } else {
                ++this.fpsCounter;
            }

            // uploadYuvTextures also clears the screen and draws, so the viewport set next applies
            // to the following draw.
            this.uploadYuvTextures(this.displayFrame, this.frameWidth, this.frameHeight);
            this.setViewport(gl);
        }
    }

    public void setDeviceId(String mediaUri) {
        this.deviceId = mediaUri;
    }

    /**
     * The path joins the external storage root, fileFolder, prefix and fileName with no separators
     * added, so fileFolder must bring its own leading and trailing slashes.
     */
    public void saveSnapshot(String fileFolder, String prefix, String fileName) {

        boolean externalWriteable = BitmapFileUtils.isExternalStorageWritable();
        if (!externalWriteable) {
            Log.i("itl-q", "没有存储，抛出");
            return;
        }

        // Uses displayFrame as it stood after the last commit.
        if (this.displayFrame != null && this.frameWidth != 0 && this.frameHeight != 0) {
            Log.i("itl-q", "有存储，有数据，截图");
            Bitmap bitmap = BitMapUtils.createMyBitmap(this.displayFrame, this.frameWidth, this.frameHeight);
            String filePathFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + fileFolder;
            String filePathSetail = filePathFolder + prefix + fileName;
            File dir = new File(filePathFolder);
            Log.i("itl-q", "即将保存的图片路径：" + filePathSetail);
            File file = new File(filePathSetail);

            try {
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                if (!file.exists()) {
                    file.createNewFile();
                }

                FileOutputStream fileout = new FileOutputStream(file);
                // JPEG at quality 100; FileOutputStream truncates any existing file, so an older
                // image is replaced.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileout);
                fileout.flush();
                fileout.close();
                // An empty fileName selects the event that also carries deviceId; otherwise a
                // different event carries only the path.
                if (TextUtils.isEmpty(fileName)) {
                    TestEvent event = new TestEvent("com.auvilink.save.last.frame.success");
                    Bundle bundle = new Bundle();
                    bundle.putString("image_path", filePathSetail);
                    bundle.putString("device_id", deviceId);
                    event.set_bundle(bundle);
                    EventBus.getDefault().post(event);
                } else {
                    TestEvent event = new TestEvent("com.auvilink.short.success");
                    Bundle bundle = new Bundle();
                    bundle.putString("image_path", filePathSetail);
                    event.set_bundle(bundle);
                    EventBus.getDefault().post(event);
                }
            } catch (Exception e) {
                // Any failure while writing is logged here, and no event is posted.
                Log.e("itl-q", "存储异常" +e.getMessage());
                e.printStackTrace();
            }

        }
    }

    public void loadCameraItem(String deviceID) {

        if (TextUtils.isEmpty(deviceID)) {
            return;
        }
        CameraManager.getCameraItem(deviceID);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Runs on the GL thread after onSurfaceCreated and again on every resize: it resets the
        // pan, creates new texture names and vertex buffers, and records the view size that
        // computeFitRect uses. The zero viewport set here stays in place until setViewport runs
        // after the first draw.
        this.offsetX = 0;
        this.offsetY = 0;
        int[] yTextures = new int[1];
        int[] uTextures = new int[1];
        int[] vTextures = new int[1];
        GLES20.glGenTextures(1, yTextures, 0);
        GLES20.glGenTextures(1, uTextures, 0);
        GLES20.glGenTextures(1, vTextures, 0);
        this.yTexture = yTextures[0];
        this.uTexture = uTextures[0];
        this.vTexture = vTextures[0];
        this.vertexBuffer = this.createFloatBuffer(this.VERTEX_COORDS);
        this.texCoordBuffer = this.createFloatBuffer(this.TEXTURE_COORDS);
        gl.glViewport(0, 0, 0, 0);
        this.viewWidth = width;
        this.viewHeight = height;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        String vertexShader = "attribute vec4 position;attribute vec2 TexCoordIn;varying vec2 TexCoordOut;void main(void) {gl_Position = position;TexCoordOut = TexCoordIn;}";
        // The fragment shader reads the single channel of each plane, subtracts 0.5 from U and V
        // to centre them, and multiplies by a fixed matrix to get RGB.
        String fragmentShader = "varying lowp vec2 TexCoordOut;uniform sampler2D SamplerY;uniform sampler2D SamplerU;uniform sampler2D SamplerV;void main(void) {mediump vec3 yuv;lowp vec3 rgb;yuv.x = texture2D(SamplerY, TexCoordOut).r;yuv.y = texture2D(SamplerU, TexCoordOut).r - 0.5;yuv.z = texture2D(SamplerV, TexCoordOut).r - 0.5;rgb = mat3( 1,        1,         1,            0,       -0.39465,   2.03211,            1.13983, -0.58060,   0) * yuv;gl_FragColor = vec4(rgb, 1);}";
        // createProgram binds attribute 0 to position and attribute 1 to TexCoordIn, the same
        // indices uploadYuvTextures uses.
        this.program = this.createProgram(vertexShader, fragmentShader);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glClear(16384);
    }


    private void setViewport(GL10 gl) {
        Rect rectSrc = new Rect(0, 0, this.viewWidth, this.viewHeight);
        Rect rectDst = this.computeFitRect(rectSrc, this.frameWidth, this.frameHeight, this.zoomScale, this.offsetX, this.offsetY);
        gl.glViewport(rectDst.left, rectDst.top, rectDst.width(), rectDst.height());
    }

    private FloatBuffer createFloatBuffer(float[] coords) {
        // Four bytes per float; native byte order and position 0 let GL read the coordinates
        // correctly from the start.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        fb.position(0);
        return fb;
    }

    /**
     * The plane offsets assume a Y plane of width*height bytes followed by U and V planes of a
     * quarter of that each; for 640x480, U starts at 307200 and V at 384000.
     */
    private void uploadYuvTextures(byte[] data, int width, int height) {
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.yTexture);
        // Every plane refills the one shared textureBuffer, which is possible because glTexImage2D
        // has read its data by the time it returns.
        GLES20.glTexImage2D(3553, 0, 6409, width, height, 0, 6409, 5121, this.wrapFrameBuffer(data, 0, data.length));
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glActiveTexture(33985);
        GLES20.glBindTexture(3553, this.uTexture);
        GLES20.glTexImage2D(3553, 0, 6409, width / 2, height / 2, 0, 6409, 5121, this.wrapFrameBuffer(data, width * height, data.length - width * height));
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glActiveTexture(33986);
        GLES20.glBindTexture(3553, this.vTexture);
        GLES20.glTexImage2D(3553, 0, 6409, width / 2, height / 2, 0, 6409, 5121, this.wrapFrameBuffer(data, width * height * 5 / 4, data.length - width * height * 5 / 4));
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glClear(16384);
        GLES20.glUseProgram(this.program);
        int i_samplerY = GLES20.glGetUniformLocation(this.program, "SamplerY");
        int i_samplerU = GLES20.glGetUniformLocation(this.program, "SamplerU");
        int i_samplerV = GLES20.glGetUniformLocation(this.program, "SamplerV");
        GLES20.glVertexAttribPointer(0, 2, 5126, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(1, 2, 5126, false, 0, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(1);
        // Points each sampler uniform at the texture unit its plane was bound to, in the order Y,
        // U, V.
        GLES20.glUniform1i(i_samplerY, 0);
        GLES20.glUniform1i(i_samplerU, 1);
        GLES20.glUniform1i(i_samplerV, 2);
        GLES20.glDrawArrays(5, 0, 4);
    }

    /**
     * Returns the shader name, or 0 if creation or compilation fails; a shader that fails to
     * compile is deleted first.
     */
    private int compileShader(int shaderType, String shaderCode) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader == 0) {
            return 0;
        } else {
            GLES20.glShaderSource(shader, shaderCode);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, 35713, compiled, 0);
            if (compiled[0] == 0) {
                GLES20.glDeleteShader(shader);
                return 0;
            } else {
                return shader;
            }
        }
    }

    /**
     * Returns the linked program, or 0 on failure; the attribute locations are bound before
     * linking, as they only take effect at link time.
     */
    private int createProgram(String vertexCode, String fragmentCode) {
        int vertexShader = this.compileShader(35633, vertexCode);
        int fragmentShader = this.compileShader(35632, fragmentCode);
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        } else {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glBindAttribLocation(program, 0, "position");
            GLES20.glBindAttribLocation(program, 1, "TexCoordIn");
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, 35714, linkStatus, 0);
            if (linkStatus[0] != 1) {
                GLES20.glDeleteProgram(program);
                return 0;
            } else {
                return program;
            }
        }
    }

    /**
     * Copies size bytes of data starting at offset into textureBuffer, then rewinds it so GL reads
     * from the start; size must fit within the MAX_BUFFER_SIZE capacity.
     */
    private ByteBuffer wrapFrameBuffer(byte[] data, int offset, int size) {
        this.textureBuffer.clear();
        this.textureBuffer.order();
        this.textureBuffer.put(data, offset, size);
        this.textureBuffer.position(0);
        return this.textureBuffer;
    }

    /**
     * Writes the result into rectParent itself and returns that same object, so each caller passes
     * a new Rect. The offsets move the rectangle after it has been scaled.
     */
    private Rect computeFitRect(Rect rectParent, int childWidth, int childHeight, float scale, int xOffset, int yOffset) {
        int parentWidth = -rectParent.left + rectParent.right;
        int parentHeight = -rectParent.top + rectParent.bottom;
        Rect rectChild = rectParent;
        int centerX = parentWidth / 2;
        int centerY = parentHeight / 2;
        int halfWidth;
        int halfHeight;
        int extraLeft;
        int fittedWidth;
        switch(displayMode) {
            case 0:
                // fills the view with the frame, cropping what overflows
                halfHeight = centerX * childHeight / childWidth;
                if (halfHeight < centerY) {
                    halfWidth = centerY * childWidth / childHeight;
                    fittedWidth = parentHeight * childWidth / childHeight;
                    extraLeft = halfWidth - centerX;
                    halfHeight = centerY;
                } else {
                    fittedWidth = parentHeight * childWidth / childHeight;
                    halfWidth = centerX;
                    extraLeft = 0;
                }
                rectChild.left = centerX - (int)((float)halfWidth * scale) + xOffset;
                rectChild.right = centerX + (int)((float)halfWidth * scale) + xOffset;
                halfHeight = (int)((float)halfHeight * scale);
                rectChild.top = centerY - halfHeight - yOffset;
                rectChild.bottom = centerY + halfHeight - yOffset;
                break;
            case 1:
                // fits the whole frame inside the view
                fittedWidth = parentHeight * childWidth / childHeight;
                if (fittedWidth < parentWidth) {
                    halfWidth = fittedWidth / 2;
                    halfHeight = centerY;
                } else {
                    halfHeight = parentWidth * childHeight / childWidth / 2;
                    halfWidth = centerX;
                }
                halfWidth = (int)((float)halfWidth * scale);
                rectChild.left = centerX - halfWidth + xOffset;
                rectChild.right = centerX + halfWidth + xOffset;
                halfHeight = (int)((float)halfHeight * scale);
                rectChild.top = centerY - halfHeight - yOffset;
                rectChild.bottom = centerY + halfHeight - yOffset;
                break;
            default:
                // stretches the frame over the whole view
                halfWidth = (int)((float)centerX * scale);
                rectChild.left = centerX - halfWidth + xOffset;
                rectChild.right = centerX + halfWidth + xOffset;
                halfHeight = (int)((float)centerY * scale);
                rectChild.top = centerY - halfHeight - yOffset;
                rectChild.bottom = centerY + halfHeight - yOffset;
        }
        return rectChild;
    }

    /**
     * The new mode takes effect at the next setViewport or panBy; any value other than 0 and 1
     * stretches.
     */
    public void setDisplayMode(int mode) {
        Log.i("itl-r", "now mode\t"+ mode);
        this.displayMode = mode;
    }

}
