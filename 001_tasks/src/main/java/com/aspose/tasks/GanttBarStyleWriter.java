/*
 * Turns Gantt bar styles into the byte layouts of a chart view's bar data. buildBarData links each
 * style to its parent, sorts the styles, and writes one 71-byte record per style that has a task
 * UID, using writeParentStyle. buildBarDataWithFlag grows the buffer to at least 10055 bytes and
 * writes header bytes. It then writes one 195-byte record per style from byte 2255, giving a new
 * fill-pattern value to any style whose value is missing or already taken. Both methods read the
 * chart view held by the base class.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Comparison;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class GanttBarStyleWriter extends GanttBarStyleBase {

    public GanttBarStyleWriter(GanttChartView view) {
        super(view);
    }

    @Override
    public byte[] buildBarData(byte[] data, ItemList<GanttBarStyle> ourStyles) {
        // The sort's tie-break reads each style's parent style, so parents must be linked before
        // sorting.
        linkParentStyles(ourStyles);

        // Styles are ordered by task UID, with a missing UID counting as 0. Ties are ordered by
        // the parent's fill-pattern value, with a missing value counting as 0.
        ourStyles.sort(new Comparison<GanttBarStyle>() {
            @Override
            public int compare(GanttBarStyle node, GanttBarStyle other) {
                int cond = IntParser.compare(node.getShowForTaskUidHolder().getValueOrDefault(0), (other.getShowForTaskUidHolder().getValueOrDefault(0)));

                if (cond == 0) {
                    cond = Short.compare(node.getParentStyle().getFillPatternValues().hasValue() ? node.getParentStyle().getFillPatternValues().getValue() : (short) 0, (other.getParentStyle().getFillPatternValues().hasValue() ? other.getParentStyle().getFillPatternValues().getValue() : (short) 0));
                }

                return cond;
            }
        });

        // Every style gets room for a 71-byte record, but styles without a task UID are skipped
        // when writing. Those trailing bytes keep whatever the resized buffer holds.
        int requiredSize = ourStyles.size() * 71;
        // resizeBuffer may swap in a new array through this one-element holder, so the buffer is
        // read back from the holder afterwards.
        byte[][] dataRef = {data};
        ArrayUtils.resizeBuffer(dataRef, requiredSize);
        byte[] buffer = dataRef[0];

        int offset = 0;

        Iterator<GanttBarStyle> iterator = ourStyles.iterator();
        try {
            while (iterator.hasNext()) {
                offset = writeParentStyle(buffer, iterator.next(), offset);
            }
        } finally {
            // Closable iterators are disposed even when writeParentStyle throws partway through.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return buffer;
    }

    //Remaps a bar style ID; other IDs are returned unchanged.
    private static int remapStyleId(int styleId) {
        switch (styleId) {
            case 188743715: {
                return 188744963;
            }
            case 188743716: {
                return 188744964;
            }
            case 188744967:
            {
                return 188744967; //stays same
            }
            case 188745018: {
                return 188743715;
            }
            case 188745019: {
                return 188743716;
            }
            default:
                return styleId;
        }
    }

    @Override
    public byte[] buildBarDataWithFlag(byte[] data, ItemList<GanttBarStyle> ourStyles, boolean dummy) {
        byte[] result;
        if (data.length < 10055) {
            byte[][] dataRef = {data};
            ArrayUtils.resizeBuffer(dataRef, 10055);
            data = dataRef[0];
        }

        result = data;

        int styleCount = ourStyles.size();

        // The header holds the chart view's bar size at byte 2240 and the style count at byte
        // 2243. The count is cast to a byte, so it wraps past 255.
        result[2240] = (byte) getChartView().getBarSize();
        result[2243] = (byte) styleCount;

        int maxFillPattern = 0;

        for (int index = 0; index < styleCount; index++) {
            // Styles without a fill-pattern value take the Optional's default for Short here.
            maxFillPattern = MathHelper.max(maxFillPattern, (((Short) ourStyles.get(index).getFillPatternValues().getValueOrDefault(Short.class)).shortValue()));
        }

        // The generator is seeded one above the largest fill-pattern value found. For example,
        // values 3, 3 and missing give a seed of 4.
        IdCounter fillPatternGenerator = new IdCounter(maxFillPattern + 1);
        HashSet<Short> fillPatterns = new HashSet<Short>(30); //TODO: avoid needless allocation?

        // Record i starts at 2255 + 195·i, so the third record starts at 2645.
        int offset = 2255;

        for (int index = 0; index < styleCount; index++) {
            GanttBarStyle style = ourStyles.get(index);

            if (style.getShowForCategories() == null) {
                // Every style must have ShowForCategories set, because its bitmasks are built from
                // that list. The message is formatted with the style's name.
                throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{style.getName()}));
            }

            if (!(StringUtil.isNullOrEmpty(style.getName()))) {
                // The name goes at +91 only when it is non-empty; otherwise those bytes are left
                // as they were.
                ByteWriter.writeString(style.getName(), result, offset + 91);
            }

            result[offset] = (byte) style.getMiddleShape();
            result[offset + 1] = (byte) style.getMiddleFillPattern();

            ByteWriter.writeColor(style.getMiddleShapeColorHolder().copy(), result, offset + 2);

            // Shape type and shape share one byte as 25·type + shape, with the type taken as an
            // unsigned byte. For example, type 2 and shape 3 give 53.
            result[offset + 15] = (byte) ((25 * ((byte) style.getStartShapeType() & 255)) + style.getStartShape());

            ByteWriter.writeColor(style.getStartShapeColorHolder().copy(), result, offset + 16);

            result[offset + 28] = (byte) ((25 * ((byte) style.getEndShapeType() & 255)) + style.getEndShape());

            ByteWriter.writeColor(style.getEndShapeColorHolder().copy(), result, offset + 29);

            ByteWriter.writeInt32(remapStyleId(style.getFrom()), result, offset + 41);
            ByteWriter.writeInt32(remapStyleId(style.getTo()), result, offset + 45);

            // Rows are written zero-based, so row 1 is stored as 0.
            result[offset + 65] = (byte) (style.getRow() - 1);

            ByteWriter.writeIntOrMinusOne(style.getLeftField(), result, offset + 67);
            ByteWriter.writeIntOrMinusOne(style.getRightField(), result, offset + 71);
            ByteWriter.writeIntOrMinusOne(style.getTopField(), result, offset + 75);
            ByteWriter.writeIntOrMinusOne(style.getBottomField(), result, offset + 79);
            ByteWriter.writeIntOrMinusOne(style.getInsideField(), result, offset + 83);

            int val83 = 8;
            ByteWriter.writeInt16(val83, result, offset + 87);

            // The first style with a given value keeps it. A later style with the same value, or
            // one with no value, is given a fresh value from the generator. That value is also
            // written back into the style itself.
            if (!(style.getFillPatternValues().hasValue()) || fillPatterns.contains((style.getFillPatternValues().getValue()).shortValue())) {
                style.setFillPatternValues(new Optional<Short>((short) fillPatternGenerator.next()));
            }

            fillPatterns.add((style.getFillPatternValues().getValue()).shortValue());

            ByteWriter.writeInt16((style.getFillPatternValues().getValue()).shortValue(), result, offset + 89);

            ItemList touf = new ItemList<>((style.getShowForCategories()));

            // The categories become two 64-bit masks, built from base 0 and base 64, stored
            // little-endian at +49 and +57.
            long bitMaskA = toBitmask(touf, 0);
            long bitMaskB = toBitmask(touf, 64);

            ByteWriter.writeInt64LE(bitMaskA, result, offset + 49);
            ByteWriter.writeInt64LE(bitMaskB, result, offset + 57);

            offset += 195;
        }

        return result;
    }

    private int writeParentStyle(byte[] data, GanttBarStyle parentStyle, int offset) {
        // Styles without a task UID produce no record, and the offset is returned unchanged.
        if (!(parentStyle.getShowForTaskUidHolder().hasValue())) {
            return offset;
        }

        ByteWriter.writeInt32(parentStyle.getShowForTaskUidHolder().getValue(), data, offset);

        // A style with a task UID must have a parent style, and that parent must have a
        // fill-pattern value. Otherwise an InvalidOperationException is thrown after the UID has
        // already been written.
        if (parentStyle.getParentStyle() == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (!(parentStyle.getParentStyle().getFillPatternValues().hasValue())) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        ByteWriter.writeInt16((parentStyle.getParentStyle().getFillPatternValues().getValue()).shortValue(), data, offset + 4);

        data[offset + 6] = (byte) parentStyle.getMiddleShape();
        data[offset + 7] = (byte) parentStyle.getMiddleFillPattern();

        ByteWriter.writeColor(parentStyle.getMiddleShapeColorHolder().copy(), data, offset + 8);

        // Packed the same way as in buildBarDataWithFlag: 25·type + shape.
        data[offset + 20] = (byte) ((25 * ((byte) parentStyle.getStartShapeType() & 255)) + parentStyle.getStartShape());

        ByteWriter.writeColor(parentStyle.getStartShapeColorHolder().copy(), data, offset + 21);

        data[offset + 33] = (byte) ((25 * ((byte) parentStyle.getEndShapeType() & 255)) + parentStyle.getEndShape());

        ByteWriter.writeColor(parentStyle.getEndShapeColorHolder().copy(), data, offset + 34);

        ByteWriter.writeIntOrMinusOne(parentStyle.getLeftField(), data, offset + 49);
        ByteWriter.writeIntOrMinusOne(parentStyle.getRightField(), data, offset + 53);
        ByteWriter.writeIntOrMinusOne(parentStyle.getTopField(), data, offset + 57);
        ByteWriter.writeIntOrMinusOne(parentStyle.getBottomField(), data, offset + 61);
        ByteWriter.writeIntOrMinusOne(parentStyle.getInsideField(), data, offset + 65);

        // This record writes a fixed 255 at +69, where the 195-byte record writes 8 at +87.
        ByteWriter.writeInt16(255, data, offset + 69);

        offset += 71;

        return offset;
    }

}
