/*
 * Builds the binary extended-attribute definition data for a project. beforeWrite sorts the
 * attributes by field id and lays out a header, an offset table and one 200-byte record per
 * attribute, filling each record through writeBlob, createTaskAttribute and writeGuids. onWrite
 * then places those data bytes after the alias-table and marker sections, each prefixed by its
 * int32 length. serializeAttribute chooses the encoding of one attribute value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Comparison;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class ExtAttrDataWriter extends ExtendedAttributesWriter {
    /**
     * These per-field-id blobs are shared by all instances; writeBlob consults secondaryBlobs
     * before primaryBlobs.
     */
    private static final GenericDictionary<Integer, byte[]> primaryBlobs = CacheMapFactory.create();
    private static final GenericDictionary<Integer, byte[]> secondaryBlobs = DataMapFactory.create();

    ExtAttrDataWriter(Project project) {
        super(project);
    }

    ExtAttrDataWriter(Project project, int type) {
        super(project, type);
    }

    @Override
    protected void beforeWrite() {
        // Sorting by field id fixes the order of both the offset table and the records.
        getAttributes().sort(new Comparison<AttributeFieldInfo>() {
            @Override
            public int compare(AttributeFieldInfo x, AttributeFieldInfo y) {
                return IntParser.compare(x.getFieldId(), y.getFieldId());
            }
        });
        // header of 8 bytes, an 8-byte offset entry per attribute, then 200 bytes per attribute
        int dataLength = getAttributes().size() * 200 + getAttributes().size() * 8 + 8;
        // Example: 2 attributes give 2*200 + 2*8 + 8 = 424 bytes; the first int holds that length
        // and the second holds the count.
        setDataBytes(new byte[dataLength]);
        ByteWriter.writeInt32(getDataBytes().length, getDataBytes(), 0);
        int num = 4;
        int startIndex = num + 4;
        ByteWriter.writeInt32(getAttributes().size(), getDataBytes(), num);
        // Records start right after the offset table, so with 2 attributes the offsets written are
        // 24 and 224, and startIndex ends the first loop at the same 24.
        int num2 = 8 + getAttributes().size() * 8;
        Iterator iterator = getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                AttributeFieldInfo next = (AttributeFieldInfo) iterator.next();
                ByteWriter.writeInt32(next.getFieldId(), getDataBytes(), startIndex);
                ByteWriter.writeInt32(num2, getDataBytes(), startIndex + 4);
                startIndex += 8;
                num2 += 200;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        iterator = getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                AttributeFieldInfo next2 = (AttributeFieldInfo) iterator.next();
                int fieldId = next2.getFieldId();
                ExtendedAttributeDefinition definition = next2.getDefinition();
                // Record layout relative to startIndex: record size at 0, field id at 4 and 64,
                // blob at 10, type code at 12, value-list flag at 14, GUIDs from 0x90, data type
                // at 192.
                ByteWriter.writeInt32(200, getDataBytes(), startIndex);
                ByteWriter.writeInt32(fieldId, getDataBytes(), startIndex + 4);
                ByteWriter.writeInt32(fieldId, getDataBytes(), startIndex + 64);
                writeBlob(fieldId, startIndex);
                createTaskAttribute(definition, startIndex);
                writeGuids(definition, startIndex);
                ByteWriter.writeInt32(next2.getDataType(), getDataBytes(), startIndex + 192);
                // Byte 14 is 1 when the definition has a non-empty value list; otherwise it is 0
                // and the two fixed ints below are written.
                if ((definition.getValues() != null) && definition.getValues().size() > 0) {
                    getDataBytes()[startIndex + 14] = 1;
                } else {
                    getDataBytes()[startIndex + 14] = 0;
                    ByteWriter.writeInt32(0x508, getDataBytes(), startIndex + 20);
                    ByteWriter.writeInt32(0x8088, getDataBytes(), startIndex + 22);
                }
                startIndex += 200;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * A non-nil value GUID takes precedence over the cf type; otherwise cf type 3 uses the
     * duration-with-unit encoding and every other type the generic one.
     */
    @Override
    byte[] serializeAttribute(ExtendedAttribute attribute) {
        int cfType = attribute.getAttributeDefinition().getCfType();
        if (!GuidUtil.isNilGuid(attribute.getValueGuid())) {
            return ExtendedAttributeEncoder.encodeFieldGuid(attribute);
        } else {
            if (cfType == 3) {
                return ExtendedAttributeEncoder.encodeDurationWithUnit(attribute);
            } else {
                return ExtendedAttributeEncoder.encodeByCfType(attribute);
            }
        }
    }

    /**
     * Children are built as this same writer class with the given type, so they share the record
     * layout.
     */
    @Override
    protected ExtendedAttributesWriter createChild(int type) {
        return new ExtAttrDataWriter(getProject(), type);
    }

    @Override
    protected String getKeyName() {
        return ConstantStrings.attributeDataKey;
    }

    @Override
    protected void onWrite() {
        byte[] aliasData = buildAliasTable();
        // Alias tables of 8 bytes or fewer count as 12. Only a table longer than 12 bytes is
        // copied, so a 10-byte table still takes the start-marker branch.
        int num = (aliasData.length > 8) ? aliasData.length : 12;
        setBuffer(new byte[num + getDataBytes().length + 32]);
        int index = 0;
        if (num > 12) {
            ByteWriter.writeInt32(num, getBuffer(), 0);
            ArrayHelper.copy(ArrayHelper.wrap(aliasData), 0, ArrayHelper.wrap(getBuffer()), 4, num);
            index += (4 + num);
        } else {
            ByteWriter.writeInt32(8, getStartMarker(), 0);
            ByteWriter.writeInt32(getStartMarker().length, getBuffer(), 0);
            ArrayHelper.copy(ArrayHelper.wrap(getStartMarker()), 0, ArrayHelper.wrap(getBuffer()),
                    4, getStartMarker().length);
            index += (4 + getStartMarker().length);
        }
        // Both markers get 8 in their first int before copying, so the else branch above and this
        // section carry the same start marker.
        ByteWriter.writeInt32(8, getStartMarker(), 0);
        ByteWriter.writeInt32(8, getEndMarker(), 0);
        ByteWriter.writeInt32(getStartMarker().length, getBuffer(), index);
        ArrayHelper.copy(ArrayHelper.wrap(getStartMarker()), 0, ArrayHelper.wrap(getBuffer()),
                (index + 4), getStartMarker().length);
        index += (4 + getStartMarker().length);
        ByteWriter.writeInt32(getEndMarker().length, getBuffer(), index);
        ArrayHelper.copy(ArrayHelper.wrap(getEndMarker()), 0, ArrayHelper.wrap(getBuffer()),
                (index + 4), getEndMarker().length);
        index += (4 + getEndMarker().length);
        ByteWriter.writeInt32(getDataBytes().length, getBuffer(), index);
        ArrayHelper.copy(ArrayHelper.wrap(getDataBytes()), 0, ArrayHelper.wrap(getBuffer()),
                (index + 4), getDataBytes().length);
    }

    /**
     * Stores a 16-bit type code at record offset 12: cf types 0 and 9 both map to 7, and any other
     * type maps to cf type minus 1, e.g. 3 gives 2.
     */
    private void createTaskAttribute(ExtendedAttributeDefinition definition, int pos) {
        if ((definition.getCfType() == 0) || (definition.getCfType() == 9)) {
            ByteWriter.writeInt16(7, getDataBytes(), (pos + 12));
        } else {
            ByteWriter.writeInt16((definition.getCfType() - 1), getDataBytes(), (pos + 12));
        }
    }

    /**
     * Writes up to three GUIDs into the record at offsets 0x90, 160 and 176, and a null or empty
     * GUID string leaves its slot zero. Writer type 4 uses the secondary GUID when the definition
     * has a secondary pid.
     */
    private void writeGuids(ExtendedAttributeDefinition definition, int pos) {
        String guidValue = null;
        guidValue = ((getType() == 4) && (definition.getSecondaryPid() != null)) ? definition.getSecondaryGuid()
                : definition.getGuid();
        if (!StringUtil.isNullOrEmpty(guidValue)) {
            CalendarUid calendarUid = new CalendarUid(guidValue);
            ByteWriter.copyBytes(calendarUid.toByteArray(), getDataBytes(), (pos + 0x90));
        }
        if (!StringUtil.isNullOrEmpty(definition.getLookupUid())) {
            CalendarUid calendarUid = new CalendarUid(definition.getLookupUid());
            ByteWriter.copyBytes(calendarUid.toByteArray(), getDataBytes(), (pos + 160));
        }
        if (!StringUtil.isNullOrEmpty(definition.getDefaultGuid())) {
            CalendarUid calendarUid = new CalendarUid(definition.getDefaultGuid());
            ByteWriter.copyBytes(calendarUid.toByteArray(), getDataBytes(), (pos + 176));
        }
    }

    /**
     * Copies the cached blob for the field id to record offset 10, preferring secondaryBlobs; with
     * no entry in either map the bytes stay zero.
     */
    private void writeBlob(int fieldId, int pos) {
        byte[][] blobArray = new byte[1][];
        boolean found = secondaryBlobs.tryGetValue(fieldId, blobArray);
        byte[] blobBytes = blobArray[0];
        if (found) {
            ByteWriter.copyBytes(blobBytes, getDataBytes(), (pos + 10));
        } else {
            blobArray[0] = blobBytes;
            if (primaryBlobs.tryGetValue(fieldId, blobArray)) {
                blobBytes = blobArray[0];
                ByteWriter.copyBytes(blobBytes, getDataBytes(), (pos + 10));
            }
        }
    }
}
