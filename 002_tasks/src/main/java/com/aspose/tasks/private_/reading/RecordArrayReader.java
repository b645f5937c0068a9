package com.aspose.tasks.private_.reading;

import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Static utility for reading {@link PixelFormatHolder} arrays from a data reader.
 */
public class RecordArrayReader {

    /**
     * Reads an array of {@link PixelFormatHolder} values, four integers each, from the stream.
     *
     * @param length number of values to read
     * @param stream data reader to read from
     * @return array of parsed values
     */
    public static PixelFormatHolder[] readRecords(int length, BinaryReader stream) {
        // Each element consumes four ints from the stream in the fixed order X, Y, Width, Height.
        // Reordering the calls below changes how the stream is interpreted.
        PixelFormatHolder[] fragments = (PixelFormatHolder[]) ArrayHelper.unwrap(ArrayHelper.newArray(PixelFormatHolder.class, length));
        for (int i = 0; i < fragments.length; i++) {
            PixelFormatHolder pl = new PixelFormatHolder();
            pl.setX(stream.readInt32());
            pl.setY(stream.readInt32());
            pl.setWidth(stream.readInt32());
            pl.setHeight(stream.readInt32());
            // The values are copied into the element that is already present in the array, not
            // stored as a new reference.
            pl.copyTo(fragments[i]);
        }
        return fragments;
    }
}
