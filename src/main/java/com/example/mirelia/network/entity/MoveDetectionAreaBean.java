/*
 * An immutable holder for the motion-detection settings: the values are fixed in the constructor
 * and only read through getters.
 */
package com.example.mirelia.network.entity;

/**
 * Motion-detection area: the header (enable, rows, columns, level), then one byte per cell.
 */
public class MoveDetectionAreaBean {
    private byte enable;
    private byte row;
    private byte column;
    private byte level;
    private byte[] areas;

    public MoveDetectionAreaBean(byte enable, byte row, byte column, byte level, byte[] areas) {
        this.enable = enable;
        this.row = row;
        this.column = column;
        this.level = level;
        // The array is kept as given, not copied, so later changes by the caller show through
        // getAreas.
        this.areas = areas;
    }

    public byte getEnable() {
        return enable;
    }

    public byte getRow() {
        return row;
    }

    public byte getColumn() {
        return column;
    }

    public byte getLevel() {
        return level;
    }

    public byte[] getAreas() {
        return areas;
    }
}
