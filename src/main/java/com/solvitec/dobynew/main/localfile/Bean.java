/*
 * Holds one album entry: a file path and two independent flags. The adapter reads the flags to
 * draw the check box. Both flags start false.
 */
package com.solvitec.dobynew.main.localfile;

/**
 * A local photo or video of the album, with its state in selection mode.
 */
public class Bean {
    /**
     * Path of the photo or video file, set by whoever builds the list.
     */
    private String filePath;
    /** Ticked for deletion. */
    private boolean isChecked;
    /** The check box is shown (selection mode). */
    private boolean isShow;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
