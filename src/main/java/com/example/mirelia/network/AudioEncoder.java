/*
 * Captures microphone audio through a static AudioRecorder shared by all instances, encodes each
 * captured buffer with a native AE handle, and sends the result over a P2P session. start()
 * creates the AE handle and the session, then begins capture with this object as the listener.
 * OnAudioCapture then forwards every buffer to sendAudio and passes positive audioType values to
 * the optional volume listener. stop() ends capture and frees the session and AE handle, and does
 * so only while a session exists.
 */
package com.example.mirelia.network;

import android.util.Log;

import static p2ptran.sdk.p2ptransdk.*;

public class AudioEncoder implements AudioRecorder.OnAudioCaptureListener {

    private UpdateVolume volumeListener;

    public UpdateVolume getVolumeListener() {
        return volumeListener;
    }

    public void setVolumeListener(UpdateVolume volumeListener) {
        this.volumeListener = volumeListener;
    }

    public int start(long peerId, int peerType, int allowLocal, int mode, int chanNum) {
        this.peerId = peerId;
        // AECreate reads the field set by setMode, not the mode argument, which goes only to
        // P2PCreateSession; call setMode before start to choose the encoder mode.
        echoCanceller = AECreate(this.mode, 3096);
        // The buffer has room for 8 bytes, but only its first 4, holding the int 1, are passed as
        // the session config.
        BufferOut sfconfig = new BufferOut(8);
        sfconfig.SetIntToByteBuffer(1);
        session = P2PCreateSession(this.peerId, 2,
                0,
                sfconfig.m_pBuffer, 4, mode, 1);
        recorder.initRecorder();
        recorder.startCapture(this);
        return 0;
    }

    public int stop() {
        // A session of 0 means start never ran or stop already ran, so a repeated stop is a no-op.
        if (this.session != 0) {
            recorder.stopCapture();
            recorder.releaseRecorder();

            P2PDeleteObject(this.session);
            this.session = 0;
            AEDelete(echoCanceller);
            echoCanceller = 0;
        }

        return 0;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int sendAudio(byte[] buffer, int len) {
        Log.d("record", "" + len);
        if ((buffer == null) || (buffer.length == 0)) {
            return -1;
        }
        // Only modes 0, 1 and 2 encode and send; any other mode returns -1 without sending.
        if ((this.mode == 0) || (this.mode == 1) || (this.mode == 2)) {
            byte[] outbuf = new byte[1024];
            // AEEncode writes into the fixed 1024-byte outbuf and returns the number of bytes to
            // send.
            int aeLen = AEEncode(echoCanceller, buffer, outbuf, buffer.length);
            return P2PSessionSend(this.session, outbuf, aeLen);
        }
        return -1;
    }

    private int mode = 0;
    private long peerId = 0;
    private long session = 0;
    private long echoCanceller = 0;
    private static AudioRecorder recorder = new AudioRecorder();

    @Override
    public int OnAudioCapture(byte[] audio, int len, int audioType) {
        sendAudio(audio, len);
        // Zero or negative audioType values are not passed to the volume listener.
        if (audioType > 0) {
            if (volumeListener != null) {
                volumeListener.updateVolume(audioType);
            }
        }
        return 0;
    }
}
