/*
 * Decodes a task-style record's binary property stream through a BinaryReader into two stores: a
 * sorted map of values keyed by full tag id, and groups of predefined fields keyed by a lookup
 * index and then an item id. readValue walks tags until the stream reaches a given end position.
 * It resolves each tag to a TiffField through the record's FieldType, and convertValue decodes
 * that field's bytes by its type code. readFlagBits unpacks one boolean per linked id, and
 * readEnumeratedValues reads the values for the extra ids up to an end offset taken from the
 * stream. Both stores keep growing across calls on the same instance, and groups stays null until
 * the first predefined field is stored.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class TaskDataReader2
{
    private final Logger logger;
    private final Project project;
    private final BinaryReader stream;
    /**
     * Decoded values keyed by full tag; readShortValue also parks a type code here under
     * 373293077, and readDataValue later puts its payload under 373293078.
     */
    private final SortedList<Integer, Object> values = new SortedList<Integer, Object>();
    /**
     * Created lazily by getOrCreateGroup, so it is null until a predefined field has been stored.
     */
    private Dictionary<Short, Dictionary<Integer, Object>> groups;

    public TaskDataReader2(final Project project, final BinaryReader stream, final Logger logger)
    {
        this.project = project;
        this.stream = stream;
        this.logger = logger;
    }

    /**
     * Cuts the string at the first NUL and drops the rest, so "ab\0cd" becomes "ab"; a string
     * without NUL is returned unchanged.
     */
    private static String trimNullTerminator(String value) {
        int nullIdx = StringUtil.indexOf(value, '\0');
        if (nullIdx >= 0) {
            return StringUtil.substring(value, 0, nullIdx);
        }
        return value;
    }

    /**
     * Groups are keyed by IdTableLookup's index for the pair (field type id, tag), then by item
     * id; the first value stored for an item wins and later ones are dropped.
     */
    private void storeIfAbsent(final FieldType fieldType, final int itemId, final int fieldId, final Object value)
    {
        final short lookupIndex = IdTableLookup.lookupIndex(fieldType.getId(), fieldId);
        final Dictionary<Integer, Object> group = this.getOrCreateGroup(lookupIndex);
        if (!group.containsKey(itemId)) {
            group.addItem(itemId, value);
        }
    }

    /**
     * The parameter is the lookup index from storeIfAbsent, not a FieldType id; a missing group is
     * created empty and registered before it is returned.
     */
    private Dictionary<Integer, Object> getOrCreateGroup(final short fieldType) {
        if (this.groups == null) {
            this.groups = new Dictionary<Short, Dictionary<Integer, Object>>();
        }
        // A one-element array serves as the out parameter of tryGetValue.
        final Dictionary[] groupRef = {null};
        final boolean created = !this.groups.tryGetValue(fieldType, groupRef);
        Dictionary<Integer, Object> group = groupRef[0];
        if (created) {
            group = new Dictionary<Integer, Object>();
            this.groups.addItem(fieldType, group);
        }
        return group;
    }

    /**
     * Returns null when no predefined field has been read yet.
     */
    public final Dictionary<Short, Dictionary<Integer, Object>> getGroups() {
        return this.groups;
    }

    final Project getProject() {
        return this.project;
    }

    final BinaryReader getStream() {
        return this.stream;
    }

    public final SortedList<Integer, Object> getValues() {
        return this.values;
    }

    /**
     * Bits are packed eight per byte, so the byte count must cover the id count; for example, 9
     * ids need 2 bytes. Id i reads byte i/8 with mask 0x80 shifted right by i%8, so id 9 tests
     * 0x40 in byte 1.
     */
    public final void readFlagBits(final TaskRecord2 meta) {
        final int length = meta.getLinkedCount();
        if (length > 0) {
            final byte[] buffer = this.stream.readBytes(length);
            byte mask = (byte)-128;
            // One bit per linked id, most significant bit first
            for (int i = 0; i < meta.getLinkedIds().length; ++i) {
                final int phase = i / 8;
                if (i % 8 == 0) {
                    mask = (byte)-128;
                }
                else {
                    // The mask is narrowed to its unsigned value before the shift so the sign bit
                    // is not copied in: 0x80 becomes 128, and 128 >> 1 gives 0x40.
                    mask = (byte)((mask & (int)(mask & 255)) >> 1);
                }
                final int rawId = meta.getLinkedIds()[i];
                // Compares only the masked bit as unsigned values, so the stored Boolean is true
                // exactly when that bit is set.
                final boolean flag = (mask & 255 & (buffer[phase] & 255)) == (mask & 255);
                this.values.addItem(rawId, flag);
            }
        }
    }

    final DateTimeValue readOptionalItem() {
        return readOptionalIndex(this.stream);
    }

    /**
     * Always consumes 4 bytes, even for an absent value, so the caller's stream position stays
     * aligned in both cases.
     */
    private static DateTimeValue readOptionalIndex(final BinaryReader stream) {
        final byte[] rawIndex = stream.readBytes(4);
        // All bytes 0xFF mark an absent value
        if ((rawIndex[0] & 255) == 255 && (rawIndex[1] & 255) == 255 && (rawIndex[2] & 255) == 255 && (rawIndex[3] & 255) == 255) {
            return null;
        }
        return BinaryConverter.readDateFromBytes(rawIndex, 0).copy();
    }

    /**
     * Wraps the record's extra ids as a list so that readEnumeratedFields can iterate them in
     * order.
     */
    public final void readEnumeratedValues(final TaskRecord2 meta) throws Exception {
        this.readEnumeratedFields(ArrayHelper.asList(ArrayHelper.wrap(meta.getExtraIds())), meta);
    }

    /**
     * The int16 read here is the type code that a later readDataValue call needs, so this tag must
     * come before tag 373293078.
     */
    private void readShortValue() {
        final short remainingBytes = this.stream.readInt16();
        this.values.addItem(373293077, remainingBytes);
    }

    /**
     * The type code chooses the decoder. Codes 9 and 15 read an 8-byte double, 21 reads a string
     * spanning the whole declared size, 4 and 27 read a 4-byte date, and 6 reads a 6-byte
     * duration. Any other code throws. When the declared size exceeds the consumed size, the rest
     * is skipped. For example, code 9 with size 12 reads 8 bytes and skips 4.
     */
    private void readDataValue() {
        final Object[] typeRef = {null};
        final boolean missing = !this.values.tryGetValue(373293077, typeRef);
        final Object type = typeRef[0];
        if (missing) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        final short typeValue = TypeUtil.cast(type, short.class).shortValue();
        int available = this.stream.readInt32();
        int actual = available;
        Object value2 = null;
        switch (typeValue) {
            case 9:
            case 15: {
                value2 = this.readDoubleValue(available);
                actual = 8;
                break;
            }
            case 21: {
                value2 = this.readStringValue(available);
                break;
            }
            case 4:
            case 27: {
                value2 = this.readDateTimeValue(available);
                actual = 4;
                break;
            }
            case 6: {
                value2 = this.readDurationValue(available);
                actual = 6;
                break;
            }
            default: {
                throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
            }
        }
        this.values.addItem(373293078, value2);
        if (actual < available) {
            this.stream.readBytes(available - actual);
        }
    }

    /**
     * A NaN double is returned as decimal zero rather than null.
     */
    private Object readDoubleValue(final int availableSize) {
        if (8 > availableSize) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        final double value = this.stream.readDouble();
        if (!DoubleUtils.isNaN(value)) {
            return NumericParser.toDecimal(Double.valueOf(value));
        }
        return NumericParser.toDecimal(Integer.valueOf(0));
    }

    /**
     * Reads a time span through ByteWriter.spanFromSource, then an int16 unit code that
     * ByteConverter.lookupByteCode maps with 2 as the fallback argument.
     */
    private Object readDurationValue(final int availableSize) {
      if (6 > availableSize) {
        throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
      }

      final ValueAccumulator timeUnits = ByteWriter.spanFromSource(this.stream).copy();
      final byte units = ByteConverter.lookupByteCode(this.stream.readInt16(), (byte) 2);
      return new Duration(this.project, timeUnits.copy(), units);
    }

    /**
     * The value is null when the four bytes are all 0xFF.
     */
    private Object readDateTimeValue(final int availableSize) {
        if (4 > availableSize) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        final DateTimeValue date = this.readOptionalItem();
        return date == null ? null : date.copy();
    }

    /**
     * A size of 0 yields null rather than an empty string. The data is decoded as Unicode (UTF-16)
     * and cut at the first NUL.
     */
    private Object readStringValue(final int availableSize) {
    if (availableSize < 0) {
      throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
    }

    Object valueString = null;

    if (availableSize != 0) {
      final byte[] data = this.stream.readBytes(availableSize);
      valueString = trimNullTerminator(Encoding.getUnicode().getString(data));
    }

    return valueString;
  }

    /**
     * someValue is the absolute stream position where the tag list ends. Tags 373293077 and
     * 373293078 get special handling only after loadItem has resolved them, because unresolved
     * tags are skipped earlier. A non-predefined value is stored in values by its full tag, unless
     * the tag is 37753812 or the record has both the value flag and aux set.
     */
    public final void readValue(TaskRecord2 taskRecord, int someValue) throws Exception {
        FieldType fieldType = taskRecord.getFieldType();

        while (stream.getBaseStream().getPosition() < someValue) {
            int tagId = stream.readUInt16();
            // & binds tighter than |, so this is computeCode() | (tagId & 0xFFFF): the 16-bit tag
            // fills the low bits of the field type's code.
            int fullTag = fieldType.computeCode() | tagId & 0xFFFF;

            if (fieldType.getId() == 19 && fullTag == 255853181) {
                // The value is read only to advance the stream past it and is not stored.
                readValue(fieldType.loadItem(fullTag), someValue, taskRecord);
                continue; // Продолжаем цикл, так как значение уже обработано
            }

            if (fullTag == 255852692 && fieldType.getId() == 4) {
                readValue(fieldType.loadItem(fullTag), someValue, taskRecord);
                continue;
            }

            if (fullTag == 255853088 && fieldType.isSpecialType()) {
                readValue(fieldType.loadItem(fullTag), someValue, taskRecord);
                continue;
            }

            TiffField tiffField = fieldType.loadItem(fullTag);

            if (tiffField == null) {
                // skipOptional is false here, so the size comes from a known type code or from an
                // int32 length prefix in the stream.
                skipField(taskRecord, fullTag, false);
                continue; // Пропустить поле
            }

            if (fieldType.getId() == 6 && fullTag == 373293077) {
                readShortValue();
                continue;
            }

            if (fieldType.getId() == 6 && fullTag == 373293078) {
                readDataValue();
                continue;
            }

            // A predefined tag gets its TiffField rebuilt from the lookup entry's type, length,
            // offset and name, and its value goes to groups instead of values.
            boolean isPredefinedField = IdTableLookup.hasKey(fieldType.getId(), fullTag);
            if (isPredefinedField) {
                CustomFieldInfo entry = IdTableLookup.lookupEntry(fieldType.getId(), fullTag);
                tiffField = new TiffField(entry.getFieldType(), entry.getLength(), entry.getOffset(), entry.getName());
            }

            Object value = readValue(tiffField, someValue, taskRecord);

            if (isPredefinedField) {
                storeIfAbsent(fieldType, tiffField.getId(), fullTag, value);
            } else {
                // Tag 37753812 is consumed but never stored.
                if (fullTag != 37753812) {
                    // With both record flags set, the value is logged at level 15 with the tag and
                    // field type id, the record is marked as not tagged, and the value is dropped.
                    if (taskRecord.hasValueFlag() && taskRecord.hasAux()) {
                        logger.log(15, StringDecoder.decode(new byte[]{}), Integer.valueOf(fullTag), Integer.valueOf(fieldType.getId()));
                        taskRecord.setTagged(false);
                    } else {
                        values.addItem(fullTag, value);
                    }
                }
            }
        }
    }

    /**
     * Reads a uint16 count and then that many uint16 entries; a count of 3 consumes 8 bytes in
     * all.
     */
    public final void skipRecord()
    {
        final int count = this.stream.readUInt16();
        for (int i = 0; i < (count & 0xFFFF); ++i) {
            this.stream.readUInt16();
        }
    }

    /**
     * The int32 length includes its own 4 bytes, so subtracting 4 and adding the position after
     * the length gives the absolute end. For example, a length of 20 read at position 100 leaves
     * the stream at 104, and the end is 104 + 16 = 120. Every id is read against that end, and its
     * value is stored in values under the id.
     */
    private void readEnumeratedFields(final AssignmentList<Integer> enums, final TaskRecord2 taskRecord) throws Exception {
        if (!taskRecord.hasExtraIds() || enums == null) {
            return;
        }

        int linkedFieldIndex = this.stream.readInt32();

        linkedFieldIndex -= 4;

        int startingOffset = (int)this.stream.getBaseStream().getPosition();
        int absolute = startingOffset + linkedFieldIndex;

        Iterator<Integer> iterator = enums.iterator();
        try {
            while (iterator.hasNext()) {
                int id = TypeUtil.cast(iterator.next(), int.class).intValue();
                final TiffField tiffField = taskRecord.getFieldType().loadItem(id);
                Object fieldValue = this.readValue(tiffField, absolute, taskRecord);
                this.values.addItem(id, fieldValue);
            }
        } finally {
            // Disposes the iterator even when a read throws, but only when it is a
            // ClosableIterator.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Passes a null size, so length-prefixed types read their length from the stream and are
     * checked against maxStart.
     */
    final Object readValue(final TiffField field, final int maxStart, final TaskRecord2 taskRecord) {
      return convertValue(this.getProject(), this.getStream(), field, maxStart, taskRecord, null);
    }

    /**
     * Dispatches on the field's type code. For types 0, 1, 18 and 20, the length is taken from
     * fieldSize when given; otherwise it is an int32 prefix that must fit before maxReadableStart.
     * For example, with an end of 120 and the position at 110, the prefix is read, the position
     * moves to 114, and a length of 8 then throws because only 6 bytes remain.
     */
    static Object convertValue(Project project, BinaryReader stream, TiffField fieldInfo, int maxReadableStart, TaskRecord2 taskRecord, Integer fieldSize) {
        int fieldType = fieldInfo.getType();
        switch (fieldType) {
            case 0:
            case 1:
            case 18:
            case 20: // String or raw bytes
                int stringLength;
                if (fieldSize != null) {
                    stringLength = fieldSize;
                } else {
                    // At least 4 bytes must remain before the end to read the length prefix.
                    if (stream.getBaseStream().getPosition() > maxReadableStart - 4) {
                        throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}) + fieldInfo);
                    }
                    stringLength = stream.readInt32();
                    if (stringLength > maxReadableStart - stream.getBaseStream().getPosition()) {
                        throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}) + fieldInfo);
                    }
                }
                if (stringLength < 0) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}) + fieldInfo);
                }
                if (stringLength == 0) {
                    // An empty payload gives null for raw-byte type 20 and an empty string for the
                    // text types.
                    return (fieldType == 20) ? null : StringUtil.EMPTY;
                }
                byte[] stringData = stream.readBytes(stringLength);
                // Type 18 is decoded with the default encoding and types 0 and 1 as Unicode; both
                // trim only trailing NULs, unlike trimNullTerminator. Type 20 returns the raw
                // bytes.
                switch (fieldType) {
                    case 18:
                        return StringUtil.trimEnd(Encoding.getDefault().getString(stringData), new char[]{'\0'});
                    case 20:
                        return stringData;
                    default:
                        return StringUtil.trimEnd(Encoding.getUnicode().getString(stringData), new char[]{'\0'});
                }

            case 2: // DateTime
                // Uses the same 4-byte date form as readOptionalItem, so all bytes 0xFF give null.
                return readOptionalIndex(stream);

            case 3:
            // Type 39 and type 3 each build their own CostValue divisor; a NaN amount returns
            // null, so the divisor is unused in that case.
            case 39: // Money
                double moneyValue = stream.readDouble();
                boolean isMoneyCurrency = fieldType == 39;
                CostValue moneyObject = isMoneyCurrency ? new CostValue(StringDecoder.decode(new byte[]{}))
                        : new CostValue(StringDecoder.decode(new byte[]{}));
                moneyObject = moneyObject.copy();
                if (!DoubleUtils.isNaN(moneyValue)) {
                    return CostValue.divide(NumericParser.toDecimal(Double.valueOf(moneyValue)), moneyObject);
                }
                return null;

          // Type 4 is not decoded and always throws. The message is formatted with the field, the
          // StatusCodes name of the record's type id, and the record's level.
          case 4:
          {
            throw new ProjectOnlineException(
              StringUtil.format(StringDecoder.decode(new byte[]{}),
                  new Object[]{fieldInfo, EnumHelper.getName(StatusCodes.class, taskRecord.getTypeId()),
                  Integer.valueOf(taskRecord.getLevel())}));
          }

            case 5: // Double
                // NaN maps to null; any other value is returned as a boxed Double.
                double doubleValue = stream.readDouble();
                if (!DoubleUtils.isNaN(doubleValue)) {
                    return doubleValue;
                }
                return null;

            case 6: // Duration
                // Only a 4-byte duration is accepted. The unit comes from the project's
                // DURATION_FORMAT, not from the stream.
                if (fieldInfo.getCount() != 4) {
                    throw new InvalidOperationException(StringUtil.concat(new String[]{}));
                }
                ValueAccumulator timeUnits = ByteWriter.spanFromSource(stream).copy();
                byte durationUnits = project.get(Prj.DURATION_FORMAT.Clone()).byteValue();
                return project.toProjectDuration(timeUnits.copy(), durationUnits);

            case 7:
                // The stored double is divided by 10000, so 250000.0 becomes 25.0; NaN gives null.
                double rateValue = stream.readDouble();
                if (!DoubleUtils.isNaN(rateValue)) {
                    return (double) rateValue / 10000.0d;
                }
                return null;

            case 9: // Short
                // Only a 2-byte field is accepted, and the int16 is converted to int through
                // ValueConverterBase.shortToInt.
                if (fieldInfo.getCount() != 2) {
                    throw new InvalidOperationException(StringUtil.concat(new String[]{}));
                }
                short shortValue = stream.readInt16();
                return ValueConverterBase.shortToInt(shortValue);

            case 16: // Work
                // Work requires an 8-byte field read through ByteWriter.spanFromTaskValue, in the
                // project's WORK_FORMAT unit.
                if (fieldInfo.getCount() != 8) {
                    throw new InvalidOperationException(StringUtil.concat(new String[]{}));
                }
                byte formatDuration = project.get(Prj.WORK_FORMAT.Clone()).byteValue();
                return project.toProjectDuration(ByteWriter.spanFromTaskValue(stream).copy(), formatDuration);

            case 19: // Short stored in 2 or 4 bytes
                // The result is always a Short. The 4-byte form keeps only its low 16 bits, so
                // 0x00012345 becomes 0x2345.
                if (fieldInfo.getCount() != 2 && fieldInfo.getCount() != 4) {
                    throw new ProjectOnlineException(
                            StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{fieldInfo}));
                }
                if (fieldInfo.getCount() == 2) {
                    return stream.readInt16();
                }
                return (short) stream.readInt32();

            case 17: // Integer stored in 2 or 4 bytes
                // The result is always an Integer. The 2-byte form is sign-extended, so 0xFFFF
                // becomes -1.
                if (fieldInfo.getCount() != 2 && fieldInfo.getCount() != 4) {
                    throw new ProjectOnlineException(
                            StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{fieldInfo}));
                }
                if (fieldInfo.getCount() == 2) {
                    return (int) stream.readInt16();
                }
                return stream.readInt32();

            case 25: // GUID
                // Consumes exactly 16 bytes for the identifier.
                return new CalendarUid(stream.readBytes(16));

            case 47: // Byte
                // Consumes 2 bytes but keeps only the low byte.
                return (byte) stream.readInt16();

            default:
                // An unhandled type code throws before any bytes are consumed.
                throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
        }
    }

    /**
     * Finds the byte count to skip from the record's type index for the tag. A Integer.MAX_VALUE
     * size is treated as unknown, and then an int32 length is read from the stream. A length of
     * zero skips nothing, and a negative length throws.
     */
    private void skipField(final TaskRecord2 record, final int id, final boolean skipOptional)
    {
        final Integer[] ftRef = {0};
        final boolean found = record.tryGetIndex(id, ftRef);
        final int ft = ftRef[0];
        int count = 0;
        if (found) {
            // With skipOptional set, the field type matching TypeCodeMapper's mapping of code 3
            // has a fixed size of 5 bytes.
            if (skipOptional && ft == TypeCodeMapper.toFieldType(3)) {
                count = 5;
            }
            else if (skipOptional && ft == 72) {
                // The array form stores an int16 element count, and a non-positive count throws; 3
                // elements of size 4 skip 12 bytes.
                final short arrayLength = this.stream.readInt16();
                if (arrayLength <= 0) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }
                count = arrayLength * TypeCodeMapper.sizeOfType(ft);
            }
            else if (TypeCodeMapper.isKnownCode(ft)) {
                count = TypeCodeMapper.sizeOfType(ft);
            }
            if (count == Integer.MAX_VALUE) {
                count = 0;
            }
        }
        // Unknown size: the length is stored in the stream
        if (count == 0) {
            count = this.stream.readInt32();
        }
        if (count == 0) {
            return;
        }
        if (count < 0) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }
        this.stream.readBytes(count);
    }
}
