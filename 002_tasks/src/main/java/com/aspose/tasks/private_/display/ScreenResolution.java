/*
 * Both resolutions are read once, when the class loads, and stay fixed for the run.
 */
package com.aspose.tasks.private_.display;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * The resolution of the screen, in dots per inch across and down. Without a screen (a headless
 * run) it is 96, the resolution the drawing code takes as its default.
 */
public final class ScreenResolution {
    public static final float horizontalResolution = screenDpi();
    public static final float verticalResolution = screenDpi();

    private ScreenResolution() {
    }

    /**
     * The headless check comes first because the toolkit's screen query throws HeadlessException
     * without a display; the toolkit gives one value for both axes.
     */
    private static float screenDpi() {
        if (GraphicsEnvironment.isHeadless()) {
            return 96f;
        }
        return Toolkit.getDefaultToolkit().getScreenResolution();
    }
}
