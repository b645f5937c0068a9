/*
 * Reads outline code definitions and their values from binary slices of project data. groupValues
 * walks per-entry value records and builds an OutlineValue from each one, reading fields at
 * offsets given by the ExtendedTypeMap. It files each value under a parent GUID, in a dictionary
 * keyed by (order, insertion count). getOutlineCodes parses the mask block with readMasks and
 * creates one OutlineCodeDefinition per mask GUID, attaching the values found under that GUID plus
 * the masks and flag bits. Its values argument has the same shape as the result of groupValues.
 * indexMap, filled at construction, translates stored mask type codes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class OutlineCodeReader3 {
    /**
     * Maps raw mask type codes 0..9 to 1..10; readMasks turns any code outside that range into 0.
     */
    private final GenericDictionary<Integer, Integer> indexMap = new Dictionary<Integer, Integer>();
    /**
     * Supplies the byte offsets (getCount) and the extra match used when reading value records;
     * the private constructor installs a default map, which the public constructor then replaces.
     */
    private ExtendedTypeMap context;
    private Project project;

    /**
     * Chains to the private constructor first, so indexMap is filled before project and context
     * are assigned.
     */
    OutlineCodeReader3(final Project proj, final ExtendedTypeMap ctx) {
        this();
        project = proj;
        context = ctx;
    }

    private OutlineCodeReader3() {
        // For example, a stored code of 3 becomes mask type 4.
        indexMap.addItem(0, 1);
        indexMap.addItem(1, 2);
        indexMap.addItem(2, 3);
        indexMap.addItem(3, 4);
        indexMap.addItem(4, 5);
        indexMap.addItem(5, 6);
        indexMap.addItem(6, 7);
        indexMap.addItem(7, 8);
        indexMap.addItem(8, 9);
        indexMap.addItem(9, 10);
        context = new ExtendedTypeMap();
    }

    /**
     * Returns an empty list when the stream is empty or valueFlags is null; beyond that check,
     * valueFlags is not read here. Each GUID kept by readMasks yields one definition, and a GUID
     * with no entry in values gets an empty value collection.
     */
    public final ItemList<OutlineCodeDefinition> getOutlineCodes(final ByteSlice stream,
                                                         final GenericDictionary<Integer, MaskedIdMap<ByteSlice>> valueFlags,
                                                         final GenericDictionary<CalendarUid, Dictionary<IntPair, OutlineValue>>
                                                                 values) {
        if (stream.isNotEmpty() && valueFlags != null) {
            final AssignmentList<KeyValuePair<CalendarUid, KeyValuePair<Collection2<OutlineMask>,
                    Byte>>> masks = readMasks(stream.copy());
            final ItemList<OutlineCodeDefinition> result = new ItemList<OutlineCodeDefinition>();
            final Iterator iterator = masks.iterator();
            try {
                while (iterator.hasNext()) {
                    final KeyValuePair<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>> item =
                            (KeyValuePair<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>>) iterator.next();
                    // Single-element array serves as the out parameter of tryGetValue; o is only
                    // dereferenced when the lookup succeeded.
                    final Dictionary[] temp_Dictionary2_ = new Dictionary[] { null };
                    boolean temp_boolean = values.tryGetValue(item.getKey().copy(), temp_Dictionary2_);
                    final Dictionary<IntPair, OutlineValue> o = temp_Dictionary2_[0];
                    final ItemList<OutlineValue> temp_ItemList_ = temp_boolean ? new ItemList<OutlineValue>(o.getValues()) : new ItemList<OutlineValue>();
                    final OutlineCodeDefinition ocd = new OutlineCodeDefinition();
                    // The GUID is formatted with a decoded format specifier and then normalized.
                    ocd.setGuid(StringUtil.normalize(item.getKey().toString(StringDecoder.decode(new byte[] { 45 }))));
                    ocd.setValues(new OutlineValueCollection(temp_ItemList_));
                    ocd.setMasks(new OutlineMaskCollection(item.getValue().getKey()));
                    // Masking with 0xff turns the signed byte into 0..255 before the bit tests;
                    // for example 21 sets bits 1, 4 and 16, which gives table values only, indent
                    // shown, and leaf only.
                    final int flags = item.getValue().getValue() & 0xff;
                    ocd.setShowIndentState(new NullableBool((flags & 4) != 0, true));
                    ocd.setOnlyTableValuesAllowed((flags & 1) != 0);
                    ocd.setLeafOnly((flags & 16) != 0);
                    result.addItem(ocd);
                }
            } finally {
                // The iterator is disposed even when building a definition throws.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            return result;
        }
        return new ItemList<OutlineCodeDefinition>();
    }

    /**
     * Decodes a value body by the type already set on result: types 1 and 7 are formatted int32
     * text, type 2 is an int32 duration in tenths of a minute with an optional unit, types 3 and 4
     * are numbers read through different readers, and any other type is a string. Every read works
     * on a copy of the slice.
     */
    private void readValue(final OutlineValue result, final ByteSlice stream) {
        switch (result.getType()) {
            case 1:
            case 7: {
                final int v = BinaryConverter.readInt32Reader(stream.copy(), 0);
                result.setValue(IntParser.format(v));
                break;
            }
            case 2: {
                final int i = BinaryConverter.readInt32Reader(stream.copy(), 0);
                result.setValue(IntParser.format(i));
                // The unit code sits at offset 4, so it exists only in slices of at least 6 bytes,
                // and unknown unit codes fall back to 4. For example, i = 4800 gives 480 minutes.
                if (stream.getLength() >= 6) {
                    final byte measurement = DictionaryHelper.getOrDefault(ByteConverter.getIntToByteMap(),
                            Integer.valueOf(BinaryConverter.readUInt16(stream.copy(), 4) & 0xffff),
                            (byte) 4);
                    result.setDurationValue(new Duration(project,
                            com.aspose.tasks.private_.runtime.ValueAccumulator.fromMinutes(i / 10.0).getTotalMinutes(),
                            measurement));
                }
                break;
            }
            case 3: {
                result.setNumericValue(BinaryConverter.readNumberValueChecked(stream.copy(), 0).toDouble());
                break;
            }
            case 4: {
                result.setNumericValue(BinaryConverter.readBoundedDouble(stream.copy(), 0).toDouble());
                break;
            }

            default: {
                final String s = BinaryConverter.readStringFromReader(stream.copy());
                result.setValue(s);
                break;
            }
        }
    }

    /**
     * Layout: an int32 item count, then per item a 16-byte GUID and an int32 level count. Each
     * level has a 2-byte type, a 2-byte length and a separator taking 8 bytes. After the levels
     * come one flag byte and 5 skipped bytes. Items with no levels consume only their GUID and
     * count, and they produce nothing.
     */
    private AssignmentList<KeyValuePair<CalendarUid, KeyValuePair<Collection2<OutlineMask>,
            Byte>>> readMasks(final ByteSlice stream) {
        int pos = 0;
        final int itemsCount = BinaryConverter.readInt32Reader(stream.copy(), pos);
        pos += 4;
        final ItemList<KeyValuePair<CalendarUid, KeyValuePair<Collection2<OutlineMask>,
                Byte>>> result = new ItemList<KeyValuePair<CalendarUid, KeyValuePair<Collection2<OutlineMask>, Byte>>>();
        final GenericDictionary<CalendarUid, Object> stored = new Dictionary<CalendarUid, Object>();

        for (int n = 0; n < itemsCount; ++n) {
            final CalendarUid key = BinaryConverter.readGuid(stream.copy(), pos).copy();
            pos += 16;
            final int literalsCount = BinaryConverter.readInt32Reader(stream.copy(), pos);
            pos += 4;

            if (literalsCount > 0) {
                final ItemList<OutlineMask> value = new ItemList<OutlineMask>();
                for (int l = 0; l < literalsCount; ++l) {
                    final OutlineMask om = new OutlineMask();
                    // Levels are numbered from 1 in read order.
                    om.setLevel(l + 1);

                    om.setType(DictionaryHelper.getOrDefault(indexMap,
                            Integer.valueOf(BinaryConverter.readUInt16(stream.copy(), pos) & 0xffff), 0));
                    pos += 2;
                    om.setLength(BinaryConverter.readUInt16(stream.copy(), pos) & 0xffff);
                    pos += 2;
                    // pos advances a fixed 8 bytes, however the separator string is read.
                    om.setSeparator(BinaryConverter.readStringToEnd(stream.copy(), pos));
                    pos += 8;

                    value.addItem(om);
                }
                final Byte flags = stream.byteAt(pos);
                // Skips the flag byte plus five more bytes that are not read.
                pos += 6;

                // stored acts as a set: a repeated GUID is still parsed, which keeps pos aligned,
                // but only its first occurrence is returned.
                if (!stored.containsKey(key.copy())) {
                    result.addItem(new KeyValuePair(
                            key.copy(), new KeyValuePair(value, flags)));
                    stored.addItem(key.copy(), null);
                }
            }
        }
        return result;
    }

    /**
     * Looks up three entries in valueFlags, using keys from context offsets 48, 47 and 49: a typed
     * value decoded by readValue, a raw double, and a description. Because the raw double is
     * applied second, it overwrites any numeric value readValue set for types 3 or 4. Each
     * readInto result is copied back into the local slice before use.
     */
    private void readValueFlags(final MaskedIdMap<ByteSlice> valueFlags, final OutlineValue result) {
        final ByteSlice stream = new ByteSlice();
        final ByteSlice[] temp_ByteSegment_ = new ByteSlice[] { stream };
        boolean temp_boolean = valueFlags.readInto(context.getCount(48), temp_ByteSegment_);
        ByteSlice ByteSlice = temp_ByteSegment_[0];
        ByteSlice.copyTo(stream);
        if (temp_boolean) {
            readValue(result, stream.copy());
        }
        temp_ByteSegment_[0] = stream;
        temp_boolean = valueFlags.readInto(context.getCount(47), temp_ByteSegment_);
        ByteSlice = temp_ByteSegment_[0];
        ByteSlice.copyTo(stream);
        if (temp_boolean) {
            result.setNumericValue(Double.valueOf(BinaryConverter.readRawDouble(stream.copy(), 0)));
        }
        final ByteSlice desc = new ByteSlice();
        final ByteSlice[] temp_ByteSegment_2 = new ByteSlice[] { desc };
        temp_boolean = valueFlags.readInto(context.getCount(49), temp_ByteSegment_2);
        ByteSlice = temp_ByteSegment_2[0];
        ByteSlice.copyTo(desc);
        if (temp_boolean) {
            result.setDescription(BinaryConverter.readStringFromReader(desc.copy()));
        }
    }

    /**
     * For each valueData entry with a positive int32 count at offset 0, reads the list and parent
     * GUIDs from the matching valueIds entry and scalar fields from the data slice, using offsets
     * from context. It then files the value under its parent GUID. valueIds and calcData are
     * looked up with the same key as every entry that is kept.
     */
    final GenericDictionary<CalendarUid, Dictionary<IntPair,
            OutlineValue>> groupValues(final GenericDictionary<Integer, MaskedIdMap<ByteSlice>> valueFlags,
                                        final GenericDictionary<Integer, ByteSlice> valueData,
                                        final GenericDictionary<Integer, IndexedTableReader.EntryPair> valueIds,
                                        final GenericDictionary<Integer, ByteSlice> calcData) {
        final GenericDictionary<CalendarUid, Dictionary<IntPair, OutlineValue>>
                result = new Dictionary<CalendarUid, Dictionary<IntPair, OutlineValue>>();

        final Iterator iterator = valueData.iterator();
        try {
            while (iterator.hasNext()) {
                final KeyValuePair<Integer, ByteSlice> item = (KeyValuePair<Integer, ByteSlice>) iterator.next();
                final ByteSlice stream = item.getValue().copy();
                final int count = BinaryConverter.readInt32Reader(stream.copy(), 0);
                // Entries whose count is zero or negative produce no value.
                if (count <= 0)
                    continue;

                final ByteSlice ids = valueIds.get_Item(item.getKey()).getKey().copy();

                final CalendarUid guidOfList = BinaryConverter.readGuid(ids.copy(), context.getCount(46)).copy();
                final CalendarUid guidOfParent = BinaryConverter.readGuid(ids.copy(), context.getCount(44)).copy();
                final OutlineValue ov = new OutlineValue();

                ov.setValueId(BinaryConverter.readInt32Reader(stream.copy(), context.getCount(40)));
                ov.copyGuid(guidOfList.copy());
                // Parent id and order are read as unsigned 16-bit numbers.
                ov.setParentValueId(BinaryConverter.readUInt16(stream.copy(), context.getCount(41)) & 0xffff);
                final int order = BinaryConverter.readUInt16(stream.copy(), context.getCount(43)) & 0xffff;
                ov.setIndex(order);
                // The type code comes from the ids slice, not from the data slice.
                ov.setType(ValueSizeTable.toCode(BinaryConverter.readInt16(ids.copy(), context.getCount(45))));

                final MaskedIdMap<ByteSlice> flags = DictionaryHelper.get(valueFlags, ov.getValueId());
                if (flags != null) {
                    readValueFlags(flags, ov);
                }

                // The collapsed state is true when calcData for this entry matches extra 52 of the
                // type map.
                ov.setCollapsedState(new NullableBool(context.matchesExtra(52, calcData.get_Item(item.getKey()).copy()), true));

                final Dictionary[] tmp_Dictionary_ = new Dictionary[] { null };
                // Creates the parent's dictionary on first use.
                boolean temp_boolean2 = !result.tryGetValue(guidOfParent.copy(), tmp_Dictionary_);
                Dictionary<IntPair, OutlineValue> dictionary = tmp_Dictionary_[0];
                if (temp_boolean2) {
                    dictionary = new Dictionary<IntPair, OutlineValue>();
                    result.addItem(guidOfParent.copy(), dictionary);
                }

                // Pairing order with the dictionary's current size keeps values with equal order
                // distinct; for example, order 3 added to a dictionary with 2 entries gets key (3,
                // 2).
                dictionary.addItem(new IntPair(order, dictionary.size()), ov);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return result;
    }
}
