/*
 * Describes opaque sRGB pixels made of three unsigned 16-bit samples held in a ushort data buffer,
 * with no alpha and no premultiplication.
 */
package com.aspose.tasks.private_.color;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;

/**
 * The color model of 48-bit RGB pixels: three 16-bit samples, red, green and blue, no alpha.
 */
public class WideColorModel extends ComponentColorModel {
    public WideColorModel() {
        super(ColorSpace.getInstance(ColorSpace.CS_sRGB), new int[] {16, 16, 16}, false, false, Transparency.OPAQUE, DataBuffer.TYPE_USHORT);
    }
}
