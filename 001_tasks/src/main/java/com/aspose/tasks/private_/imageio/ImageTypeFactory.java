/*
 * Chooses the ImageTypeSpecifier a frame is read into from three FrameHeader values: the color
 * mode, the bits per sample and the samples per pixel. The checks run in order, and the first
 * match wins.
 */
package com.aspose.tasks.private_.imageio;

import com.aspose.tasks.private_.color.WideColorModel;
import com.aspose.tasks.private_.header.FrameHeader;
import com.aspose.tasks.private_.platform.PlatformSupport;

import java.awt.image.BufferedImage;
import javax.imageio.ImageTypeSpecifier;

/**
 * The image type a frame is read into: four bytes a pixel for the samples of a CMYK frame where
 * they are read as stored, 48-bit RGB (WideColorModel) for RGB frames of 16-bit samples, 32-bit
 * ARGB for any other frame.
 */
class ImageTypeFactory {
    private final FrameHeader header;

    ImageTypeFactory(FrameHeader header) {
        this.header = header;
    }

    ImageTypeSpecifier create() {
        // A CMYK frame gets four bytes a pixel only when AWT emulation is enabled; otherwise it
        // falls through to the ARGB case.
        if (header.getColorMode() == 5 && PlatformSupport.isAwtEmulationEnabled()) {
            return ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR);
        }
        // Exactly three 16-bit samples are required, so 16-bit RGB with an alpha sample, which has
        // four samples, is read as 8-bit ARGB.
        if (header.getColorMode() == 2 && header.getBitsPerSample() == 16 && header.getSamplesPerPixel() == 3) {
            WideColorModel colorModel = new WideColorModel();
            // The 1x1 sample model is only a template; the specifier derives a compatible model at
            // the real size when it creates an image.
            return new ImageTypeSpecifier(colorModel, colorModel.createCompatibleSampleModel(1, 1));
        }
        return ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_ARGB);
    }
}
