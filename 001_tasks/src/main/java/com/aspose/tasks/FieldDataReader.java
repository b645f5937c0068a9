/*
 * Reads typed field values for one project data block from a binary stream and collects them in
 * two maps: a sorted map keyed by full field id, and a two-level dictionary keyed by column index,
 * then by offset. readFields loops until the stream reaches an end position. It joins each 16-bit
 * id with the source kind, and readField then sends the field to a special handler, to a skip path
 * when it has no metadata, or to the static readValue switch on field type. readFlags and
 * readFieldData write into the same sorted map. Order matters for the version pair: the version
 * must be stored before the value that depends on it is expanded.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

final class FieldDataReader {
    private final Project project;
    private final BinaryReader input;
    private final MessageLogger problemReporter;
    /**
     * Created lazily by getOrCreateTable, so it stays null, and getValuesByType returns null,
     * until the first column-indexed value is stored.
     */
    private Dictionary<Short, Dictionary<Integer, Object>> valuesByType;

    public final Dictionary<Short, Dictionary<Integer, Object>> getValuesByType() {
        return valuesByType;
    }


    /**
     * Maps the item type code and field id to a column index, then stores the value under its
     * offset in that column's table; the first value stored for an offset wins and later
     * duplicates are ignored.
     */
    private void storeValue(ItemType itemType, int offset, int fieldId, Object value) {
        final int typeKey = itemType.getCode();
        short fullFieldId = ColumnIndexes.getIndex(typeKey, fieldId);

        Dictionary<Integer, Object> storage;

        storage = getOrCreateTable(fullFieldId);

        if (!storage.containsKey(offset)) {
            storage.addItem(offset, value);
        }
    }

    /**
     * Always returns a non-null table: tryGetValue fills the one-element array on a hit, and on a
     * miss a new empty table is added under the column index and returned.
     */
    private Dictionary<Integer, Object> getOrCreateTable(short fullFieldId) {
        if (this.valuesByType == null) {
            this.valuesByType = new Dictionary<>();
        }
        Dictionary[] found = {null};
        boolean isMiss = !this.valuesByType.tryGetValue(fullFieldId, found);
        Dictionary<Integer, Object> res = found[0];
        if (isMiss) {
            res = new Dictionary<>();
            this.valuesByType.addItem(fullFieldId, res);
        }
        return res;
    }


    public FieldDataReader(Project project, BinaryReader input, MessageLogger problemReporter) {
        this.project = project;
        this.input = input;
        this.problemReporter = problemReporter;
    }

    /**
     * Returns the byte length of a field whose size follows from its type, or 0, which tells the
     * caller to read a 32-bit length prefix instead; for example, a custom type-72 field with
     * count 3 and an element size of 4 gives 12.
     */
    private int computeFieldLength(boolean isCustom, int typeCode) {
        int result = 0;
        if (isCustom && typeCode == FieldTypeInfo.getTypeCode(3)) {
            result = 5;
        } else if (isCustom && typeCode == 72) {
            // Reading the element count advances the stream, so the count is part of the field; a
            // count of zero or less throws.
            short count = this.input.readInt16();
            if (count <= 0) {
                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
            }

            result = count * FieldTypeInfo.getFieldSize(typeCode);
        } else if (FieldTypeInfo.hasFixedSize(typeCode)) {
            result = FieldTypeInfo.getFieldSize(typeCode);
        }
        return result;
    }

    final Project getProject() {
        return this.project;
    }

    final BinaryReader getInput() {
        return this.input;
    }

    /// <summary>
    /// Keys are kind|field_id
    /// </summary>
    private final SortedList<Integer, Object> values = new SortedList<Integer, Object>();

    /**
     * Results keyed by full field id, filled by readFlags, readField, readListField and the
     * version handlers.
     */
    public final SortedList<Integer, Object> getValues() {
        return this.values;
    }

    /**
     * Reads idCount bytes of flag data, then gives each id in the block a boolean taken from one
     * bit.
     */
    public final void readFlags(ProjectDataBlock block) {
        int idsCount = block.getIdCount();

        if (idsCount > 0) {
            int number = 0x80;
            byte[] flagsBlock = input.readBytes(idsCount);

            // one flag bit per id, most significant bit first
            for (int position = 0; position < block.getIds().length; ++position) {
                // The byte index is position / 8 and the mask restarts at 0x80 on each byte
                // boundary, then shifts right; for example, position 10 tests byte 1 with mask
                // 0x20.
                int index = position >> 3;
                if ((position & 7) != 0) {
                    number = (number & 0xFF) >> 1;
                } else {
                    number = 0x80;
                }
                int id = block.getIds()[position];
                // Both sides are masked with 0xFF because Java bytes are signed; the comparison
                // holds only when the mask bit is set in the flag byte.
                boolean value = (number & 0xFF) == ((number & 0xFF) & flagsBlock[index]);
                this.values.addItem(id, value);
            }
        }
    }

    final Optional<DateTimeValue> readOptionalId() {
        return readOptionalId(this.input);
    }

    /**
     * Always consumes exactly 4 bytes; all four bytes equal to 0xFF mean "no date" and give an
     * empty Optional, and anything else is decoded as a date.
     */
    private static Optional<DateTimeValue> readOptionalId(BinaryReader reader) {
        byte[] idBytes = reader.readBytes(4);

        if ((idBytes[0] & 0xFF) == 0xFF && (idBytes[1] & 0xFF) == 0xFF

                && (idBytes[2] & 0xFF) == 0xFF &&

                (idBytes[3] & 0xFF) == 0xFF) {



            return new Optional<DateTimeValue>();
        }

        return new Optional<DateTimeValue>(ByteWriter.readDateFromBytes(idBytes, 0).copy());
    }

    /**
     * Reads nothing unless the block reports extra data; the extra ids are read in order as one
     * length-prefixed group.
     */
    public final void readFieldData(ProjectDataBlock block) throws Exception {
        readListField(
                ArrayHelper.asList(ArrayHelper.wrap(block.getExtraIds())),
                block
        );
    }


    /**
     * The 16-bit value read here becomes the type code that expandVersionField uses to decode the
     * next field, so this must run first.
     */
    private void storeVersion() {
        short version = input.readInt16();
        values.addItem(373293077, version);
    }

    /**
     * Throws if storeVersion has not run yet. It then reads a 32-bit size, decodes the value by
     * the stored type, and skips any unread remainder so the stream stays aligned; for example,
     * size 12 with type 9 reads 8 bytes and skips 4.
     */
    private void expandVersionField() {
        Object[] versionField = {null};

        if (!this.values.tryGetValue(373293077, versionField)) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }

        short getVersionField = TypeUtil.cast(versionField[0], short.class).shortValue();

        int valueSize = this.input.readInt32();

        // Starts at valueSize so the string path, which does not update it, counts as having
        // consumed the whole value and nothing is skipped.
        int read[] = {valueSize};
        Object val = readValueByType(getVersionField, valueSize, read);
        int read2 = read[0];

        this.values.addItem(373293078, val);
        if (read2 < valueSize) {
            this.input.readBytes(valueSize - read2);
        }
    }

    /**
     * Decodes one value whose type comes from the stored version field. Each fixed-size branch
     * records its byte count in read[0] and throws when the declared size is smaller than that
     * count; any type other than 21, 9, 15, 4, 27 or 6 throws.
     */
    private Object readValueByType(
            short type,
            int valueSize,
            int[] read
    ) {
        Object val = null;
        if (type == 21) {
            val = readStringByLength(valueSize);
        } else if (type == 9 || type == 15) {
            read[0] = 8;

            if (read[0] > valueSize) {
                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
            }

            double i16Field = input.readDouble();

            // A NaN here becomes decimal zero, unlike readValue, where a NaN double gives null.
            if (!DoubleUtils.isNaN(i16Field)) {
                val = NumericParser.toDecimal(Double.valueOf(i16Field));
            } else {
                val = NumericParser.toDecimal(Integer.valueOf(0));
            }
        } else if (type == 4 || type == 27) {
            read[0] = 4;
            if (read[0] > valueSize) {
                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
            }
            val = readOptionalId();
        } else if (type != 6) {
            throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
        } else {
            read[0] = 6;

            if (read[0] > valueSize) {
                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
            }
            ValueAccumulator timeSpan = ByteWriter.spanFromSource(this.input).copy();

            byte unitMaybe = ByteConverter.lookupByteCode(this.input.readInt16(), (byte) 2);

            val = new Duration(this.project, timeSpan.copy(), unitMaybe);
        }

        return val;
    }


    /**
     * Dispatch order matters. Three special kind/id pairs are read only to advance the stream and
     * their value is dropped. Fields without metadata are skipped by size. The two kind-6 version
     * ids are handled next. Column-indexed fields go to valuesByType, and everything else goes to
     * values.
     */
    private void readField(
            ProjectDataBlock block,
            int endOffset,
            ItemType itemType,
            int fieldId
    ) throws Exception {

        if (itemType.getCode() == 19 && fieldId == 255853181) {
            readValue(itemType.readItem(fieldId), endOffset, block);
            return;
        }
        if (fieldId == 255852692 && itemType.getCode() == 4) {
            readValue(itemType.readItem(fieldId), endOffset, block);
            return;
        }
        if (fieldId == 255853088 && itemType.isSummary()) {
            readValue(itemType.readItem(fieldId), endOffset, block);
            return;
        }
        CustomFieldInfo fieldInfo = itemType.readItem(fieldId);

        if (fieldInfo == null) {
            this.readUnknownField(block, fieldId, false);
            return;
        }
        if (itemType.getCode() == 6 && fieldId == 373293077) {
            this.storeVersion();
            return;
        }
        if (itemType.getCode() == 6 && fieldId == 373293078) {
            this.expandVersionField();
            return;
        }

        boolean exists = ColumnIndexes.contains(itemType.getCode(), fieldId);
        if (exists) {
            // The column table's field info replaces the item type's, so both the decoding type
            // and the storage offset come from ColumnIndexes.
            fieldInfo = ColumnIndexes.getField(itemType.getCode(), fieldId);
        }
        Object value = this.readValue(fieldInfo, endOffset, block);
        if (exists) {
            storeValue(itemType, fieldInfo.getOffset(), fieldId, value);
            return;
        }


        // This id is read to keep the stream aligned, but its value is not stored.
        if (fieldId == 37753812) {
            return;
        }

        // When the block has both source and extension data, the value is logged with code 15 and
        // dropped. Clearing the source flag means later unknown ids in the same block are stored
        // in values instead.
        if (block.hasSourceData() && block.hasExtensionData()) {
            this.problemReporter.log(15, StringDecoder.decode(new byte[]{}), fieldId,
                    itemType.getCode());

            block.setHasSourceData(false);
        } else {
            this.values.addItem(fieldId, value);
        }


    }

    /**
     * Each readField call must consume exactly its field's bytes; otherwise the next 16-bit id is
     * read from the wrong place and the loop may run past dataPosition.
     */
    public final void readFields(ProjectDataBlock block, int dataPosition) throws Exception {
        final ItemType itemType = block.getSource();
        while (this.input.getBaseStream().getPosition() < dataPosition) {
            int fieldId = this.input.readUInt16();
            int typeCode = itemType.computeKind();

            int fieldCount = fieldId & 0xFFFF;
            // The low 16 bits come from the stream and are OR-ed with computeKind(), which gives
            // the full id used in the metadata lookups and the map keys.
            fieldId = typeCode | fieldCount;
            readField(block, dataPosition, itemType, fieldId);
        }
    }

    /**
     * Skips a list of 16-bit entries: a count, then that many values, so 2 + 2 × count bytes in
     * total.
     */
    public final void skipEntries() {

        int fieldId = this.input.readUInt16();
        int fieldCount = fieldId & 0xFFFF;
        for (int index2 = 0; index2 < fieldCount; ++index2) {
            this.input.readUInt16();
        }
    }


    private void readListField(
            AssignmentList<Integer> extraIds,
            ProjectDataBlock block
    ) throws Exception {
        if (block.hasExtraData() && extraIds != null) {
            // the stored size includes its own 4 bytes
            int valueSize1 = this.input.readInt32();
            // The end bound is relative to the position after the size was read; for example, size
            // 20 read at position 100 leaves the stream at 104 and gives an end of 120.
            int positionIn = valueSize1 - 4;
            long l = this.input.getBaseStream().getPosition();
            int dataPosition = (int) (l + positionIn);

            Iterator<Integer> enumerator = extraIds.iterator();
            try {
                while (enumerator.hasNext()) {
                    int currId = TypeUtil.cast(enumerator.next(), int.class).intValue();

                    Object value = readValue(block.getSource().readItem(currId), dataPosition, block);

                    this.values.addItem(currId, value);
                }
            } finally {
                // Iterators that hold resources are disposed even when readValue throws part-way
                // through the list.
                if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                    ((ClosableIterator) enumerator).dispose();
                }
            }
        }
    }

    /**
     * Passes no preset length, so string-like types read their own 32-bit length prefix, bounded
     * by dataPosition.
     */
    final Object readValue(CustomFieldInfo fieldInfo, int dataPosition, ProjectDataBlock block) {
        return readValue(
                this.getProject(),
                this.input,
                fieldInfo,
                dataPosition,
                block,
                new Optional<Integer>());
    }

    /**
     * Decodes one value according to fieldInfo's type and returns it boxed, or null. Most cases
     * return directly; type 4 always throws, with the field, the block's source count name and its
     * version in the message.
     */
    static Object readValue(
            Project project,
            BinaryReader reader,
            CustomFieldInfo fieldInfo,
            int endOffset,
            ProjectDataBlock block,
            Optional<Integer> optionalLength
    ) {
        Object value = null;

        int type = fieldInfo.getFieldType();

        switch (type) {
            case 2: //DATE
            {
                value = readOptionalId(reader);
                break;
            }
            case 9: {
                if (fieldInfo.getLength() != 2) {
                    throw new InvalidOperationException(
                            StringUtil.concat(new String[]{}));
                }
                value = ValueConverterBase.shortToInt(reader.readInt16());
                break;
            }
            case 4:
            {
                throw new ProjectOnlineException(

                        StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{

                                fieldInfo,
                                EnumHelper.getName(ContourTypeRegistry.class, block.getSourceCount()),
                                block.getVersion()
                        }));
            }
            case 0:
            case 20:
            case 1:
            case 18:

            {
                // A preset length skips the prefix. Otherwise at least 4 bytes must remain before
                // endOffset, and the length read must fit; for example, at position 190 with end
                // 200, the prefix moves the stream to 194 and allows up to 6 bytes.
                int num1;
                if (optionalLength.hasValue()) {
                    num1 = optionalLength.getValue().intValue();
                } else {
                    if (reader.getBaseStream().getPosition() > endOffset - 4)
                        throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}) + fieldInfo);
                    num1 = reader.readInt32();
                    if (num1 > endOffset - reader.getBaseStream().getPosition())
                        throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}) + fieldInfo);
                }
                if (num1 < 0)
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}) + fieldInfo);
                if (num1 == 0) {
                    // An empty value gives null for raw bytes (type 20) and an empty string for
                    // the text types.
                    return type == 20 ? (Object) null : (Object) StringUtil.EMPTY;
                }
                byte[] bytes = reader.readBytes(num1);




                // Type 18 decodes as Unicode text and types 0 and 1 as UTF-8, with trailing NUL
                // characters trimmed; type 20 returns the raw bytes.
                switch (type) {
                    case 18: {
                        String s = StringUtil.trimEnd(Encoding.getUnicode().getString(bytes),

                                new char[]{'\0'});

                        return s;
                    }
                    case 20: {
                        return bytes;
                    }
                    default: {
                        String s = StringUtil.trimEnd(Encoding.getUTF8().getString(bytes),
                                new char[]{'\0'});

                        return s;
                    }
                }
            }
            case 3:
            case 0x27: {

                double num2 = reader.readDouble();
                // Types 3 and 39 build different CostValue divisors; the double read is divided by
                // the chosen one.
                CostValue costValue = (
                        type == 39

                        ? new CostValue(StringDecoder.decode(new byte[]{}))

                        : new CostValue(StringDecoder.decode(new byte[]{}))

                ).copy();

                if (!DoubleUtils.isNaN(num2)) {
                    return

                            CostValue.divide(
                                    NumericParser.toDecimal(Double.valueOf(num2)),
                                    costValue);
                } else {
                    return null;
                }
            }
            case 5:
            case 7: {


                double from = reader.readDouble();

                if (!DoubleUtils.isNaN(from)) {
                    if (7 == type) {
                        // Type 7 is scaled down by 10000, so a stored 25000.0 gives 2.5; NaN gives
                        // null for both types.
                        return from / 10000.0;
                    } else {
                        return from;
                    }
                } else {
                    return null;
                }
            }
            case 6: {
                // Accepted only when the declared length is 4; the time span is converted using
                // the project's DURATION_FORMAT setting.
                if (fieldInfo.getLength() == 4) {
                    ValueAccumulator minutes = ByteWriter.spanFromSource(reader).copy();
                    byte byte_ = project.get(
                            Prj.DURATION_FORMAT.Clone()).byteValue();

                    return project.toProjectDuration(minutes.copy(), byte_);
                }
                throw new InvalidOperationException(
                        StringUtil.concat(new String[]{}));
            }
            case 0x10: {
                // Requires a declared length of 8 and converts using the project's WORK_FORMAT
                // setting.
                if (fieldInfo.getLength() == 8) {
                    byte byte_ = project.get(
                            Prj.WORK_FORMAT.Clone()).byteValue();

                    return project.toProjectDuration(ByteWriter.spanFromTaskValue(reader).copy(), byte_);
                }
                throw new InvalidOperationException(
                        StringUtil.concat(new String[]{}));
            }
            case 0x11: {
                if (fieldInfo.getLength() == 2 || fieldInfo.getLength() == 4) {
                    return fieldInfo.getLength() == 2
                            ? (int) reader.readInt16()
                            : reader.readInt32();
                }
                throw new ProjectOnlineException(
                        StringUtil.format(StringDecoder.decode(new byte[]{}),

                                new Object[]{fieldInfo}));
            }
            case 0x13: {
                // A 4-byte value is truncated to its low 16 bits by the cast, so 0x00012345
                // becomes 0x2345.
                if (fieldInfo.getLength() == 2 || fieldInfo.getLength() == 4) {
                    return fieldInfo.getLength() == 2
                            ? (short) reader.readInt16()
                            : (short) reader.readInt32();
                }
                throw new ProjectOnlineException(
                        StringUtil.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{fieldInfo}));
            }
            case 0x19: {
                return new CalendarUid(

                        reader
                                .readBytes(16)


                );
            }
            case 0x2F: {


                // Two bytes are consumed but only the low byte is kept, so 0x0102 gives 2.
                byte valueByte = (byte) reader.readInt16();

                return valueByte;


            }
            default: {
                throw new ProjectOnlineException(
                        StringUtil.concat(new String[]{}));
            }
        }
        // Reached only from the type 2 and type 9 cases, which break out of the switch instead of
        // returning.
        return value;
    }




    /**
     * A negative size throws, zero gives null, and other sizes decode UTF-8 cut at the first NUL,
     * whereas readValue trims only trailing NULs.
     */
    private Object readStringByLength(int valueSize1) {
        if (valueSize1 < 0)
            throw new ProjectOnlineException(
                    StringDecoder.decode(new byte[]{}));
        String val;
        if (valueSize1 != 0) {


            byte[] bytes = this.input.readBytes(valueSize1);



            val = trimAtNull(Encoding.getUTF8().getString(bytes));
        } else {
            val = null;
        }
        return val;
    }

    /**
     * Skips a field that has no metadata. A type code from the block gives a fixed size; a size of
     * 0 or Integer.MAX_VALUE falls back to a 32-bit length prefix. A prefix of 0 skips nothing
     * more, and a negative size throws.
     */
    private void readUnknownField(ProjectDataBlock block, int fieldId, boolean isCustom) {
        int size = 0;
        int typeCode = 0;
        Integer[] out_kvp = {0};
        if (block.tryGetPair(fieldId, out_kvp)) {
            typeCode = out_kvp[0];
            size = computeFieldLength(isCustom, typeCode);
            if (size == Integer.MAX_VALUE) {
                size = 0;
            }
        }

        if (size == 0) {
            size = this.input.readInt32();
        }

        if (size != 0) {
            if (size < 0)
                throw new ProjectOnlineException(
                        StringDecoder.decode(new byte[]{}));
            this.input.readBytes(size);
        }
    }

    private static String trimAtNull(String val){
        int index = StringUtil.indexOf(val, '\0');
        return index >= 0
                ? StringUtil.substring(val, 0, index)
                : val;
    }

}
