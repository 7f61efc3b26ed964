/*
 * Plays mono 16-bit PCM through a streaming AudioTrack: start builds and plays a track at the
 * given sample rate, write feeds bytes to it, and stop halts and releases it.
 */
package com.bririrel.auvilink.www.soundwaveiot;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * 播放配制信息
 */
public class AudioPlayer {
    private boolean playing = false;
    private int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private AudioTrack audioTrack = null;

    public AudioPlayer() {
        audioTrack = null;
    }

    /**
     * The buffer is the platform minimum for this rate and format; the method always returns 0.
     */
    public int start(int sampleRate) {
        int bufferSize = AudioTrack.getMinBufferSize(
                sampleRate, channelConfig, audioFormat);

        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);

        audioTrack.play();
        playing = true;
        return 0;
    }

    public void write(byte[] data, int offsetInBytes, int sizeInBytes) {

        if (data == null || data.length == 0) {
            return;
        }

        // Before start the track is null, so the NullPointerException lands here and nothing is
        // written.
        try {
            audioTrack.write(data, offsetInBytes, sizeInBytes);
        } catch (Exception e) {
            // 写入失败时忽略
        }
    }

    /**
     * Releases the track; restarting needs start() again.
     */
    public int stop() {
        // A second stop finds playing false and does nothing.
        if (audioTrack != null && playing) {

            audioTrack.stop();
            audioTrack.release();
            playing = false;
        }
        return 0;
    }
}
