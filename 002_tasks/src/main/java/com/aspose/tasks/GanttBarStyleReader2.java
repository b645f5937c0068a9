/*
 * Decodes Gantt bar style records from a byte segment into GanttBarStyle objects. readBarStyles
 * reads the fixed-layout category style block and stores the result as the base class's shared
 * style list. readCompactBarStyles reads the shorter per-task override records and links each one
 * to a category style whose fill pattern value equals the record's key. Because that link searches
 * getStyles(), compact records only get parents after readBarStyles has filled the list. From and
 * to ids pass through a one-step remap table before they are stored.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class GanttBarStyleReader2 extends CategoryBarStyleBase {
    /**
     * Static lookup built once when the class loads; keys are offset from/to ids and values are
     * their replacements. Several keys share one value: 188744965 and 188744963 both become
     * 188743715.
     */
    private static final Dictionary<Integer, Integer> remapTable = buildRemapTable();

    /**
     * Returns the mapped id if the table holds one, else the id unchanged. The lookup runs only
     * once and is not repeated: 188744965 yields 188743715, even though 188743715 is itself a key
     * that maps to 188745018.
     */
    private static int remapId(int id) {
        // One-slot array that receives the value from tryGetValue; its initial 0 is only left in
        // place on a miss, and it is then discarded.
        Integer[] integers = new Integer[]{0};
        boolean tryGetValue = remapTable.tryGetValue(id, integers);
        int intValue = integers[0];
        if (tryGetValue) {
            return intValue;
        }
        return id;
    }

    private static Dictionary<Integer, Integer> buildRemapTable() {
        Dictionary<Integer, Integer> dictionary = new Dictionary();
        dictionary.addItem(Integer.valueOf(188744965), Integer.valueOf(188743715));
        dictionary.addItem(Integer.valueOf(188744963), Integer.valueOf(188743715));
        dictionary.addItem(Integer.valueOf(188744966), Integer.valueOf(188743716));
        dictionary.addItem(Integer.valueOf(188744964), Integer.valueOf(188743716));
        dictionary.addItem(Integer.valueOf(188744967), Integer.valueOf(188743709));
        dictionary.addItem(Integer.valueOf(188743715), Integer.valueOf(188745018));
        dictionary.addItem(Integer.valueOf(188743716), Integer.valueOf(188745019));
        dictionary.addItem(Integer.valueOf(188744979), Integer.valueOf(188743723));
        dictionary.addItem(Integer.valueOf(188744980), Integer.valueOf(188743724));
        dictionary.addItem(Integer.valueOf(188744981), Integer.valueOf(188743707));
        dictionary.addItem(Integer.valueOf(188744982), Integer.valueOf(188744162));
        dictionary.addItem(Integer.valueOf(188744983), Integer.valueOf(188744163));
        dictionary.addItem(Integer.valueOf(188744984), Integer.valueOf(188744167));
        dictionary.addItem(Integer.valueOf(188744985), Integer.valueOf(188744173));
        dictionary.addItem(Integer.valueOf(188744986), Integer.valueOf(188744174));
        dictionary.addItem(Integer.valueOf(188744987), Integer.valueOf(188744178));
        dictionary.addItem(Integer.valueOf(188744988), Integer.valueOf(188744184));
        dictionary.addItem(Integer.valueOf(188744989), Integer.valueOf(188744185));
        dictionary.addItem(Integer.valueOf(188744990), Integer.valueOf(188744189));
        dictionary.addItem(Integer.valueOf(188744991), Integer.valueOf(188744195));
        dictionary.addItem(Integer.valueOf(188744992), Integer.valueOf(188744196));
        dictionary.addItem(Integer.valueOf(188744993), Integer.valueOf(188744200));
        dictionary.addItem(Integer.valueOf(188744994), Integer.valueOf(188744206));
        dictionary.addItem(Integer.valueOf(188744995), Integer.valueOf(188744207));
        dictionary.addItem(Integer.valueOf(188744996), Integer.valueOf(188744211));
        dictionary.addItem(Integer.valueOf(188744997), Integer.valueOf(188744224));
        dictionary.addItem(Integer.valueOf(188744998), Integer.valueOf(188744225));
        dictionary.addItem(Integer.valueOf(188744999), Integer.valueOf(188744229));
        dictionary.addItem(Integer.valueOf(188745000), Integer.valueOf(188744235));
        dictionary.addItem(Integer.valueOf(188745001), Integer.valueOf(188744236));
        dictionary.addItem(Integer.valueOf(188745002), Integer.valueOf(188744240));
        dictionary.addItem(Integer.valueOf(188745003), Integer.valueOf(188744246));
        dictionary.addItem(Integer.valueOf(188745004), Integer.valueOf(188744247));
        dictionary.addItem(Integer.valueOf(188745005), Integer.valueOf(188744251));
        dictionary.addItem(Integer.valueOf(188745006), Integer.valueOf(188744257));
        dictionary.addItem(Integer.valueOf(188745007), Integer.valueOf(188744258));
        dictionary.addItem(Integer.valueOf(188745008), Integer.valueOf(188744262));
        dictionary.addItem(Integer.valueOf(188745009), Integer.valueOf(188744268));
        dictionary.addItem(Integer.valueOf(188745010), Integer.valueOf(188744269));
        dictionary.addItem(Integer.valueOf(188745011), Integer.valueOf(188744273));
        return dictionary;
    }

    /**
     * Reads at most 255 styles, because the count is a single unsigned byte at the header offset.
     * A zero count leaves the existing list untouched and returns it; any other count replaces the
     * list with a new one before filling it.
     */
    public final ItemList<GanttBarStyle> readBarStyles(ByteSlice segment) {
        int headerOffset = 2243;
        int count = segment.byteAt(headerOffset) & 255;
        if (count == 0) {
            return getStyles();
        }
        setStyles(new ItemList(count + 1));
        // Records start 12 bytes past the count byte and lie 195 bytes apart, so record k starts
        // at 2255 + 195k; the third record (k = 2) starts at 2645.
        int recordOffset = headerOffset + 12;
        int index = 0;
        while (index < count) {
            GanttBarStyle style = new GanttBarStyle();
            style.setName(BinaryConverter.readStringToEnd(segment.copy(), recordOffset + 91));
            style.setMiddleShape(segment.byteAt(recordOffset) & 255);
            style.setMiddleFillPattern(segment.byteAt(recordOffset + 1) & 255);
            style.setMiddleShapeColorHolder(BinaryConverter.readColor(segment.copy(), recordOffset + 2).copy());
            // One byte packs two values: the remainder by 25 is the shape and the quotient is the
            // shape type, so a byte of 53 gives shape 3 and type 2. The end shape at byte 28 uses
            // the same packing.
            style.setStartShape((segment.byteAt(recordOffset + 15) & 255) % 25);
            style.setStartShapeType((segment.byteAt(recordOffset + 15) & 255) / 25);
            style.setStartShapeColorHolder(BinaryConverter.readColor(segment.copy(), recordOffset + 16).copy());
            style.setEndShape((segment.byteAt(recordOffset + 28) & 255) % 25);
            style.setEndShapeType((segment.byteAt(recordOffset + 28) & 255) / 25);
            style.setEndShapeColorHolder(BinaryConverter.readColor(segment.copy(), recordOffset + 29).copy());
            // The unsigned 16-bit value is added to a fixed base and then remapped. A stored 1285
            // gives 188744965, which the table turns into 188743715; an id with no table entry is
            // kept as computed.
            style.setFrom(remapId((BinaryConverter.readUInt16(segment.copy(), recordOffset + 41) & 65535) + 188743680));
            style.setTo(remapId((BinaryConverter.readUInt16(segment.copy(), recordOffset + 45) & 65535) + 188743680));
            // The row is stored zero-based and kept one-based, so a stored 0 becomes row 1.
            style.setRow((segment.byteAt(recordOffset + 65) & 255) + 1);
            style.setLeftField(BinaryConverter.readIntOrZero(segment.copy(), recordOffset + 67));
            style.setRightField(BinaryConverter.readIntOrZero(segment.copy(), recordOffset + 71));
            style.setTopField(BinaryConverter.readIntOrZero(segment.copy(), recordOffset + 75));
            style.setBottomField(BinaryConverter.readIntOrZero(segment.copy(), recordOffset + 79));
            style.setInsideField(BinaryConverter.readIntOrZero(segment.copy(), recordOffset + 83));
            // This 16-bit value is the key that readCompactBarStyles compares with its parent key,
            // so a category style can only become a parent through this field.
            style.setFillPatternValues(new Optional(Short.valueOf(BinaryConverter.readInt16(segment.copy(), recordOffset + 89))));
            // Two 64-bit masks are read from bytes 49 and 57 of the record and passed with base
            // values 0 and 64 respectively.
            addShowForCategories(style, 0, BinaryConverter.readInt64Reader(segment.copy(), recordOffset + 49));
            addShowForCategories(style, 64, BinaryConverter.readInt64Reader(segment.copy(), recordOffset + 57));
            getStyles().addItem(style);
            index++;
            // The offset advances by 195 in step with index, so each pass reads its own record.
            recordOffset += 195;
        }
        return getStyles();
    }

    /**
     * Returns a new list and leaves the shared style list unchanged. Records are 71 bytes each and
     * are counted by integer division, so a 150-byte segment yields two records and its last 8
     * bytes are ignored; a segment shorter than 71 bytes yields an empty list.
     */
    public ItemList<GanttBarStyle> readCompactBarStyles(ByteSlice segment) {
        ItemList<GanttBarStyle> list = new ItemList();
        int recordSize = 71;
        if (segment.getLength() >= 71) {
            int count = segment.getLength() / 71;
            int recordOffset = 0;
            int index = 0;
            while (index < count) {
                GanttBarStyle style = new GanttBarStyle();
                // The first four bytes of each record are stored as the task uid that the style
                // applies to.
                int id = BinaryConverter.readInt32Reader(segment.copy(), recordOffset);
                style.setShowForTaskUidHolder(new Optional(Integer.valueOf(id)));
                // Compared with each category style's fill pattern value; only styles whose value
                // is present can match, and the first match in list order wins.
                short parentKey = BinaryConverter.readInt16(segment.copy(), recordOffset + 4);
                Iterator iterator = getStyles().iterator();
                // The parent is only set when a category style with a matching key is found.
                parentSearch:
                {
                    try {
                        GanttBarStyle style1;
                        do {
                            if (!iterator.hasNext()) {
                                break parentSearch;
                            }
                            style1 = (GanttBarStyle) iterator.next();
                        } while (!style1.getFillPatternValues().hasValue() || ((Short) style1.getFillPatternValues().getValue(Short.TYPE)).shortValue() != parentKey);
                        style.setParentStyle(style1);
                    } finally {
                        // The dispose step sits in finally, so it runs both after a match has set
                        // the parent and when the search runs out of styles and breaks out of the
                        // block.
                        if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                            ((ClosableIterator) iterator).dispose();
                        }
                    }
                }
                // The remaining fields repeat readBarStyles at other offsets. Compact records
                // carry no name, from/to ids, row, fill pattern value or category masks, so those
                // stay at their defaults.
                style.setMiddleShape(segment.byteAt(recordOffset + 6) & 255);
                style.setMiddleFillPattern(segment.byteAt(recordOffset + 7) & 255);
                style.setMiddleShapeColorHolder(BinaryConverter.readColor(segment.copy(), recordOffset + 8).copy());
                style.setStartShape((segment.byteAt(recordOffset + 20) & 255) % 25);
                style.setStartShapeType((segment.byteAt(recordOffset + 20) & 255) / 25);
                style.setStartShapeColorHolder(BinaryConverter.readColor(segment.copy(), recordOffset + 21).copy());
                style.setEndShape((segment.byteAt(recordOffset + 33) & 255) % 25);
                style.setEndShapeType((segment.byteAt(recordOffset + 33) & 255) / 25);
                style.setEndShapeColorHolder(BinaryConverter.readColor(segment.copy(), recordOffset + 34).copy());
                style.setLeftField(BinaryConverter.readIntOrZero(segment.copy(), recordOffset + 49));
                style.setRightField(BinaryConverter.readIntOrZero(segment.copy(), recordOffset + 53));
                style.setTopField(BinaryConverter.readIntOrZero(segment.copy(), recordOffset + 57));
                style.setBottomField(BinaryConverter.readIntOrZero(segment.copy(), recordOffset + 61));
                style.setInsideField(BinaryConverter.readIntOrZero(segment.copy(), recordOffset + 65));
                list.add(style);
                index++;
                recordOffset += recordSize;
            }
        }
        return list;
    }
}
