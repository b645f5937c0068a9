/*
 * Hands pixel conversion to a supplied ColorConverter. The constructor forwards geometry and
 * formats to PixelConverter and keeps the converter. Each convertLine call passes its block of
 * rows, with the stored source and destination formats, to that converter.
 */
package com.aspose.tasks.private_.colorconv;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.color.ColorConverter;
import com.aspose.tasks.private_.imaging.PixelFormat;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;

public class ColorMapConverter extends PixelConverter {
    private final ColorConverter colorConverter;

    public ColorMapConverter(int width, int height, int sourceStride, PixelFormat sourceFormat, PixelFormatHolder formatHolder, PixelFormat destinationFormat, int destinationStride, ColorConverter colorConverter) {
        super(width, height, sourceStride, sourceFormat, formatHolder.copy(), destinationFormat, destinationStride);
        // The factory passes a non-null converter, but a direct caller could pass null. Rejecting
        // it here keeps convertLine from failing on every call.
        if (colorConverter == null) {
            throw new ArgumentNullException("colorConverter");
        } else {
            this.colorConverter = colorConverter;
        }
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int bitOffset, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
        // destinationStride is not forwarded: the converter receives pixelCount, rowCount and only
        // the destination start offset.
        this.colorConverter.convert(this.sourceFormat, source, sourceOffset, bitOffset, pixelCount, rowCount, this.destinationFormat, destination, destinationOffset);
    }
}
