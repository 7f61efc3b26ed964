/*
 * Callback pair that receives image data with its dimensions, and audio data, each with a pts and
 * type.
 */
package com.example.mirelia.network;

public interface FrameCallback
{
    public int OnImageData(byte[] img, int width, int height, int pts, int type);

    public int OnAudioData(byte[] img, int pts, int type);
}
