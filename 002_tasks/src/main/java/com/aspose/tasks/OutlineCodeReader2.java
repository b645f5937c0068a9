/*
 * Decodes outline code definitions and their values from binary project blocks. readValueMap turns
 * value records into groups of OutlineValue, keyed by a guid and sorted by each value's stored
 * index. readOutlineCodes parses the code block through readEntries and gives each definition the
 * group stored under its guid, plus its masks and flag bits. readValue decodes one value payload
 * by its type, and the layout supplies the field offsets readValueMap uses. The map that
 * readValueMap returns is the valueBlocks argument of readOutlineCodes, so it has to be built
 * first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

final class OutlineCodeReader2 {
    OutlineCodeReader2(Project project, ExtendedAttributeLayout layout) {
        // The private constructor runs first and installs a default layout; the assignment after
        // it replaces that with the caller's layout, even if that layout is null.
        this();
        this.project = project;
        this.layout = layout;
    }

    /**
     * Converts a stored mask type code to OutlineMask's type by adding one, so 0 to 9 become 1 to
     * 10; any other code falls back to 0 in readEntries.
     */
    private final GenericDictionary<Integer, Integer> typeMap = new Dictionary<Integer, Integer>();
    private ExtendedAttributeLayout layout;
    private Project project;

    private OutlineCodeReader2() {
        typeMap.addItem(0, 1);
        typeMap.addItem(1, 2);
        typeMap.addItem(2, 3);
        typeMap.addItem(3, 4);
        typeMap.addItem(4, 5);
        typeMap.addItem(5, 6);
        typeMap.addItem(6, 7);
        typeMap.addItem(7, 8);
        typeMap.addItem(8, 9);
        typeMap.addItem(9, 10);

        layout = new ExtendedAttributeLayout();
    }

    public final ItemList<OutlineCodeDefinition> readOutlineCodes(byte[] codeBlock, GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> metaBlocks, GenericDictionary<CalendarUid, SortedList<IntPair, OutlineValue>> valueBlocks) {
        // If either block is null, the result is an empty list. metaBlocks is not read past this
        // check.
        if (codeBlock != null && metaBlocks != null) {
            AssignmentList enumerable = readEntries(codeBlock);

            ItemList list = new ItemList<>();
            Iterator enumerator = enumerable.iterator();

            try {
                while (enumerator.hasNext()) {
                    KeyValuePair<CalendarUid, KeyValuePair<Collection2<com.aspose.tasks.OutlineMask>, Byte>> pair = (KeyValuePair<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>>) enumerator.next();
                    SortedList[] tmp = {null};
                    // A definition with no group under its guid still gets a value collection,
                    // just an empty one.
                    boolean b = valueBlocks.tryGetValue(((CalendarUid) pair.getKey()).copy(), tmp);
                    ItemList<OutlineValue> values;
                    if (b) {
                        values = new ItemList<OutlineValue>(tmp[0].getValues());
                    } else {
                        values = new ItemList<OutlineValue>();
                    }

                    OutlineCodeDefinition outlineCode = new OutlineCodeDefinition();
                    outlineCode.setGuid(StringUtil.normalize(((CalendarUid) pair.getKey()).toString(StringDecoder.decode(new byte[]{-3}))));
                    outlineCode.setValues(new OutlineValueCollection(values));
                    outlineCode.setMasks(new OutlineMaskCollection((Collection2<OutlineMask>) ((KeyValuePair) pair.getValue()).getKey()));
                    // Flag bits: 1 allows only table values, 4 sets the show-indent state and 16
                    // limits entry to leaf values. For example, 21 (16+4+1) turns on all three.
                    byte flags = ((Byte) ((KeyValuePair) pair.getValue()).getValue()).byteValue();
                    outlineCode.setShowIndentState(new NullableBool((flags & 4) != 0, true));
                    outlineCode.setOnlyTableValuesAllowed((flags & 1) != 0);
                    outlineCode.setLeafOnly((flags & 16) != 0);
                    list.addItem(outlineCode);
                }
            } finally {
                // Runs even when decoding throws, so a closable iterator is always disposed.
                if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                    ClosableIterator disposable = (ClosableIterator) enumerator;
                    disposable.dispose();
                }
            }

            return list;
        } else {
            return new ItemList<>();
        }
    }

    /**
     * The switch picks the decoding from the value's type code; codes 5, 6 and any unlisted code
     * are decoded as strings.
     */
    private void readValue(OutlineValue value, byte[] encodedValue) {
        switch (value.getType()) {
            case 1:
            case 7:
                value.setValue(IntParser.format(BinaryConverter.readInt32FromBytes(encodedValue, 0)));
                return;
            case 2:
                // Duration payload: a 32-bit count, then an optional 16-bit unit code at byte 4.
                // The text value keeps the raw count. The Duration gets the count divided by 10,
                // so 4800 gives 480.0 minutes.
                int totalMinutes = BinaryConverter.readInt32FromBytes(encodedValue, 0);
                value.setValue(IntParser.format(totalMinutes));
                if (encodedValue.length >= 6) {
                    // The unit code is translated through FieldIdMap2's reverse map and falls back
                    // to 4 when unmapped. Without at least 6 bytes, no Duration is set.
                    int units = ProjectAttributeHelper.getOrDefault(FieldIdMap2.getReverseMap(), BinaryConverter.readInt16FromBytes(encodedValue, 4) & 65535, 4).intValue();
                    value.setDurationValue(new Duration(project, ValueAccumulator.fromMinutes((double) totalMinutes / 10).getTotalMinutes(), (byte) units));
                }
                return;
            case 3:
                // Types 3 and 4 both yield a double, through the checked and unchecked number
                // readers respectively.
                value.setNumericValue(BinaryConverter.readNumberValueChecked(new ByteSlice(encodedValue), 0).toDouble());
                return;
            case 4:
                value.setNumericValue(BinaryConverter.readNumberValue(new ByteSlice(encodedValue), 0).toDouble());
                return;
            case 5:
            case 6:
            default:
                value.setValue(BinaryConverter.decodeString(encodedValue));
        }
    }

    /**
     * Block layout: a 32-bit code count, then per code a 16-byte guid, a 32-bit mask count, 12
     * bytes per mask, and 6 trailing bytes whose first byte holds the flags.
     */
    private AssignmentList<KeyValuePair<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>>> readEntries(byte[] codeBlock) {
        int position = 4;
        int codeCount = BinaryConverter.readInt32FromBytes(codeBlock, 0);
        Collection2<KeyValuePair<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>>> definitions = new ItemList<KeyValuePair<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>>>();
        GenericDictionary<CalendarUid, Object> processedKeys = new Dictionary<CalendarUid, Object>();

        for (int index = 0; index < codeCount; ++index) {
            CalendarUid guid = BinaryConverter.readGuidFromBytes(codeBlock, position).copy();
            position += 16;

            int maskCount = BinaryConverter.readInt32FromBytes(codeBlock, position);
            position += 4;

            // A code with no masks uses only its 20 header bytes and is not returned, because the
            // flag bytes are read only inside this branch.
            if (maskCount > 0) {
                ItemList<OutlineMask> masks = new ItemList<OutlineMask>();

                for (int maskIndex = 0; maskIndex < maskCount; ++maskIndex) {
                    OutlineMask mask = new OutlineMask();
                    // Levels are numbered from 1 in the order the masks are stored.
                    mask.setLevel(maskIndex + 1);

                    mask.setType(ProjectAttributeHelper.getOrDefault(typeMap, BinaryConverter.readInt16FromBytes(codeBlock, position) & 65535, 0).intValue());
                    position += 2;

                    mask.setLength(BinaryConverter.readInt16FromBytes(codeBlock, position) & 65535);
                    position += 2;

                    mask.setSeparator(ByteWriter.bytesToStringAt(codeBlock, position));
                    // The separator occupies a fixed 8-byte slot whatever its text length. A code
                    // with two masks therefore spans 16+4+24+6 = 50 bytes, so the next code starts
                    // at byte 54.
                    position += 8;

                    masks.addItem(mask);
                }

                byte flag = codeBlock[position];
                // Skips the flag byte and the five bytes after it.
                position += 6;

                // Only the first definition for a given guid is kept.
                if (!processedKeys.containsKey(guid.copy())) {
                    KeyValuePair<Collection2<com.aspose.tasks.OutlineMask>, Byte> meta = new KeyValuePair(masks, flag);

                    definitions.addItem(new KeyValuePair(guid.copy(), meta));
                    processedKeys.addItem(guid.copy(), null);
                }
            }
        }
        // Definitions come back in block order, which fixes the order of readOutlineCodes' result.
        return definitions;
    }

    /**
     * valueList gives one entry per value. codeRecords and formulaRecords must hold a record under
     * the same key, and metaBlocks is looked up by the decoded value id.
     */
    final GenericDictionary<CalendarUid, SortedList<IntPair, OutlineValue>> readValueMap(GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> metaBlocks, GenericDictionary<Integer, byte[]> valueList, GenericDictionary<Integer, byte[]> codeRecords, GenericDictionary<Integer, byte[]> formulaRecords) {
        GenericDictionary<CalendarUid, SortedList<IntPair, OutlineValue>> valueMap = new Dictionary<CalendarUid, SortedList<IntPair, OutlineValue>>();
        Iterator enumerator = valueList.iterator();

        try {
            while (enumerator.hasNext()) {
                KeyValuePair<Integer, byte[]> entry = (KeyValuePair<Integer, byte[]>) enumerator.next();
                byte[] valueData = entry.getValue();
                int payloadSize = BinaryConverter.readInt32FromBytes(valueData, 0);

                // Entries whose leading 32-bit size is zero or negative are skipped and read
                // nothing from the other maps.
                if (payloadSize > 0) {
                    byte[] codeData = codeRecords.get_Item(entry.getKey());
                    // Offsets come from the layout ids: 46 and 44 (registered as 0 and 16) give
                    // the value's own guid and the guid that groups it, and 45 (32) gives the type
                    // in the code record. Ids 40, 41 and 43 (4, 8, 12) give the id, parent id and
                    // index in the value record.
                    CalendarUid codeGuid = BinaryConverter.readGuidFromBytes(codeData, layout.getCount(46)).copy();
                    CalendarUid parentGuid = BinaryConverter.readGuidFromBytes(codeData, layout.getCount(44)).copy();

                    OutlineValue valueDef = new OutlineValue();
                    valueDef.setValueId(BinaryConverter.readInt32FromBytes(valueData, layout.getCount(40)));
                    valueDef.copyGuid(codeGuid.copy());
                    valueDef.setParentValueId(BinaryConverter.readInt16FromBytes(valueData, layout.getCount(41)) & 65535);
                    int usages = BinaryConverter.readInt16FromBytes(valueData, layout.getCount(43)) & 65535;
                    valueDef.setIndex(usages);
                    valueDef.setType(ValueSizeTable.toCode((short) BinaryConverter.readInt16FromBytes(codeData, layout.getCount(45))));

                    // Without a meta entry for this value id, no payload, numeric value or
                    // description is set, but the value is still grouped.
                    GenericDictionary<Integer, byte[]> payloadBlocks = DictionaryHelper.get(metaBlocks, valueDef.getValueId());

                    if (payloadBlocks != null) {
                        byte[][] payloadBytes = {null};
                        boolean hasPayload = payloadBlocks.tryGetValue(layout.getCount(48), payloadBytes);
                        byte[] payloadBuffer = payloadBytes[0];

                        if (hasPayload) {
                            readValue(valueDef, payloadBuffer);
                        }

                        payloadBytes[0] = payloadBuffer;
                        // Read after readValue, so a stored double here replaces any numeric value
                        // a type 3 or 4 payload set.
                        boolean hasNumeric = payloadBlocks.tryGetValue(layout.getCount(47), payloadBytes);
                        payloadBuffer = payloadBytes[0];

                        if (hasNumeric) {
                            double numericValue = BinaryConverter.readDoubleFromBytes(payloadBuffer, 0);
                            valueDef.setNumericValue(Double.valueOf(numericValue));
                        }

                        valueDef.setDescription(BinaryConverter.decodeString((byte[]) DictionaryHelper.get(payloadBlocks, layout.getCount(49))));
                    }

                    // The collapsed state comes from the flag entry registered under id 52, tested
                    // against this key's formula record.
                    boolean collapsed = layout.matchesExtra(52, new ByteSlice((byte[]) formulaRecords.get_Item(entry.getKey())));
                    valueDef.setCollapsedState(new NullableBool(collapsed, true));

                    SortedList[] existingGroup = {null};
                    // Groups are keyed by the guid at layout id 44. readOutlineCodes looks up
                    // groups by definition guid, so values attach only when this guid equals their
                    // definition's guid.
                    boolean missing = !valueMap.tryGetValue(parentGuid.copy(), existingGroup);
                    SortedList<IntPair, OutlineValue> targetGroup = existingGroup[0];

                    if (missing) {
                        targetGroup = new SortedList<IntPair, OutlineValue>();
                        valueMap.addItem(parentGuid.copy(), targetGroup);
                    }

                    // The key pairs the stored index with the group's current size. Equal indexes
                    // therefore stay distinct and keep insertion order: two index-3 values added
                    // to an empty group sort as (3,0) and (3,1).
                    targetGroup.addItem(new IntPair(usages, targetGroup.size()), valueDef);
                }
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ClosableIterator disposable = (ClosableIterator) enumerator;
                disposable.dispose();
            }

        }

        return valueMap;
    }
}
