/*
 * Reads 16-bit mono PCM at 44100 Hz from the microphone on its own thread. It hands each
 * successful read to the owning AudioEncoder's sendAudio until the thread is interrupted, then
 * stops and releases the recorder.
 */
package com.example.mirelia.network;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

// 采集数据的线程，不断将缓冲区交给 sendAudio() 发送
public class AudioRecordThread extends Thread {
    private AudioEncoder owner;

    public AudioRecordThread(AudioEncoder owner) {
        this.owner = owner;
    }

    static final int sampleRate = 44100;
    static final int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    @Override
    public void run() {
        // The read buffer is twice the platform minimum; for example, a minimum of 3584 bytes
        // gives a 7168-byte buffer.
        int byteSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat) * 2;
        AudioRecord audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, byteSize);
        byte[] byteBuffer = new byte[byteSize];
        audioRecorder.startRecording();

        // Sends what each read captured, until the thread is interrupted.
        while (!isInterrupted()) {
            int bufferReadResult = audioRecorder.read(byteBuffer, 0, byteBuffer.length);
            // Zero or negative results, which are error codes or empty reads, are not sent.
            if (bufferReadResult > 0) {
                owner.sendAudio(byteBuffer, bufferReadResult);
            }
        }
        // The recorder is released only after the loop sees the interrupt, so interrupt() is what
        // frees the microphone.
        audioRecorder.stop();
        audioRecorder.release();
    }
}
