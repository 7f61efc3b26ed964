package p2ptran.sdk;

/**
 * Part of the stand-in for the camera vendor's native P2P SDK: the angle limits (degrees) of a
 * fisheye view that p2ptransdk.getvariables fills in.
 */
public class VariableInfo {
    public float fRxMax;
    public float fRxMin;
    public float fRyMin;
    public float fRyMax;
    public float fRzMin;
    public float fRzMax;
}
