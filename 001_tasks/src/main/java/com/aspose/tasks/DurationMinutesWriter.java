/*
 * Both overloads divide a tick count by 60,000,000 and write the result as a 32-bit integer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class DurationMinutesWriter {

    // 60,000,000 ticks of 100 ns make one minute
    public static void writeMinutes(BinaryWriter binaryWriter, Duration duration) {
        // Integer division truncates toward zero, so 119,999,999 ticks write 1; the int cast keeps
        // only the low 32 bits of a larger quotient.
        binaryWriter.writeInt32((int) (duration.getTimeSpanValue().getTicks() / 60000000L));
    }

    public static void writeMinutes(BinaryWriter binaryWriter, ValueAccumulator acc) {
        binaryWriter.writeInt32((int) (acc.getTicks() / 60000000L));
    }
}
