/*
 * Writes a duration as one int32: the tick count divided by 60000000 and truncated. The two
 * overloads differ only in where the ticks come from.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.io.BinaryWriter;

class DurationBinaryWriter {
    public static void writeDuration(BinaryWriter durWrt, Duration duration) {
        durWrt.writeInt32(
            (int)(duration.getTimeSpanValue().getTicks() / 60000000L));
    }

    public static void writeDuration(BinaryWriter durWrt, ValueAccumulator duration) {
        durWrt.writeInt32(
                (int)(duration.getTicks() / 60000000L));
    }
}
