/*
 * Plays Wi-Fi setup data as a run of sine tones. startConfig starts a thread that opens the player
 * and turns random, ssid, psw and userId into tones, two for each UTF-8 byte, with a marker tone
 * before the first field and after each field. It then stops the player and tells the listener.
 * The static settings from init (tone length and volume) are shared by every instance and read on
 * each tone, so set them before starting. Once configurating is cleared, writeTone writes nothing,
 * so the rest of the send is silent and the finish callback is skipped.
 */
package com.bririrel.auvilink.www.soundwaveiot;

import java.nio.charset.StandardCharsets;

/**
 * 声波配网：把配置信息编成声音播放出去
 * Each byte of the configuration is sent as two 4-bit tones (BASE_FREQUENCY + nibble * STEP),
 * the four strings separated by a marker tone and framed by it at both ends.
 */
public class SoudWaveConfigurator {
    /**
     * A symbol s sounds at 1000 + s * 150 Hz: nibble 0 gives 1000 Hz, nibble 15 gives 3250 Hz, and
     * the marker 16 gives 3400 Hz, above every data tone.
     */
    private static final int BASE_FREQUENCY = 1000;
    private static final int STEP = 150;
    private static final int MARKER = 16;

    private static String sName;
    /**
     * Defaults used when init is never called: 100 ms tones at volume 128.
     */
    private static int sToneMillis = 100;
    private static int sVolume = 128;

    private final int sampleRate;
    private final AudioPlayer audioPlayer = new AudioPlayer();
    /**
     * Volatile because stopConfig and finish clear it from the caller's thread while the send
     * thread reads it before every tone.
     */
    private volatile boolean configurating;
    private ISendConfigListener sendConfigListener;
    private Thread sendThread;

    /**
     * @param name       name of the sound-wave protocol in use
     * @param sampleRate rate the tones are computed for
     * @param toneMillis length of one tone
     * @param volume     amplitude of a tone, 0 to 255
     */
    public static void init(String name, int sampleRate, int toneMillis, int volume) {
        sName = name;
        sToneMillis = toneMillis;
        sVolume = volume;
    }

    public SoudWaveConfigurator(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setSendConfigListener(ISendConfigListener listener) {
        this.sendConfigListener = listener;
    }

    /** True from startConfig until stopConfig. */
    public boolean isConfigurating() {
        return configurating;
    }

    public void startConfig(final String random, final String ssid, final String psw, final String userId) {
        configurating = true;
        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                audioPlayer.start(sampleRate);
                writeTone(MARKER);
                // Fields are sent in a fixed order, so the receiver tells them apart only by
                // counting markers.
                for (String field : new String[]{random, ssid, psw, userId}) {
                    // A null field is sent as an empty one, so only its closing marker is heard.
                    for (byte b : (field == null ? "" : field).getBytes(StandardCharsets.UTF_8)) {
                        // High nibble first: a byte 0x41 becomes symbol 4 (1600 Hz), then symbol 1
                        // (1150 Hz).
                        writeTone((b >> 4) & 0x0F);
                        writeTone(b & 0x0F);
                    }
                    writeTone(MARKER);
                }
                audioPlayer.stop();
                // The listener is read once into a local, so a setSendConfigListener call on
                // another thread cannot change it between the null check and the call.
                ISendConfigListener listener = sendConfigListener;
                if (configurating && listener != null) {
                    listener.onSendConfigFinish();
                }
            }
        });
        sendThread.start();
    }

    /** 16-bit little-endian PCM of one tone for the given symbol. */
    private void writeTone(int symbol) {
        if (!configurating) {
            return;
        }
        // Samples per tone: at 44100 Hz and 100 ms this is 44100 * 100 / 1000 = 4410 samples,
        // which is 8820 bytes of PCM.
        int samples = sampleRate * sToneMillis / 1000;
        double frequency = BASE_FREQUENCY + symbol * STEP;
        // Scales full 16-bit range by volume/255: volume 128 gives 32767 * 128 / 255 ≈ 16447.
        // Volumes up to 255 keep the peak within a short.
        double amplitude = Short.MAX_VALUE * sVolume / 255.0;
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short value = (short) (amplitude * Math.sin(2 * Math.PI * frequency * i / sampleRate));
            // Little-endian: the low byte of each sample is stored first, then the high byte.
            pcm[2 * i] = (byte) value;
            pcm[2 * i + 1] = (byte) (value >> 8);
        }
        audioPlayer.write(pcm, 0, pcm.length);
    }

    public void stopConfig() {
        configurating = false;
    }

    public void finish() {
        // stopConfig comes first, so every remaining writeTone returns at once whether or not the
        // interrupt reaches the thread.
        stopConfig();
        if (sendThread != null) {
            sendThread.interrupt();
        }
    }
}
