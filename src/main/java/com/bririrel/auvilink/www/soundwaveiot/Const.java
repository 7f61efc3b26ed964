package com.bririrel.auvilink.www.soundwaveiot;

/**
 * 播放/录音频率常量
 */
public final class Const {
    /**
     * 普通-频率(Hz):8000
     */
    public static final int VOICE_FREQUENCY_NORMAL = 8000;
    /**
     * 快速-频率(Hz):16000
     */
    public static final int VOICE_FREQUENCY_FAST = 16000;
}
