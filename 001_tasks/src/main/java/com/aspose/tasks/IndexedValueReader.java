/*
 * Reads typed values from indexed byte records. Each method returns whether the read succeeded and
 * puts the value in the first slot of a one-element result array. On failure it stores a default
 * instead, so result[0] is set on both paths.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class IndexedValueReader {
    public static boolean readDate(IndexedItems<ByteSlice> records,
                                   int index,
                                   DateTimeValue[] result) {
        ByteSlice data = new ByteSlice();
        ByteSlice[] holder = new ByteSlice[]{data};

        // A date needs at least four bytes; a shorter record counts as a failed read and yields
        // DateTimeValue.MIN_VALUE.
        boolean readOk = records.readInto(index, holder)
                && holder[0].getLength() >= 4;
        ByteSlice dataCopy = holder[0].copy();
        if (!readOk) {
            result[0] = DateTimeValue.MIN_VALUE.copy();
            return false;
        }
        result[0] = ByteWriter.readDateIfPresent(dataCopy.copy(), 0);
        return true;
    }

    public static boolean readSpan(IndexedItems<ByteSlice> records,
                                   int index,
                                   ValueAccumulator[] result) {
        ByteSlice data = new ByteSlice();
        ByteSlice[] holder = new ByteSlice[]{data};

        // Spans use the same four-byte minimum and fall back to ValueAccumulator.ZERO.
        boolean readOk = records.readInto(index, holder)
                && holder[0].getLength() >= 4;
        ByteSlice dataCopy = holder[0].copy();
        if (!readOk) {
            result[0] = ValueAccumulator.ZERO.copy();
            return false;
        }
        result[0] = ByteWriter
                .readSpan(dataCopy.copy(), 0);
        return true;
    }

    public static boolean readSpanFromDouble(IndexedItems<ByteSlice> records,
                                             int index, ValueAccumulator[] result) {
        ByteSlice data = new ByteSlice();
        ByteSlice[] holder = new ByteSlice[]{data};

        // There is no length check here: any record that readInto reports as present is passed to
        // readSpanFromDouble.
        boolean readOk = records.readInto(index, holder);
        ByteSlice dataCopy = holder[0].copy();
        if (!readOk) {
            result[0] = ValueAccumulator.ZERO.copy();
            return false;
        }
        result[0] = ByteWriter.readSpanFromDouble(dataCopy.copy(), 0);
        return true;
    }

    public static boolean readCost(IndexedItems<ByteSlice> records,
                                           int index, CostValue[] result) {
        ByteSlice data = new ByteSlice();
        ByteSlice[] holder = new ByteSlice[]{data};

        final boolean readOk = records.readInto(index, holder);
        final ByteSlice dataCopy = holder[0].copy();
        if (!readOk) {
            // A missing cost becomes a CostValue built from a decoded constant string.
            result[0] = new CostValue(StringDecoder.decode(new byte[]{75})).copy();
            return false;
        }
        // readDecimalChecked parses the cost starting at offset 0 of the record.
        result[0] = ByteWriter
                .readDecimalChecked(dataCopy.copy(), 0);
        return true;
    }
}
