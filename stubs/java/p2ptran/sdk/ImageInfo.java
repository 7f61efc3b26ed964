package p2ptran.sdk;

/**
 * Part of the stand-in for the camera vendor's native P2P SDK: the image description that
 * p2ptransdk.updateimage takes (fisheye circle, size and row stride).
 */
public class ImageInfo {
    public int type;
    public int xEye;
    public int yEye;
    public int rEye;
    public int nWidth;
    public int nHeight;
    public int nWidthStep;
}
