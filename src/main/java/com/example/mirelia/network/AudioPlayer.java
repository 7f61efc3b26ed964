/*
 * Gives the sound-wave player the camera's calls: start() opens it at a fixed 8000 Hz, and enqueue
 * passes PCM straight to write.
 */
package com.example.mirelia.network;

/**
 * Plays the camera's decoded PCM (16-bit mono, 8 kHz) as it is queued; frames queued while
 * stopped are dropped.
 */
public class AudioPlayer extends com.bririrel.auvilink.www.soundwaveiot.AudioPlayer {

    public int start() {
        return start(8000);
    }

    public void enqueue(byte[] buffer, int offset, int length) {
        write(buffer, offset, length);
    }
}
