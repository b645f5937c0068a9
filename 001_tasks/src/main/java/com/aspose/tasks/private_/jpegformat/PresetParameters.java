/*
 * A set-only holder for the maximum sample value, the three gradient thresholds and the reset
 * interval.
 */
package com.aspose.tasks.private_.jpegformat;

/**
 * The JPEG-LS preset coding parameters of an LSE segment of type 1 (ITU T.87 C.2.4.1.1).
 */
public class PresetParameters {
    private int maxValue;
    private int threshold1;
    private int threshold2;
    private int threshold3;
    private int resetValue;

    public void setMaxValue(int value) {
        maxValue = value;
    }

    public void setThreshold1(int value) {
        threshold1 = value;
    }

    public void setThreshold2(int value) {
        threshold2 = value;
    }

    public void setThreshold3(int value) {
        threshold3 = value;
    }

    public void setResetValue(int value) {
        resetValue = value;
    }
}
