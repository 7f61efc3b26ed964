package fhfisheye.sdk;

/**
 * Stand-in for the fisheye renderer SDK fhfisheye.sdk.fhfisheyesdk, which is not served: keeps
 * each window's display mode and the last frame size and eye angles it is given, gives sensible
 * angle and depth limits, and draws nothing.
 */
public class fhfisheyesdk {
    private static final java.util.Map<Integer, Integer> windows = new java.util.concurrent.ConcurrentHashMap<>();
    private static int nextWindow = 0;
    /** Not the SDK's: the frame size update was given last and the angles eyeLookAt was given last, for a test to read. */
    public static volatile int[] frameSize;
    public static volatile float[] eyeAngles;

    public static int init(int width, int height, int type) {
        return 0;
    }

    public static synchronized int createWindow(int displayMode) {
        windows.put(++nextWindow, displayMode);
        return nextWindow;
    }

    public static int destroyWindow(int window) {
        windows.remove(window);
        return 0;
    }

    public static int getDisplayMode(int window) {
        Integer mode = windows.get(window);
        return mode == null ? -1 : mode;
    }

    /** Looking down from the horizon (0) to the centre of the circle (-90). */
    public static float getMaxVDegress(int window) {
        return -90f;
    }

    public static float getMinVDegress(int window) {
        return 0f;
    }

    public static float getMaxHDegress(int window) {
        return 180f;
    }

    public static float getMinHDegress(int window) {
        return -180f;
    }

    /** The furthest the eye backs away from the sphere; 0 is on its surface. */
    public static float getMaxZDepth(int window) {
        return -1.5f;
    }

    public static int setImagingType(int window, int type) {
        return 0;
    }

    public static int setStandardCircle(int window, short x, short y, short radius) {
        return 0;
    }

    public static int update(byte[] yuv, int width, int height) {
        frameSize = new int[]{width, height};
        return 0;
    }

    public static int clear() {
        return 0;
    }

    public static int eyeLookAt(int window, float vDegrees, float hDegrees, float depth) {
        eyeAngles = new float[]{vDegrees, hDegrees, depth};
        return 0;
    }

    public static int expandLookAt(int window, float offset) {
        return 0;
    }

    public static int draw(int window) {
        return 0;
    }

    /** The RGBA pixels of the area; nothing is drawn, so they are all clear. */
    public static byte[] snapshot(int x, int y, int width, int height) {
        return new byte[width * height * 4];
    }
}
