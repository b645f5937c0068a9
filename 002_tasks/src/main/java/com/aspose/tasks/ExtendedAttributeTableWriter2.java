/*
 * Serializes a project's extended attribute lookup values into binary filter records. The
 * constructor fixes the record sizes and the header marker. writeFilters builds two lists of
 * byte-array key/value pairs and a sorted map of per-value properties keyed by value id, then
 * seeds fixed leading entries. For each sorted definition that has a lookup uid, writeValues
 * appends one record per value, built by createValueRecord, and a running counter is threaded
 * through a one-element array. The map and both lists then go to the inherited writers, and any
 * runtime failure becomes a TasksWritingException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

final class ExtendedAttributeTableWriter2 extends OutlineCodeBag {
    ExtendedAttributeTableWriter2(Project project, StorageEntry writer) {
        super(project, writer);
        // Buffer sizes used below are a 10-byte header key, a 10-byte body key, a 14-byte header
        // value and a 50-byte body value; createValueRecord writes two bytes at offset 48, so the
        // 50-byte size is the minimum.
        setNameOffset(10);
        setValueOffset(10);
        setCriteriaOffset(14);
        setListOffset(50);
        setHeaderBytes(MarkerBytes.getMarker22());
    }

    @Override
    void writeFilters() {
        try {

            ItemList<KeyValuePair<byte[], byte[]>> header = new ItemList<KeyValuePair<byte[], byte[]>>();
            ItemList<KeyValuePair<byte[], byte[]>> body = new ItemList<KeyValuePair<byte[], byte[]>>();
            // Sorted by value id, so criteria come out in ascending id order whatever the
            // definition order; id 0 is seeded below.
            GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> idValues = new SortedList<Integer, GenericDictionary<Integer, byte[]>>();
            byte[] headerRecord = new byte[getNameOffset()];
            byte[] additionalHeaderRecord = new byte[getValueOffset()];
            byte[] bodyRecord = new byte[getCriteriaOffset()];
            byte[] additionalBodyRecord = new byte[getListOffset()];
            // The layout must be set before createValueRecord runs, because every field offset
            // there is read through getPageInfo.
            setPageInfo(new ExtendedAttributeLayout());
            BinaryConverter.writeInt32(0x04, headerRecord, 0);
            BinaryConverter.writeInt16(4, headerRecord, getNameOffset() - 2);
            // three fixed leading entries
            for (int i = 0; i < 3; i++) {
                // Each leading value holds the index at offset 0 and -1 at offset 2, giving
                // indexes 0, 1 and 2.
                byte[] headerBody = new byte[16];
                BinaryConverter.writeInt16(i, headerBody, 0);
                BinaryConverter.writeInt16(-1, headerBody, 2);
                // All three entries share the same headerRecord array instance, so it must not be
                // changed after this loop.
                header.addItem(new KeyValuePair<byte[], byte[]>(headerRecord, headerBody));
                // Every header entry gets a matching body entry, which keeps the two lists the
                // same length and aligned by position.
                body.addItem(new KeyValuePair<byte[], byte[]>(additionalHeaderRecord, new byte[getListOffset()]));
            }
            byte[] headerRecord2 = new byte[getNameOffset()];
            BinaryConverter.writeInt16(1, headerRecord2, 2);
            BinaryConverter.copyBytes(new byte[]{(byte) 211, 1}, headerRecord2, getNameOffset() - 2);
            header.addItem(new KeyValuePair<byte[], byte[]>(headerRecord2, bodyRecord));
            // Same layout as a value record: offset 0, then offset 16 where a value record stores
            // its parent guid, then offset 32 where it stores the lookup guid.
            BinaryConverter.copyBytes(getDefaultGuidBytes(), additionalBodyRecord, 0);
            BinaryConverter.copyBytes(getDefaultGuidBytes(), additionalBodyRecord, 16);
            BinaryConverter.copyBytes(getEmptyBytes(), additionalBodyRecord, 32);
            byte[] additionalHeaderRecord2 = new byte[getValueOffset()];
            BinaryConverter.copyBytes(new byte[]{}, additionalHeaderRecord2, getValueOffset() - 2);
            body.addItem(new KeyValuePair<byte[], byte[]>(additionalHeaderRecord2, additionalBodyRecord));
            // Counts written values across all definitions; writeValues advances it through a
            // one-element array.
            int num = 0;
            SortedList<Integer, byte[]> emptyReturnValue = new SortedList<Integer, byte[]>();
            // Id 0 always gets one property, key 0x17, holding an encoded 0.0.
            emptyReturnValue.addItem((Integer) 0x17, BinaryConverter.encodeDouble((double) 0));
            idValues.addItem(0, emptyReturnValue);
            ItemList<ExtendedAttributeDefinition> eads = initRefs();
            eads.addAll(getProject().getExtendedAttributes().toList());
            // initRefs supplies the starting list; the project's definitions are appended and the
            // whole list is sorted before any record is numbered.
            eads.sort(new ExtendedAttributeDefinitionComparator());
            Iterator<ExtendedAttributeDefinition> iterator = eads.iterator();
            try {
                while (iterator.hasNext()) {
                    ExtendedAttributeDefinition ead = iterator.next();
                    final String lookupUid = ead.getLookupUid();
                    // A definition without a lookup uid adds no records and does not advance num.
                    if (StringUtil.isNullOrEmpty(lookupUid)) continue;
                    byte[] guidBytes = new CalendarUid(lookupUid).toByteArray();
                    // If the first definition yields 3 values, num goes from 0 to 3 and the next
                    // definition's first record is numbered 4.
                    int[] refNum = new int[]{num};
                    writeValues(ead, guidBytes, header, body, idValues, refNum);
                    num = refNum[0];
                }
            } finally {
                // release the iterator if it holds resources
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            // Criteria are written first, then the header list, then the body list.
            writeFilterCriteria(idValues);
            writeResourceFilterIndex(header.toArray(createKeyValueArray(0)));
            writeFilterIndex(body.toArray(createKeyValueArray(0)));
        } catch (RuntimeException e) {
            // Any RuntimeException, including the InvalidOperationException from writeValues, is
            // replaced by one carrying only the record writer's text.
            throw new TasksWritingException(getRecordWriter().toString());
        }
    }

    private void writeValues(ExtendedAttributeDefinition ead, byte[] guidBytes
            , Collection2<KeyValuePair<byte[], byte[]>> header
            , Collection2<KeyValuePair<byte[], byte[]>> body
            , GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> idValues
            , int[] num) {
        // sequence restarts for each definition, while num[0] keeps running across definitions.
        int sequence = 0;
        Iterator<Value> iterator = ead.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                Value outlineValue = iterator.next();
                // Values with no data are skipped before either counter moves, so numbering has no
                // gaps.
                if (outlineValue.getVal() == null) continue;
                ++sequence;
                num[0]++;
                // A value with data but no outline value aborts the whole write.
                if (outlineValue.getOutlineValue() == null)
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

                FilterData filterData = createValueRecord(ead, guidBytes, outlineValue.getOutlineValue(), num[0], sequence);
                idValues.addItem(outlineValue.getId(), filterData.getValues());
                // The header list gets the header/body pair and the body list gets the
                // footer/extra pair, so both lists stay aligned.
                header.addItem(new KeyValuePair<byte[], byte[]>(filterData.getHeader(), filterData.getBody()));
                body.addItem(new KeyValuePair<byte[], byte[]>(filterData.getFooter(), filterData.getExtra()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private FilterData createValueRecord(ExtendedAttributeDefinition ead, byte[] guidBytes, OutlineValue value, int num, int sequence) {
        byte[] headerRecord = new byte[getNameOffset()];
        byte[] additionalHeaderRecord = new byte[getValueOffset()];
        byte[] bodyRecord = new byte[getCriteriaOffset()];
        byte[] additionalBodyRecord = new byte[getListOffset()];
        // Offset 0 holds the running number; value id, parent id and outline level go at offsets
        // taken from layout fields 40, 41 and 43.
        BinaryConverter.writeInt32(num, bodyRecord, 0);
        BinaryConverter.writeInt32(value.getValueId(), bodyRecord, getPageInfo().getCount(40));
        BinaryConverter.writeInt32(value.getParentValueId(), bodyRecord, getPageInfo().getCount(41));
        BinaryConverter.writeInt16(computeOutlineLevel(ead.getOutlineValues(), value, (short)0), bodyRecord, getPageInfo().getCount(43));
        CalendarUid guid = CalendarUid.EMPTY.copy();
        // The guid is written only when the value has a non-empty one; otherwise those bytes stay
        // zero.
        if (CalendarUid.notEqual(value.getGuid(), CalendarUid.EMPTY)) value.getGuid().copyTo(guid);
        if (CalendarUid.notEqual(guid, CalendarUid.EMPTY))
            BinaryConverter.copyBytes(guid.toByteArray(), additionalBodyRecord, getPageInfo().getCount(46));
        // The parent is found by parent value id among the definition's outline values; if there
        // is none, default guid bytes fill offset 16.
        OutlineValue parent = CommonUtils.findFirstItem(OutlineValue.class, ead.getOutlineValues(), new ValueIdCondition(value.getParentValueId()));
        BinaryConverter.copyBytes(parent != null ? parent.getGuid().toByteArray() : getDefaultGuidBytes(), additionalBodyRecord, 16);
        BinaryConverter.copyBytes(guidBytes, additionalBodyRecord, 32);
        // The lookup guid goes at offset 32 and the type code at 48.
        BinaryConverter.writeInt16(ValueSizeTable.toShort(value.getType()), additionalBodyRecord, 48);
        GenericDictionary<Integer, byte[]> values = new SortedList<Integer, byte[]>();
        byte[] data = encodeValue(value, value.getType());
        // encodeValue can return null, and then field 48 has no entry.
        if (data != null)
            values.addItem(getPageInfo().getCount(48), data);
        if (value.getDescription() != null) {
            data = BinaryConverter.encodeDefaultString(value.getDescription());
            values.addItem(getPageInfo().getCount(49), data);
        }
        BinaryConverter.writeInt16(2, headerRecord, 2);
        BinaryConverter.copyBytes(new byte[]{(byte) 211, 1}, headerRecord, getNameOffset() - 2);
        BinaryConverter.copyBytes(new byte[]{}, additionalHeaderRecord, getValueOffset() - 2);
        // Field 47 is always set, to the numeric value if there is one, else to the sequence; for
        // example, a definition's third written value with no numeric value stores 3.0.
        values.addItem(getPageInfo().getCount(47), value.getNumericValue() != null ? BinaryConverter.encodeDouble(value.getNumericValue().doubleValue()) : BinaryConverter.encodeDouble((double) sequence));
        return new FilterData(headerRecord, bodyRecord, additionalHeaderRecord, additionalBodyRecord, values);
    }
}
