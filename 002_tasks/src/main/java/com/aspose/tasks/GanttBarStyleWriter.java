/*
 * Serializes Gantt bar styles into a binary buffer in two layouts. encodeStyles writes a header
 * with the style count and bar size at a version-dependent offset, then one 0x3A-byte record per
 * style, followed by the UTF-16 names packed after all records. It grows the buffer when needed
 * and gives styles with missing or duplicate ids a fresh id. encodeStylesDefault first links
 * styles to their parents, then writes 0x26-byte records only for styles bound to a task uid, each
 * referencing its parent's id. Both loops dispose closable iterators in a finally block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class GanttBarStyleWriter extends GanttBarStyleProcessor {
    // Size of all fixed records plus the null-terminated UTF-16 names.
    private static int computeNamesSize(AssignmentList<GanttBarStyle> stylesIterable) {
        // Example: names "Task" and "" give (58 + 5 * 2) + (58 + 1 * 2) = 128 bytes. An empty name
        // still reserves two bytes.
        int totalSize = 0;
        Iterator<GanttBarStyle> iterator = stylesIterable.iterator();
        try {
            while (iterator.hasNext()) {
                totalSize += 0x3A + (iterator.next().getName().length() + 1) * 2;
            }
        } finally {
            // Only iterators that support disposal are released, even when iteration throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return totalSize;
    }

    public GanttBarStyleWriter(GanttChartView view) {
        super(view);
    }

    @Override
    public byte[] encodeStyles(byte[] buffer, ItemList<GanttBarStyle> styles, boolean ver12gte) {
        byte[] buff = buffer;
        int size = styles.size();
        // The ver12gte flag picks where the header starts.
        int startOffset = ver12gte ? 0x0000032C : 0x0000048A;
        byte[] resultBuff = buff;
        int offset = startOffset + 0x1c;
        // Example: three styles with ver12gte give records at 0x348 and names at 0x348 + 3 * 0x3A
        // = 0x3F6.
        int namesOffset = offset + size * 0x3A;
        // The cast requires the list to be an AssignmentList at runtime; otherwise it throws
        // ClassCastException.
        int requiredSize = offset + computeNamesSize((AssignmentList<GanttBarStyle>) styles);
        // The buffer is only enlarged, never shrunk; resizeBuffer returns the new array through
        // the one-element array.
        if (resultBuff.length < requiredSize) {
            byte[][] arrArray = new byte[][]{resultBuff};
            ArrayUtils.resizeBuffer(arrArray, requiredSize);
            resultBuff = arrArray[0];
        }
        // The count is stored in a single byte, so the cast keeps only its low 8 bits.
        resultBuff[startOffset] = (byte) size;
        resultBuff[startOffset + 0x01] = (byte) getView().getBarSize();
        int maxStyleId = 0;
        for (int i = 0; i < size; i++) {
            maxStyleId = MathHelper.max(maxStyleId, styles.getItem(i).getShortAttributes().getValueOrDefault(Short.class));
        }
        // The counter is seeded one above the largest existing id.
        IdCounter idCounter = new IdCounter(maxStyleId + 1);
        // The dictionary serves as a set of ids already written, so the first style holding an id
        // keeps it and later holders are renumbered.
        Dictionary<Short, Boolean> set = new Dictionary<>();
        for (int i = 0, n = offset; i < size; i++, n += 0x3A) {
            GanttBarStyle style = styles.getItem(i);
            // Missing or duplicate ids get a fresh one above the current maximum.
            if (!style.getShortAttributes().hasValue() || set.containsKey(style.getShortAttributes().getValue())) {
                style.setShortAttributes(new Optional<Short>((short) (idCounter.nextValue())));
            }
            set.addItem(style.getShortAttributes().getValue(), true);

            // A style with no category list stops encoding, and its name is formatted into the
            // exception message.
            if (style.getShowForCategories() == null)
                throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{style.getName()}));
            // Only non-empty names are written and advance namesOffset, so the names lie back to
            // back in style order.
            if (!StringUtil.isNullOrEmpty(style.getName())) {
                ByteWriter.writeNulString(style.getName(), resultBuff, namesOffset);
                namesOffset += (style.getName().length() + 1) * 2;
            }

            resultBuff[n + 0x00] = (byte) style.getMiddleShape();
            resultBuff[n + 0x01] = (byte) style.getMiddleFillPattern();
            resultBuff[n + 0x02] = (byte) CodeTable.toCode(style.getMiddleShapeColorValue().toColor());

            // One byte holds both values as type * 21 + shape; for example, type 2 with shape 5
            // gives 47.
            resultBuff[n + 0x04] = (byte) (21 * (0xff & ((byte) style.getStartShapeType())) + style.getStartShape());
            resultBuff[n + 0x05] = (byte) CodeTable.toCode(style.getStartShapeColorValue().toColor());

            resultBuff[n + 0x06] = (byte) (21 * (0xff & ((byte) style.getEndShapeType())) + style.getEndShape());
            resultBuff[n + 0x07] = (byte) CodeTable.toCode(style.getEndShapeColorValue().toColor());

            ByteWriter.writeInt32(style.getFrom(), resultBuff, n + 0x08);

            ByteWriter.writeInt32(style.getTo(), resultBuff, n + 0x0c);

            // The row is stored zero-based, so row 1 is written as 0.
            resultBuff[n + 0x20] = (byte) (style.getRow() - 1);

            // Five 4-byte text-field slots fill bytes 0x22 to 0x35 of the record.
            ByteWriter.writeIntOrMinusOne(style.getLeftField(), resultBuff, n + 0x22);
            ByteWriter.writeIntOrMinusOne(style.getRightField(), resultBuff, n + 0x26);
            ByteWriter.writeIntOrMinusOne(style.getTopField(), resultBuff, n + 0x2a);
            ByteWriter.writeIntOrMinusOne(style.getBottomField(), resultBuff, n + 0x2e);
            ByteWriter.writeIntOrMinusOne(style.getInsideField(), resultBuff, n + 0x32);

            // The id, assigned above if needed, occupies the record's last two bytes.
            ByteWriter.writeInt16(style.getShortAttributes().getValueOrDefault(Short.class), resultBuff, n + 0x38);
            ItemList<Integer> categories = new ItemList<Integer>(style.getShowForCategories());
            // Two 48-bit masks are built from the same category list, at 0x10 with argument 0x00
            // and at 0x18 with argument 0x40.
            ByteWriter.writeInt48(buildCategoryMask(categories, 0x00), resultBuff, n + 0x10);
            ByteWriter.writeInt48(buildCategoryMask(categories, 0x40), resultBuff, n + 0x18);
        }
        return resultBuff;
    }

    @Override
    public byte[] encodeStylesDefault(byte[] buffer, ItemList<GanttBarStyle> styles) {
        byte[] buff = buffer;
        // Parents are linked first because each record below must reference its parent style's id.
        linkParentStyles(styles);
        int fixedPart = 0x26;
        int size = styles.size() * fixedPart;
        byte[][] arrArray = new byte[][]{buff};
        // The buffer is requested at one fixed record per style, whether or not a style is
        // written.
        ArrayUtils.resizeBuffer(arrArray, size);
        byte[] resultBuff = arrArray[0];
        int offset = 0;
        Iterator<GanttBarStyle> iterator = styles.iterator();
        try {
            while (iterator.hasNext()) {
                GanttBarStyle style = iterator.next();
                // Styles without a task uid are skipped and take no record slot.
                if (!style.getShowForTaskUidHolder().hasValue())
                    continue;
                ByteWriter.writeInt32(style.getShowForTaskUidHolder().getValue(), resultBuff, offset);

                // A written record requires both a parent style and an id on that parent.
                if (style.getParentStyle() == null) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
                if (!style.getParentStyle().getShortAttributes().hasValue()) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
                // The parent's id sits after the 4-byte task uid.
                ByteWriter.writeInt16(style.getParentStyle().getShortAttributes().getValue(), resultBuff, offset + 4);
                resultBuff[offset + 0x06] = (byte) style.getMiddleShape();
                resultBuff[offset + 0x07] = (byte) style.getMiddleFillPattern();
                resultBuff[offset + 0x08] = (byte) CodeTable.toCode(style.getMiddleShapeColorValue().toColor());

                resultBuff[offset + 0x09] = (byte) (21 * (0xff & ((byte) style.getStartShapeType())) + style.getStartShape());
                resultBuff[offset + 0x0a] = (byte) CodeTable.toCode(style.getStartShapeColorValue().toColor());

                resultBuff[offset + 0x0b] = (byte) (21 * (0xff & ((byte) style.getEndShapeType())) + style.getEndShape());
                resultBuff[offset + 0x0c] = (byte) CodeTable.toCode(style.getEndShapeColorValue().toColor());

                ByteWriter.writeIntOrMinusOne(style.getLeftField(), resultBuff, offset + 0x10);
                ByteWriter.writeIntOrMinusOne(style.getRightField(), resultBuff, offset + 0x14);
                ByteWriter.writeIntOrMinusOne(style.getTopField(), resultBuff, offset + 0x18);
                ByteWriter.writeIntOrMinusOne(style.getBottomField(), resultBuff, offset + 0x1c);
                ByteWriter.writeIntOrMinusOne(style.getInsideField(), resultBuff, offset + 0x20);

                // Every record ends with the constant 255 in its last two bytes.
                ByteWriter.writeInt16(255, resultBuff, offset + 0x24);
                offset += fixedPart;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return resultBuff;
    }
}
