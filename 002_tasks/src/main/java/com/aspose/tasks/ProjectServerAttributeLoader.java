/*
 * Reads the extended attribute values stored for one ProjectDataBlock from a FieldDataReader's
 * binary reader into ExtendedAttributeStore results. load checks the block, then calls readRecord
 * until the stream reaches the end offset given by getVersion. Each length-prefixed record is read
 * in a fixed order: the extra-id values, a list of id pairs, then, while the block lacks extension
 * data, an id list with removal flags and a second id list, and last the tagged attribute values
 * up to the record end. valuesByFieldId and attributes are replaced per record, so each store
 * holds only its own record's values.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ProjectServerAttributeLoader {
    /**
     * Per-record state: readRecord replaces both this map and the attribute list before each
     * record, and the store built at the end of that record keeps them.
     */
    private com.aspose.tasks.private_.collections.Dictionary<Integer, Object> valuesByFieldId = new com.aspose.tasks.private_.collections.Dictionary<Integer, Object>();
    private final ProjectDataBlock taskData;
    private com.aspose.tasks.private_.collections.ItemList<ExtendedAttribute> attributes = new com.aspose.tasks.private_.collections.ItemList<ExtendedAttribute>();
    private final FieldDataReader context;
    /**
     * Grows by one store per record, in file order; getResults returns this same list.
     */
    private final com.aspose.tasks.private_.collections.ItemList<ExtendedAttributeStore> results = new com.aspose.tasks.private_.collections.ItemList<ExtendedAttributeStore>();

    public ProjectServerAttributeLoader(ProjectDataBlock taskData, FieldDataReader context) {
        this.taskData = taskData;
        this.context = context;
    }

    private void validateValueType(CalendarUid valueType) {
        boolean match;
        // Only the five type keys known to FieldRegistry pass; any other block type stops the load
        // with a ProjectOnlineException before anything is read.
        if (CalendarUid.areEqual(valueType, FieldRegistry.getInstance().getAssignmentKey())) {
            match = true;
        } else if (CalendarUid.areEqual(valueType, FieldRegistry.getInstance().getDefaultKey())) {
            match = true;
        } else if (CalendarUid.areEqual(valueType, FieldRegistry.getInstance().getExtendedKey())) {
            match = true;
        } else if (CalendarUid.areEqual(valueType, FieldRegistry.getInstance().getProjectKey())) {
            match = true;
        } else {
            match = CalendarUid.areEqual(valueType, FieldRegistry.getInstance().getExtendedTableKey());
        }
        if (!match) {
            throw new ProjectOnlineException(StringUtil.concat(new Object[]{}));
        }
    }

    private static int toAttributeType(int type) {
        // Maps the block's source count to the attribute type given to CodeRangeChecks.isAllowed:
        // 2 gives 1, 3 gives 2, 4 gives 4, and every other count, including 1, gives 0.
        switch (type) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    private ExtendedAttributeDefinition getOrCreateDefinition(ProjectDataBlock tableData, int fieldId) {
        // An existing definition with this id wins, so a field seen in several records gets a
        // single definition.
        ExtendedAttributeDefinition definition = getProject().getExtendedAttributes().getById(fieldId);
        if (definition != null) {
            return definition;
        }
        // For a source count of 4 the id is also tried through FieldIdMapping, so a definition
        // stored under the mapped code is reused instead of a new one being made.
        if (tableData.getSourceCount() == 4) {
            int newFieldId = FieldIdMapping.getInstance().getCodeById(fieldId);
            ExtendedAttributeDefinition newDefinition = getProject().getExtendedAttributes().getById(newFieldId);
            if (newDefinition != null) {
                return newDefinition;
            }
        }

        definition = ExtendedAttributeDefinition.create(getProject(), fieldId);
        definition.setEnabled(CodeRangeChecks.isAllowed(toAttributeType(tableData.getSourceCount()), fieldId));

        boolean attributeOfCurrencyType;
        Integer[] attrType = new Integer[]{0};
        // The field's pair value does double duty: while the cf type is 0, a value of 11 (the
        // default that readAttributeIds stores for ids with no pair) sets the cf type value to 5,
        // and if getCfType still returns 0 afterwards the same value becomes the sort key.
        if (definition.getCfType() == 0 && tableData.tryGetPair(fieldId, attrType)) {
            attributeOfCurrencyType = attrType[0] == 11;
        } else {
            attributeOfCurrencyType = false;
        }
        int originalVal = attrType[0];
        if (attributeOfCurrencyType) {
            definition.setCfTypeValue(5);
        }
        attrType[0] = originalVal;

        boolean sortKeyFound = definition.getCfType() == 0 && tableData.tryGetPair(fieldId, attrType);
        int dId = attrType[0];
        if (sortKeyFound) {
            definition.setSortKey(dId);
        }

        return definition;
    }

    private Project getProject() {
        return context.getProject();
    }

    public final com.aspose.tasks.private_.collections.Collection2<ExtendedAttributeStore> getResults() {
        return results;
    }


    private com.aspose.tasks.private_.io.BinaryReader getReader() {
        return context.getInput();
    }

    private int getDataSize(int intPartOfFieldDefinition, int fieldId) {
        // FieldSizeMapper returns Integer.MAX_VALUE for types without a fixed size; type 29 then
        // takes 5 bytes, the length readDuration insists on, and any other such type reads its own
        // 32-bit length from the stream, aborting if it is negative.
        int dataSize = FieldSizeMapper.getMaxSize(intPartOfFieldDefinition);
        if (dataSize == Integer.MAX_VALUE) {
            if (intPartOfFieldDefinition == 29) {
                dataSize = 5;
            } else {
                dataSize = getReader().readInt32();
                if (dataSize < 0) {
                    throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
                }
            }
        }
        return dataSize;
    }

    /**
     * Hook called by readRecord for each finished store, with the record's start offset and its
     * length field, before the store joins the results; the base version does nothing.
     */
    protected void onRecordLoaded(ExtendedAttributeStore record, int recordIndex, int recordSize) {
    }

    public final void load() throws Exception {
        // Checks run before any read: a known block type, extensions and extra data present,
        // exactly one id in getExtraIds, and hasExtraIds false; each failure throws
        // ProjectOnlineException.
        validateValueType(taskData.getSource().getData());

        if (!taskData.hasExtensions()) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        if (!taskData.hasExtraData()) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        boolean oneExtraId = taskData.getExtraIds() != null && taskData.getExtraIds().length == 1;
        if (!oneExtraId) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        if (taskData.hasExtraIds()) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        // getVersion serves as the absolute end offset of the block's records; each readRecord
        // call leaves the stream at or past its own record end, so the loop advances one record at
        // a time.
        int fieldIndex = taskData.getVersion();
        while (getReader().getBaseStream().getPosition() < fieldIndex) {
            readRecord(taskData);
        }
    }

    private void readAttributeIds(ProjectDataBlock record) {
        int count = getReader().readUInt16();
        int intValue = count & 0xFFFF;

        // A count of 0 returns before the flag bytes, so none are read for an empty list.
        if (intValue == 0) {
            return;
        }

        int index;

        int[] fieldIds = new int[intValue];

        // Each 16-bit id is ORed with the block source's kind and, for a source count of 1, passed
        // through IntHelper.adjustFlagBit; preloadDefinitions, readIdPairs and readNextAttribute
        // map ids the same way.
        int indexOffset = record.getSource().getKind();

        for (int i = 0; i < intValue; i++) {
            int fieldFromFile = getReader().readUInt16() & 0xffff;
            index = indexOffset | fieldFromFile;

            if (record.getSourceCount() == 1) {
                index = IntHelper.adjustFlagBit(index);
            }
            fieldIds[i] = index;
        }

        int numBytesRequired = IntHelper.bitsToBytes(fieldIds.length);
        if (numBytesRequired <= 0) {
            return;
        }

        byte[] bitValues = getReader().readBytes(numBytesRequired);

        // one flag bit per field id, most significant bit first
        byte currentBit = -128;

        for (int i = 0; i < fieldIds.length; i++) {
            // Example: for i = 9 the flag sits in byteIndex 1, and currentBit was reset to 0x80 at
            // i = 8 and then shifted once to 0x40.
            int byteIndex = i / 8;

            if (i % 8 == 0) {
                currentBit = -128;
            } else {
                currentBit = (byte) ((currentBit & 0xff) >> 1);
            }

            int fieldId = fieldIds[i];
            // For the top bit both sides are the sign-extended value -128 when the bit is on, so
            // the equality test still holds.
            boolean isFlaggedForRemoval = currentBit == (currentBit & bitValues[byteIndex]);

            // Ids outside the upper half with no extension get one built by IntHelper.createGuid,
            // and ids with no pair get the default pair value 11, before the definition is looked
            // up or made.
            if (!record.hasExtension(fieldId)) {
                if (!CodeRangeChecks.isUpperHalf(fieldId)) {
                    record.putExtension(fieldId, IntHelper.createGuid(fieldId).copy());
                }
            }

            if (!record.hasPair(fieldId)) {
                record.putPair(fieldId, 11);
            }

            ExtendedAttributeDefinition definition = getOrCreateDefinition(record, fieldId);
            ExtendedAttribute extendedAttribute = definition.createExtendedAttribute(isFlaggedForRemoval);
            attributes.addItem(extendedAttribute);
        }
    }

    private void readValues(ProjectDataBlock record, int recordIndex) throws Exception {
        ItemType tableType = record.getSource();
        // skips an unused 32-bit value
        context.getInput().readInt32();
        int[] extraIds = record.getExtraIds();
        // Each extra id is resolved through the block source's readItem; an unknown id, or a block
        // with no extra ids at all, aborts the load.
        if (extraIds != null && extraIds.length > 0) {
            for (int i = 0; i < extraIds.length; ++i) {
                int fieldId = extraIds[i];
                CustomFieldInfo fieldInfo = tableType.readItem(fieldId);
                if (fieldInfo == null) {
                    throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
                }
                Object value = context.readValue(fieldInfo, recordIndex, record);
                valuesByFieldId.addItem(fieldId, value);
            }
        } else {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
    }

    private void readIdPairs(ProjectDataBlock record, com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> destination) {
        // A 32-bit count, then per pair a 16-bit id and a 32-bit value; a negative count aborts.
        int numberOfIdPairs = context.getInput().readInt32();
        if (numberOfIdPairs < 0) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        if (numberOfIdPairs != 0) {
            int index;

            int indexOffset = record.getSource().getKind();

            for (int i = 0; i < numberOfIdPairs; i++) {
                int fieldFromFile = getReader().readUInt16() & 0xffff;
                index = indexOffset | fieldFromFile;

                if (record.getSourceCount() == 1) {
                    index = IntHelper.adjustFlagBit(index);
                }
                int fileValue = getReader().readInt32();
                destination.addItem(index, fileValue);
            }
        }
    }

    private void readAttributes(ProjectDataBlock record, int recordIndex) {
        int indexOffset = record.getSource().getKind();

        // recordIndex is the record's absolute end offset; the loop ends there, or when
        // readNextAttribute meets an id it cannot size.
        while (getReader().getBaseStream().getPosition() < recordIndex) {
            if (!readNextAttribute(record, recordIndex, indexOffset)) {
                return;
            }
        }
    }

    private void preloadDefinitions(ProjectDataBlock record) {
        // A second id list in the same format as in readAttributeIds but with no flag bytes; it
        // only gives each id outside the upper half an extension and creates no attributes or
        // pairs.
        int count = getReader().readUInt16();
        int intValue = count & 0xFFFF;

        if (intValue == 0) {
            return;
        }

        int index;
        int indexOffset = record.getSource().getKind();

        for (int i = 0; i < intValue; i++) {
            int fieldFromFile = getReader().readUInt16() & 0xffff;
            index = indexOffset | fieldFromFile;

            if (record.getSourceCount() == 1) {
                index = IntHelper.adjustFlagBit(index);
            }
            int fieldId = index;

            if (!record.hasExtension(fieldId)) {
                if (!CodeRangeChecks.isUpperHalf(fieldId)) {
                    record.putExtension(fieldId, IntHelper.createGuid(fieldId).copy());
                }
            }
        }
    }

    private ExtendedAttribute readDuration(ExtendedAttributeDefinition definition, int length) {
        // A duration must take exactly 5 bytes, matching the fixed size getDataSize gives type 29.
        if (length != 5) {
            throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
        }
        byte durationFormat = getProject().get(Prj.DURATION_FORMAT.Clone()).byteValue();
        ValueAccumulator timeSpan = ByteWriter.spanFromSource(getReader());
        // The unit byte is translated against the project's duration format, and the attribute
        // keeps the span's total minutes with that unit.
        byte timeUnit = ByteConverter.lookupByteCode(getReader().readByte() & 255, durationFormat);
        return definition.createExtendedAttribute(new Duration(getProject(), timeSpan.getTotalMinutes(), timeUnit).Clone());
    }

    private ExtendedAttribute readLookupValue(ExtendedAttributeDefinition definition, int length) {
        if (length != 16) {
            throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
        }
        // The 16 bytes are a GUID matched against the definition's lookup values; with no match
        // the method returns null and the value is dropped.
        CalendarUid guid = new CalendarUid(getReader().readBytes(16));
        Iterator iterator = definition.getValues().iterator();

        try {
            while (iterator.hasNext()) {
                Value value = (Value) iterator.next();
                if (CalendarUid.areEqual(value.getGuidInternal(), guid)) {
                    return definition.createExtendedAttribute(value);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

        return null;
    }

    private void readRepeatedAttribute(int fieldId, ExtendedAttributeDefinition definition) {
        // A non-positive count aborts. Every item is read as a 16-byte lookup value so the stream
        // stays aligned, but only the first one that matches joins the attributes.
        short itemCount = getReader().readInt16();
        if (itemCount <= 0) {
            throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
        }

        boolean added = false;
        for (int i = 0; i < itemCount; i++) {
            ExtendedAttribute attribute = readAttributeValue(definition, 16);
            if (attribute != null && !added) {
                attributes.addItem(attribute);
                added = true;
            }
        }
    }

    private void readRecord(ProjectDataBlock record) throws Exception {
        valuesByFieldId = new com.aspose.tasks.private_.collections.Dictionary<Integer, Object>();
        attributes = new com.aspose.tasks.private_.collections.ItemList<ExtendedAttribute>();

        long index = getReader().getBaseStream().getPosition();
        int dataSize = getReader().readInt32();
        // The length counts its own four bytes, so a record starting at offset 100 with length 20
        // gives recordIndex 104 + 16 = 120.
        int recordIndex = (int) getReader().getBaseStream().getPosition() + (dataSize - 4);

        readValues(record, recordIndex);
        com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> destination = new com.aspose.tasks.private_.collections.Dictionary<Integer, Integer>();
        readIdPairs(record, destination);

        // The id sections are read only while the block lacks extension data; the flag is cleared
        // after every record, so from the second record on they are always read.
        if (!record.hasExtensionData()) {
            readAttributeIds(record);
            preloadDefinitions(record);
        }

        readAttributes(record, recordIndex);

        record.setHasExtensionData(false);
        if (getReader().getBaseStream().getPosition() < recordIndex) {
            getReader().getBaseStream().seek(recordIndex + 1, 0);
        }

        ExtendedAttributeStore fieldTable = new ExtendedAttributeStore(taskData, valuesByFieldId, attributes);
        onRecordLoaded(fieldTable, (int) index, dataSize);

        results.addItem(fieldTable);
    }

    private boolean readNextAttribute(ProjectDataBlock record, int recordIndex, int indexOffset) {
        int index;

        int fileValue = getReader().readUInt16() & 0xffff;
        index = indexOffset | fileValue;

        if (record.getSourceCount() == 1) {
            index = IntHelper.adjustFlagBit(index);
        }
        int fieldId = index;

        if (!record.hasExtension(fieldId)) {
            if (!CodeRangeChecks.isUpperHalf(fieldId)) {
                record.putExtension(fieldId, IntHelper.createGuid(fieldId).copy());
            }
        }
        // Without a pair the value's size is unknown, so reading jumps to the record end and stops
        // the attribute loop.
        if (!record.hasPair(fieldId)) {
            getReader().getBaseStream().seek(recordIndex, 0);
            return false;
        }
        Integer[] intPartOfFieldDefinition = new Integer[]{0};
        // The pair value is the field's type code: it picks the size through getDataSize and, for
        // skipped values, whether an item count comes first.
        record.tryGetPair(fieldId, intPartOfFieldDefinition);
        int dataSize = intPartOfFieldDefinition[0];

        int length = getDataSize(dataSize, fieldId);
        ExtendedAttributeDefinition definition = getOrCreateDefinition(record, fieldId);

        // Lookup definitions read a counted list of GUIDs, definitions whose cf type is still 0
        // are skipped, and the rest are read when their size is positive; a null result, such as a
        // NaN number or an unset date, adds nothing.
        if (definition.getCalculationType() == 1) {
            readRepeatedAttribute(fieldId, definition);
        } else if (definition.getCfType() == 0) {
            skipValue(dataSize, length);
        } else {
            ExtendedAttribute attribute = null;
            if (length > 0) {
                attribute = readAttributeValue(definition, length);
            }
            if (attribute != null) {
                attributes.addItem(attribute);
            }
        }
        return true;
    }

    private ExtendedAttribute readNumber(ExtendedAttributeDefinition definition, int length) {
        if (length != 8) {
            throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
        }
        double value = getReader().readDouble();
        // NaN means no value and yields null; otherwise the double becomes a CostValue, and for cf
        // type 1 a fixed CostValue is added before the attribute is built.
        if (!DoubleUtils.isNaN(value)) {
            CostValue currencyValue = com.aspose.tasks.private_.Exceptions.NumericParser.toDecimal(Double.valueOf(value)).copy();

            if (definition.getCfType() == 1) {
                CostValue.add(currencyValue, new CostValue(StringDecoder.decode(new byte[]{}))).copyTo(currencyValue);
            }

            return definition.createNumericAttribute(currencyValue.copy());
        }
        return null;
    }

    private ExtendedAttribute readAttributeValue(ExtendedAttributeDefinition definition, int length) {
        ExtendedAttribute attribute;
        // Lookup definitions read a GUID whatever their cf type. Otherwise the cf type picks
        // format and length rule: 1 and 6 are 8-byte numbers, 2, 4 and 7 are 4-byte DateTimeValue
        // reads, 3 a 5-byte duration, 5 a 2-byte flag, 8 text of any length; 0, 9, 10 and unknown
        // types abort.
        if (definition.getCalculationType() == 1) {
            return readLookupValue(definition, length);
        } else {
            switch (definition.getCfType()) {
                case 0:
                case 9:
                case 10:
                    throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
                case 1:
                case 6:
                    return readNumber(definition, length);
                case 2:
                case 4:
                case 7:
                    if (length != 4) {
                        throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
                    }
                    Optional guid = context.readOptionalId();
                    // A date equal to ByteWriter.epochDate counts as unset and yields null, like a
                    // missing value.
                    boolean validValue = guid.hasValue() && DateTimeValue.notEqual((DateTimeValue) guid.getValue(DateTimeValue.class), ByteWriter.epochDate);
                    if (guid.hasValue() && validValue) {
                        attribute = definition.createExtendedAttribute(((DateTimeValue) guid.getValue()).toJavaDate());
                    } else {
                        return null;
                    }
                    return attribute;
                case 3:
                    return readDuration(definition, length);
                case 5:
                    if (length != 2) {
                        throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
                    }
                    return definition.createExtendedAttribute((getReader().readUInt16() & 0xFFFF) != 0);
                case 8:
                    byte[] bytes = getReader().readBytes(length);
                    return definition.createExtendedAttribute(Encoding.getUnicode().getString(bytes));
                default:
                    throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
            }
        }
    }

    private void skipValue(int intPartOfFieldDefinition, int dataSize) {
        // Type 72 is stored as a 16-bit item count followed by that many items of dataSize bytes
        // each; every other type is one block of dataSize bytes.
        if (intPartOfFieldDefinition == 72) {
            short itemCount = getReader().readInt16();
            for (int i = 0; i < itemCount; i++) {
                getReader().readBytes(dataSize);
            }
        } else {
            getReader().readBytes(dataSize);
        }
    }
}
