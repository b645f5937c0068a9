/*
 * Maps indexed pixels from one palette to another while keeping the pixel format. All index
 * mapping, conversion mode, options and fallback handling are inherited from
 * PaletteToPaletteConverter.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.private_.color.ColorConversionOptions;
import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

/**
 * Converts indexed pixels to indexed pixels of the same format with another palette, through the
 * index map of PaletteToPaletteConverter.
 */
public class SameBitDepthConverter extends PaletteToPaletteConverter {
    public SameBitDepthConverter(int width, int height, int sourceStride, ColorPalette sourcePalette, PixelFormat sourceFormat, PixelFormatHolder bounds, int destinationStride, ColorPalette destinationPalette, int conversionMode, ColorConversionOptions options, int fallbackIndex) {
        // sourceFormat is passed again as the destination format, so output indexes use the same
        // bit depth as input. The destination stride is still separate.
        super(width, height, sourceStride, sourcePalette, sourceFormat, bounds, destinationStride, destinationPalette, sourceFormat, conversionMode, options, fallbackIndex);
    }
}
