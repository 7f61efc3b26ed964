/*
 * Renderer that moves decoded YUV frames from the caller's thread to the GL thread and draws them
 * with one of several FisheyeViewBase views. SetImage fills a staging buffer and publishes it by
 * writing m_nWidth last. LoadImage, running at the start of each onDrawFrame, copies the staged
 * frame into the "Used" fields under the object lock and then clears m_nWidth so the next frame
 * can be staged. Surface changes and OnFunction only set a flag, and the next onDrawFrame rebuilds
 * the view object on the GL thread. imageShort encodes the last consumed frame as a JPEG on
 * external storage and announces it through EventBus.
 */
package com.example.mirelia.network.fisheye.d3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.example.mirelia.network.BitMapUtils;
import com.example.mirelia.network.BitmapFileUtils;
import com.example.mirelia.network.TestEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRender implements GLSurfaceView.Renderer
{
	static final float MAXW = 160.0f;
	static final int STEPSIZE = 6;
	public String bitName = "";

    /**
     * Read whenever the view object is rebuilt, to choose the cruise direction of the new view.
     */
    private boolean mSruiseState;

    public boolean isSruiseState() {
        return mSruiseState;
    }

    public void setSruiseState(boolean sruiseState) {
        mSruiseState = sruiseState;
    }

    public boolean m_bSnapshot = false;

	/**
	 * Each render instance has its own frame buffers. Each holds a 1920x1920 YUV
	 * 4:2:0 frame: 1920*1920*3/2 = 5,529,600 bytes.
	 */
	private byte[] m_imageData = null;

	/**
	 * Starts as an InertiaView and is replaced by onCreateFrame according to m_nID.
	 */
	FisheyeViewBase m_renderBase = new InertiaView();

	private int m_hLock = 0;
	int m_xEye = 0;
	int m_yEye = 0;
	int m_rEye = 0;
	int m_type = 0;
	/**
	 * Nonzero means a staged frame is waiting to be consumed. It is volatile because SetImage and
	 * LoadImage run on different threads.
	 */
	private volatile int m_nWidth = 0;
	private int m_nHeight = 0;
	private int m_size = 0;

	/**
	 * Copy of the last consumed frame, owned by the GL thread and also read by imageShort under
	 * the same lock.
	 */
	private byte[] m_imageDataUsed = null;
	/**
	 * Static, so it is allocated once by the first instance and shared by every later one.
	 */
	private static int[] m_rgbUsed = null;
	int m_xEyeUsed = 0;
	int m_yEyeUsed = 0;
	int m_rEyeUsed = 0;
	int m_typeUsed = 0;
	private int m_nWidthUsed = 0;
	private int m_nHeightUsed = 0;
	private int m_sizeUsed = 0;

	public OpenGLRender(int rgbDraw, Context context)
	{
		m_imageData = new byte[(1920 * 1920 * 3) / 2];
		m_imageDataUsed = new byte[(1920*1920*3)/2];

		if ( m_rgbUsed == null )
			m_rgbUsed = new int[1920*1920];
		mContext = context;
	}
	
	/**
	 * Frames staged while this copy is in progress are rejected by SetImage's early return.
	 * Clearing m_nWidth only after the copy is what lets the next frame be staged.
	 */
	private void LoadImage()
	{
		if (m_nWidth > 0)
		{
			// Uses the same lock as imageShort, so a snapshot never encodes a half-copied buffer.
			synchronized (this)
			{
				System.arraycopy(m_imageData, 0, m_imageDataUsed, 0, m_size);
				m_sizeUsed = m_size;
				m_nWidthUsed = m_nWidth;
				m_nHeightUsed = m_nHeight;
				m_xEyeUsed = m_xEye;
				m_yEyeUsed = m_yEye;
				m_rEyeUsed = m_rEye;
				m_typeUsed = m_type;
			}
			m_nHeight = 0;
			m_nWidth = 0;
		}
	}

	/**
	 * Returns without copying while an earlier frame is still pending, so frames that arrive
	 * faster than draws are dropped. Exactly stride bytes are copied. A null array or a stride
	 * above 5,529,600 makes System.arraycopy throw.
	 */
	public int SetImage(byte pbImageData[], int type, int width, int height, int stride, int xEye,
			int yEye, int rEye)
	{
		if (m_nWidth > 0)
			return 0;
		System.arraycopy(pbImageData, 0, m_imageData, 0, stride);
		m_size = stride;
		m_nHeight = height;
		m_type = type;
		m_xEye = xEye;
		m_yEye = yEye;
		m_rEye = rEye;
		// Written last, so the GL thread sees it nonzero only after the other fields are set,
		// because it is a volatile write.
		m_nWidth = width;
		return 0;
	}

	/**
	 * View index 0 to 7 used by onCreateFrame. Any other value leaves m_renderBase as it was.
	 */
	public int m_nID = 0;

	public void onDrawFrame(GL10 arg0)
	{
		// Rebuilds the view first so the new object is created with the current surface size
		// before it draws.
		if (m_bSurfaceChanged)
		{
			onCreateFrame(arg0, m_nWndWidth, m_nWndHeight, mSruiseState);
			m_bSurfaceChanged = false;
		}
		
		LoadImage();
		// Nothing is drawn until at least one frame has been consumed.
		if ( m_imageDataUsed == null || m_nWidthUsed == 0 || m_nHeightUsed == 0 )
			return;
		
		long nTime = System.currentTimeMillis();
		// m_nCount counts frames drawn since the start of the current window of just over one
		// second.
		if (nTime - m_nLastTime > 1000 )
		{
			m_nCount = 0;
			m_nLastTime = nTime;
		}
		else
		{
			m_nCount++;
		}

		FisheyeViewBase renderBase = m_renderBase;
		renderBase.displayMode = m_typeUsed;
		renderBase.setEyePosition(m_xEyeUsed, m_yEyeUsed, m_rEyeUsed);

		renderBase.onDrawFrame(arg0, m_imageDataUsed, m_nWidthUsed, m_nHeightUsed );
	}

    private Context mContext;

    /**
     * Deletes the old view before creating the new one. Both branches turn cruising on, and
     * sruiseState only sets the direction.
     */
    public void onCreateFrame(GL10 gl, int width, int height, boolean sruiseState) {
        if (m_renderBase != null) {
            m_renderBase.resetGesture();
            m_renderBase.onDelete();
        }

        switch (m_nID) {
            case 0:
                m_renderBase = new InertiaView();
                break;
            case 1:
                m_renderBase = new QuadView();
                break;
            case 2:
                m_renderBase = new FisheyeSingleView();
                break;
            case 3:
                m_renderBase = new FisheyeDualView();
                break;
            case 4:
                m_renderBase = new FisheyeMultiView();
                break;
            case 5:
                m_renderBase = new FisheyeCruiseRenderer();
                break;
            case 6:
                m_renderBase = new FlatView();
                break;
            case 7:
                m_renderBase = new FisheyeOverviewRenderer();
                break;
        }
        m_renderBase.onCreate(gl, 0, 0, width, height);
        if (sruiseState) {
            m_renderBase.cruiseDirection = true;
            m_renderBase.cruising = true;
        } else {
            m_renderBase.cruiseDirection = false;
            m_renderBase.cruising = true;
        }
    }

	private int m_nWndWidth = 0;
	private int m_nWndHeight = 0;
	private boolean m_bSurfaceChanged = false;

	/**
	 * Records the size and defers view creation to the next onDrawFrame.
	 */
	@Override
	public void onSurfaceChanged(GL10 arg0, int width, int height)
	{
		m_nWndWidth = width;
		m_nWndHeight = height;
		m_bSurfaceChanged = true;
	}

	private int m_nCount = 0;
	private long m_nLastTime = 0;
	/**
	 * Only stores the id and sets the rebuild flag; the switch happens on the next draw.
	 */
	public int OnFunction(int id)
	{
		m_nID = id;
		m_bSurfaceChanged = true;
		return 0;
	}

    private String mDeviceId;

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    /**
     * Writes to <external storage>/<name>/<bitName>.jpg and posts the snapshot-success event.
     */
    public int Snapshot(String name) {

        imageShort(name, bitName, ".jpg");
        return 0;
    }

    /**
     * Builds the path from external storage, name, bitName and suffix, so "cam", "a" and ".jpg"
     * give ".../cam/a.jpg". It returns silently if storage is not writable or no frame has been
     * drawn yet. A non-empty suffix posts the snapshot event, and an empty one posts the
     * last-frame event with mDeviceId. Failures are only printed.
     */
    public void imageShort(String name, String bitName, String houzhui) {
        if (!BitmapFileUtils.isExternalStorageWritable()) {
            return;
        }
        Bitmap bitmap;
        synchronized (this) {
            if (m_imageDataUsed == null || m_nWidthUsed == 0) return;

            bitmap = BitMapUtils.createMyBitmap(m_imageDataUsed, m_nWidthUsed, m_nHeightUsed);
        }
        String picName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + name;
        File jpegFile = new File(picName);
        picName = picName + "/" + bitName + houzhui;
        File jpegFile1 = new File(picName);
        try {
            if (!jpegFile.exists()) {
                jpegFile.mkdirs();
            }

            if (!jpegFile1.exists()) {
                jpegFile1.createNewFile();
            }

            File file = jpegFile1;
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            outputStream.flush();
            outputStream.close();
            if (!TextUtils.isEmpty(houzhui)) {
                TestEvent par = new TestEvent("com.auvilink.short.success");

                Bundle bundle = new Bundle();
                bundle.putString("image_path", picName);
                par.set_bundle(bundle);

                EventBus.getDefault().post(par);
            } else {
                TestEvent par = new TestEvent("com.auvilink.save.last.frame.success");
                Bundle bundle = new Bundle();
                bundle.putString("image_path", picName);
                bundle.putString("device_id",mDeviceId);
                par.set_bundle(bundle);
                EventBus.getDefault().post(par);
            }
            bitmap.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveLastImg(String uuid) {

    }

    /**
     * Both cruise setters keep cruising true and change only cruiseDirection on the current view.
     * A rebuild replaces that view and takes its direction from mSruiseState instead.
     */
    public void startCrusing() {
        m_renderBase.cruiseDirection = true;
        m_renderBase.cruising = true;
    }

    public void stopCrusing() {
        m_renderBase.cruiseDirection = false;
        m_renderBase.cruising = true;
    }


    /**
     * Left empty because onSurfaceChanged follows surface creation and sets the rebuild flag.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }
}
