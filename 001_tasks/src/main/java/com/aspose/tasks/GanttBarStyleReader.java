/*
 * Turns the Gantt bar style block of binary data into GanttBarStyle objects. readStyles fills the
 * inherited style list from fixed-size records. readLegacyStyles reads a second record layout and
 * links each new style to an already held style with the same fill pattern value, so readStyles
 * must run first on the same reader for those parents to be found. From and to ids are shifted by
 * a fixed base and then passed through a replacement table.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/// 
/// Reads Gantt bar styles from binary data.
/// 
final class GanttBarStyleReader extends CategoryBarStyleBase {

    /// Replacement ids for the from/to ids read for a bar style; ids without an entry are kept as they are.
    private static final Dictionary<Integer, Integer> idMappings = createIdMappings();

    /**
     * Returns the replacement when the id is a key, otherwise the id itself. The lookup is a
     * single step, so a replacement that is also a key is not followed further.
     */
    private static int mapId(int id) {
        Integer[] val = new Integer[]{0};
        boolean found = idMappings.tryGetValue(id, val);
        int mapped = val[0];
        return found ? mapped : id;
    }

    /**
     * Built once when the class loads and shared by every call to mapId.
     */
    private static Dictionary<Integer, Integer> createIdMappings() {
        Dictionary tmpResultItemMap = new Dictionary();
        tmpResultItemMap.addItem(188744965, 188743715);
        tmpResultItemMap.addItem(188744963, 188743715);
        tmpResultItemMap.addItem(188744966, 188743716);
        tmpResultItemMap.addItem(188744964, 188743716);
        tmpResultItemMap.addItem(188744967, 188743709);
        tmpResultItemMap.addItem(188743715, 188745018);
        tmpResultItemMap.addItem(188743716, 188745019);
        tmpResultItemMap.addItem(188744979, 188743723);
        tmpResultItemMap.addItem(188744980, 188743724);
        tmpResultItemMap.addItem(188744981, 188743707);
        tmpResultItemMap.addItem(188744982, 188744162);
        tmpResultItemMap.addItem(188744983, 188744163);
        tmpResultItemMap.addItem(188744984, 188744167);
        tmpResultItemMap.addItem(188744985, 188744173);
        tmpResultItemMap.addItem(188744986, 188744174);
        tmpResultItemMap.addItem(188744987, 188744178);
        tmpResultItemMap.addItem(188744988, 188744184);
        tmpResultItemMap.addItem(188744989, 188744185);
        tmpResultItemMap.addItem(188744990, 188744189);
        tmpResultItemMap.addItem(188744991, 188744195);
        tmpResultItemMap.addItem(188744992, 188744196);
        tmpResultItemMap.addItem(188744993, 188744200);
        tmpResultItemMap.addItem(188744994, 188744206);
        tmpResultItemMap.addItem(188744995, 188744207);
        tmpResultItemMap.addItem(188744996, 188744211);
        tmpResultItemMap.addItem(188744997, 188744224);
        tmpResultItemMap.addItem(188744998, 188744225);
        tmpResultItemMap.addItem(188744999, 188744229);
        tmpResultItemMap.addItem(188745000, 188744235);
        tmpResultItemMap.addItem(188745001, 188744236);
        tmpResultItemMap.addItem(188745002, 188744240);
        tmpResultItemMap.addItem(188745003, 188744246);
        tmpResultItemMap.addItem(188745004, 188744247);
        tmpResultItemMap.addItem(188745005, 188744251);
        tmpResultItemMap.addItem(188745006, 188744257);
        tmpResultItemMap.addItem(188745007, 188744258);
        tmpResultItemMap.addItem(188745008, 188744262);
        tmpResultItemMap.addItem(188745009, 188744268);
        tmpResultItemMap.addItem(188745010, 188744269);
        tmpResultItemMap.addItem(188745011, 188744273);
        return tmpResultItemMap;
    }

    public final ItemList<com.aspose.tasks.GanttBarStyle> readStyles(ByteSlice data) {
        final int nameOffsetBase = 2243;
        // The count is one unsigned byte, so at most 255 styles; a zero count leaves the current
        // list untouched and returns it.
        int count = data.getByte(nameOffsetBase) & 0xff;
        if (count == 0) {
            return getStyles();
        }
        // A non-zero count replaces the inherited list, dropping any styles it already held.
        setStyles(new ItemList<com.aspose.tasks.GanttBarStyle>(count + 1));
        // Records start 12 bytes after the count byte and are 195 bytes long, so record i begins
        // at 2255 + 195 * i.
        int offset = nameOffsetBase + 12;
        for (int i = 0; i < count; i++) {
            com.aspose.tasks.GanttBarStyle style = new com.aspose.tasks.GanttBarStyle();
            style.setName(ByteWriter.readString(data.getBytes(), offset + 91));
            style.setMiddleShape(data.getByte(offset + 0) & 0xff);
            style.setMiddleFillPattern(data.getByte(offset + 1) & 0xff);
            style.setMiddleShapeColorHolder(ByteWriter.readColor(data.getBytes(), offset + 2).toColor());
            // One byte packs shape and type: the value 53 gives shape 53 % 25 = 3 and type 53 / 25
            // = 2.
            style.setStartShape((data.getByte(offset + 15) & 0xff) % 25);
            style.setStartShapeType((data.getByte(offset + 15) & 0xff) / 25);
            style.setStartShapeColorHolder(ByteWriter.readColor(data.getBytes(), offset + 16).toColor());
            style.setEndShape((data.getByte(offset + 28) & 0xff) % 25);
            style.setEndShapeType((data.getByte(offset + 28) & 0xff) / 25);
            style.setEndShapeColorHolder(ByteWriter.readColor(data.getBytes(), offset + 29).toColor());
            // Only the low 16 bits of each 32-bit value are used; they are shifted by a fixed base
            // and then mapped.
            style.setFrom(mapId((ByteWriter.readInt32(data.getBytes(), offset + 41) & 0xffff) + 188743680));
            style.setTo(mapId((ByteWriter.readInt32(data.getBytes(), offset + 45) & 0xffff) + 188743680));
            // The stored row is zero-based, while style rows are one-based.
            style.setRow((data.getByte(offset + 65) & 0xff) + 1);
            style.setLeftField(ByteWriter.readFieldId(data.getBytes(), offset + 67));
            style.setRightField(ByteWriter.readFieldId(data.getBytes(), offset + 71));
            style.setTopField(ByteWriter.readFieldId(data.getBytes(), offset + 75));
            style.setBottomField(ByteWriter.readFieldId(data.getBytes(), offset + 79));
            style.setInsideField(ByteWriter.readFieldId(data.getBytes(), offset + 83));
            // Kept as an optional value so that readLegacyStyles can match its records against it.
            style.setFillPatternValues(new Optional<Short>(Short.valueOf(ByteWriter.readInt16(data.getBytes(), offset + 89))));
            // The second 64-bit value is passed with start index 64, so the categories it adds
            // follow on from the 64 handled by the first.
            addShowForCategories(style, 0, ByteWriter.readInt64(data.getBytes(), offset + 49));
            addShowForCategories(style, 64, ByteWriter.readInt64(data.getBytes(), offset + 57));
            getStyles().addItem(style);
            offset += 195;
        }
        return getStyles();
    }

    public ItemList<com.aspose.tasks.GanttBarStyle> readLegacyStyles(ByteSlice data) {
        // Returns a fresh list; unlike readStyles, this method leaves the inherited list
        // unchanged.
        ItemList styles = new ItemList<GanttBarStyle>();
        if (data.getLength() < 71) {
            return styles;
        }
        // Records are 71 bytes long and a trailing partial record is ignored: 150 bytes give 2
        // records and leave 8 bytes unread.
        int count = data.getLength() / 71;
        int offset = 0;
        for (int i = 0; i < count; i++) {
            GanttBarStyle style = new GanttBarStyle();
            int uid = ByteWriter.readUid(data.getBytes(), offset + 0);
            style.setShowForTaskUidHolder(new Optional<Integer>(Integer.valueOf(uid)));
            short fillPatternId = ByteWriter.readInt16(data.getBytes(), offset + 4);
            // The first inherited style whose fill pattern value equals this record's id becomes
            // the parent; when none matches, no parent is set.
            Iterator iterator = getStyles().iterator();
            try {
                while (iterator.hasNext()) {
                    GanttBarStyle existingStyle = (GanttBarStyle) iterator.next();
                    if (existingStyle.getFillPatternValues().hasValue() && ((Short) existingStyle.getFillPatternValues().getValue(short.class)).shortValue() == fillPatternId) {
                        style.setParentStyle(existingStyle);
                        break;
                    }
                }
            } finally {
                // Disposed only when it is a ClosableIterator, and inside finally so this also
                // happens when the search throws.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            style.setMiddleShape(data.getByte(offset + 6) & 0xff);
            style.setMiddleFillPattern(data.getByte(offset + 7) & 0xff);
            style.setMiddleShapeColorHolder(ByteWriter.readColor(data.getBytes(), offset + 8).toColor());
            style.setStartShape((data.getByte(offset + 20) & 0xff) % 25);
            style.setStartShapeType((data.getByte(offset + 20) & 0xff) / 25);
            style.setStartShapeColorHolder(ByteWriter.readColor(data.getBytes(), offset + 21).toColor());
            style.setEndShape((data.getByte(offset + 33) & 0xff) % 25);
            style.setEndShapeType((data.getByte(offset + 33) & 0xff) / 25);
            style.setEndShapeColorHolder(ByteWriter.readColor(data.getBytes(), offset + 34).toColor());
            style.setLeftField(ByteWriter.readFieldId(data.getBytes(), offset + 49));
            style.setRightField(ByteWriter.readFieldId(data.getBytes(), offset + 53));
            style.setTopField(ByteWriter.readFieldId(data.getBytes(), offset + 57));
            style.setBottomField(ByteWriter.readFieldId(data.getBytes(), offset + 61));
            style.setInsideField(ByteWriter.readFieldId(data.getBytes(), offset + 65));
            styles.add(style);
            offset += 71;
        }
        return styles;
    }
}
