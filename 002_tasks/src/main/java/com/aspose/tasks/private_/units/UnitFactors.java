package com.aspose.tasks.private_.units;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.geom.AffineTransform;

/**
 * The horizontal and vertical resolution (dots per inch) of the default screen, by which
 * sizes in twips are turned into pixels. Without a screen the default resolution of 96 dpi
 * applies, as in the graphics units.
 */
public final class UnitFactors {
    private static final float DEFAULT_DPI = 96f;

    public static final float HORIZONTAL;
    public static final float VERTICAL;

    static {
        float horizontal = DEFAULT_DPI;
        float vertical = DEFAULT_DPI;
        if (!GraphicsEnvironment.isHeadless()) {
            try {
                AffineTransform normalizing = GraphicsEnvironment.getLocalGraphicsEnvironment()
                        .getDefaultScreenDevice().getDefaultConfiguration().getNormalizingTransform();
                horizontal = (float) (normalizing.getScaleX() * 72.0);
                vertical = (float) (normalizing.getScaleY() * 72.0);
            } catch (HeadlessException e) {
                horizontal = DEFAULT_DPI;
                vertical = DEFAULT_DPI;
            }
        }
        HORIZONTAL = horizontal;
        VERTICAL = vertical;
    }

    private UnitFactors() {
    }
}
