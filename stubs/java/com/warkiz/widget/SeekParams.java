package com.warkiz.widget;

/** Stand-in for IndicatorSeekBar 2.x's SeekParams: where the bar is while it is dragged. */
public class SeekParams {
    /**
     * Carries only these three, while the library's SeekParams also gives progressFloat,
     * thumbPosition and tickText.
     */
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
