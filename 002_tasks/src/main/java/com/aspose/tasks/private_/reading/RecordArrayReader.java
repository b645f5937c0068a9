package com.aspose.tasks.private_.reading;

import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.geometry.PixelFormatHolder;
import com.aspose.tasks.private_.io.DataReader;
import com.aspose.tasks.private_.runtime.BitOps;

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
    public static PixelFormatHolder[] readRecords(int length, DataReader stream) {
        // Each element consumes four ints from the stream in the fixed order X, Y, Width, Height.
        // Reordering the calls below changes how the stream is interpreted.
        PixelFormatHolder[] fragments = (PixelFormatHolder[]) ArrayUtil.unwrap(ArrayUtil.newArray(BitOps.typeOf(PixelFormatHolder.class), length));
        for (int i = 0; i < fragments.length; i++) {
            PixelFormatHolder pl = new PixelFormatHolder();
            pl.setX(stream.readInt());
            pl.setY(stream.readInt());
            pl.setWidth(stream.readInt());
            pl.setHeight(stream.readInt());
            // The values are copied into the element that is already present in the array, not
            // stored as a new reference.
            pl.copyTo(fragments[i]);
        }
        return fragments;
    }
}
