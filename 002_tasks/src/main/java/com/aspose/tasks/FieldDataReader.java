/*
 * Reads typed field values for one project element from a binary stream and collects them by field
 * id. Callers choose an entry point: readFlags for bit-packed booleans, readVarDataBlock for a
 * length-prefixed list of extra ids, or readFieldsUntil for 16-bit ids read up to a stream
 * position. Each id in readFieldsUntil goes through readField, which reads the value with
 * readValue/convertValue, skips its bytes with skipField, or handles the count/data pair. Values
 * for ids found in LookupTables2 go to a per-map-index cache in varDataByType, not to fields. The
 * count field must be read before the data-block field, because readDataBlock takes its type code
 * from the stored count.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.common.DecimalConverter;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;

final class FieldDataReader
{
    /**
     * Created lazily by getVarMap, so it stays null, and getVarDataMap returns null, until the
     * first cached value.
     */
    private Dictionary<Short, Dictionary<Integer, Object>> varDataByType;
    private final MessageLogger log;
    private final Project project;
    private final BinaryReader reader;
    /**
     * Output shared by every read method; callers fetch it through getFields.
     */
    private final Dictionary<Integer, Object> fields = new Dictionary<Integer, Object>();

    public FieldDataReader(Project project, BinaryReader reader, MessageLogger log)
    {
        this.project = project;
        this.reader = reader;
        this.log = log;
    }

    /**
     * The map index comes from the element kind and the field id, and the key is the FieldInfo
     * category passed in by readField. The first value stored for an oid in a map is kept, and
     * later values for that oid are dropped.
     */
    private void cacheValue(ElementBase target, int oid, int id, Object value)
    {
        Dictionary<Integer, Object> gz = getVarMap(LookupTables2.lookupIndex(target.getKind(), id));
        if (!gz.containsKey(oid)) {
            gz.addItem(oid, value);
        }
    }

    /**
     * tryGetValue fills a one-element array in place of an out parameter. On a miss, a new empty
     * map is registered under mapIndex, so the caller always gets a map.
     */
    private Dictionary<Integer, Object> getVarMap(short mapIndex)
    {
        if (varDataByType == null) {
            varDataByType = new Dictionary<Short, Dictionary<Integer, Object>>();
        }

        Dictionary[] outRef1 = {
            null
        };

        boolean firstAccess = !varDataByType.tryGetValue(mapIndex, outRef1);
        Dictionary<Integer, Object> gz = outRef1[0];
        if (firstAccess) {
            gz = new Dictionary<Integer, Object>();
            varDataByType.addItem(mapIndex, gz);
        }

        return gz;
    }

    public final Dictionary<Short, Dictionary<Integer, Object>> getVarDataMap()
    {
        return varDataByType;
    }

    /**
     * Returns the byte count of a field whose size is known, or 0 when the size is unknown, and
     * the caller then reads a length prefix. The two special ids apply only when fixedField is
     * true: the id mapped from type 3 gives 5 bytes, and id 72 multiplies a stored count by the
     * maximum size, e.g. count 3 with maximum size 4 gives 12.
     */
    private int resolveSize(boolean fixedField, int id)
    {
        int totalSize = 0;
        if (fixedField && id == FieldSizeMapper.toFieldType(3)) {
            totalSize = 5;
        }
        else if (fixedField && id == 72) {
            // The count is read from the stream, so this branch moves the reader two bytes ahead
            // of the payload; a count of zero or less throws.
            short count = reader.readInt16();
            if (count <= 0) {
                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
            }

            totalSize = count * FieldSizeMapper.getMaxSize(id);
        }
        else {
            if (!FieldSizeMapper.isSized(id)) {
                return totalSize;
            }

            totalSize = FieldSizeMapper.getMaxSize(id);
        }

        return totalSize;
    }

    final Project getProject()
    {
        return project;
    }

    final BinaryReader getReader()
    {
        return reader;
    }

    public final Dictionary<Integer, Object> getFields()
    {
        return fields;
    }

    public final void readFlags(ExtendedDataBlock block)
    {
        // The value is passed to readBytes, so it is a byte count. Each lookup id takes one bit,
        // most significant bit first, and bit i sits in byte i / 8.
        int totalBits = block.lookupSize();
        if (totalBits > 0) {
            byte[] bytes = reader.readBytes(totalBits);
            byte bitMask = (byte)0x80;
            // one bit per lookup id, most significant bit first
            for (int i = 0; i < block.getLookupIds().length; i++) {
                int byteOffset = i / 8;
                if (i % 8 == 0) {
                    bitMask = (byte)0x80;
                }
                else {
                    // Masking with 0xFF before the shift stops sign extension of the negative byte
                    // 0x80. Trace: i = 8 resets the mask to 0x80, i = 9 gives 0x40, and i = 10
                    // gives 0x20 in byte 1.
                    bitMask = (byte)((bitMask & 0xFF) >> 1);
                }

                int flagId = block.getLookupIds()[i];
                // Equal only when that single bit is 1, so each flag is stored as a Boolean.
                boolean isSet = (bitMask & 0xFF & (bytes[byteOffset] & 0xFF)) == (bitMask & 0xFF);
                fields.addItem(flagId, isSet);
            }
        }
    }

    final Optional<DateTimeValue> readGuid()
    {
        return readOptionalGuid(this.reader);
    }

    /**
     * Reads four bytes and converts them to a date value. If all four bytes are 0xFF, it returns
     * an empty Optional instead.
     */
    private static Optional<DateTimeValue> readOptionalGuid(BinaryReader pmReader)
    {
        byte[] buffer = pmReader.readBytes(4);
        if ((buffer[0] & 0xFF) == 0xFF && (buffer[1] & 0xFF) == 0xFF && (buffer[2] & 0xFF) == 0xFF && (buffer[3] & 0xFF) == 0xFF) {
            return new Optional<DateTimeValue>();
        }

        return new Optional<DateTimeValue>(BinaryConverter.readDateFromBytes(buffer, 0).toDateValue());
    }

    /**
     * The extra ids are converted into the list type that readFieldList iterates.
     */
    public final void readVarDataBlock(ExtendedDataBlock block) throws Exception
    {
        readFieldList(ArrayHelper.convert(ArrayHelper.convert(block.getExtraIds())), block);
    }

    private void readCountField()
    {
        // Stored under the id that readDataBlock later reads back as its type code.
        short count = reader.readInt16();
        fields.addItem(373293077, count);
    }

    private void readDataBlock()
    {
        Object[] objRef4 = {
            null
        };
        // The count field must already be in fields; if it is not, this throws.
        if (!fields.tryGetValue(373293077, objRef4)) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }

        Object countObj = objRef4[0];
        short count = TypeUtil.cast(countObj, short.class).shortValue();
        int size = reader.readInt32();
        int originalSize = size;
        // One-element out parameter. It starts at the full size, so a text value that leaves it
        // unchanged counts as consuming the whole block.
        int[] consumed = {originalSize};
        Object value = readTypedValue(count, size, consumed);
        int consumedSize = consumed[0];

        fields.addItem(373293078, value);
        // skip whatever the typed value did not consume
        if (consumedSize < size) {
            reader.readBytes(size - consumedSize);
        }
    }

    /**
     * Dispatches on the type code taken from the count field. Each fixed-width case sets consumed
     * to its width and throws if that width exceeds the declared size, and unknown codes throw.
     */
    private Object readTypedValue(short fieldType, int remaining, int[] consumed)
    {
        Object result = null;
        switch (fieldType) {
            case 21:
                result = readTextValue(remaining);
                break;
            case 9:
            case 15:
                consumed[0] = 8;
                if (consumed[0] > remaining) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }

                double number = reader.readDouble();
                // NaN becomes decimal zero here, whereas convertValue returns null for NaN
                // doubles.
                result = (!DoubleUtils.isNaN(number)) ? DecimalConverter.toDecimal(Double.valueOf(number)) : DecimalConverter.toDecimal(Integer.valueOf(0));
                break;
            case 4:
            case 27:
                consumed[0] = 4;
                if (consumed[0] > remaining) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }

                result = readGuid();
                break;
            case 6:
                consumed[0] = 6;
                if (consumed[0] > remaining) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
                }

                // The duration is followed by a 16-bit unit code, which is converted with 2 as its
                // default.
                ValueAccumulator duration = BinaryConverter.getDurationFromTask(reader).getValue();
                byte unit = TimeUnitConverter.toTimeUnit(reader.readInt16(), (byte) 2);
                result = new com.aspose.tasks.Duration(project, duration.toTimeSpan(), unit);
                break;
            default:
                throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
        }

        return result;
    }

    private void readField(ExtendedDataBlock block, int position, ElementBase target, int id) throws Exception
    {
        // In these three kind/id cases, the value is read through readValue to move the stream
        // forward, and nothing is stored.
        if (target.getKind() == 19 && id == 255853181) {
            readValue(target.createItem(id), position, block);
            return;
        }

        if (id == 255852692 && target.getKind() == 4) {
            readValue(target.createItem(id), position, block);
            return;
        }

        if (id == 255853088 && target.isSpecialKind()) {
            readValue(target.createItem(id), position, block);
            return;
        }

        // A null FieldInfo means the element has no entry for the id, so its bytes are skipped
        // using the block's size information.
        FieldInfo info = target.createItem(id);
        if (info == null) {
            skipField(block, id, false);
            return;
        }

        // The kind-6 count and data ids bypass the generic path. The count must come before the
        // data in the stream.
        if (target.getKind() == 6 && id == 373293077) {
            readCountField();
            return;
        }

        if (target.getKind() == 6 && id == 373293078) {
            readDataBlock();
            return;
        }

        // For ids in LookupTables2, the table's FieldInfo replaces the element's, and the value is
        // cached under its category instead of being added to fields.
        boolean cached = LookupTables2.contains(target.getKind(), id);
        if (cached) {
            info = LookupTables2.entryFor(target.getKind(), id);
        }

        Object value = readValue(info, position, block);
        if (cached) {
            cacheValue(target, info.getCategory(), id, value);
            return;
        }

        // This id is read from the stream but not stored.
        if (id == 37753812) {
            return;
        }

        // When both block flags are set, the value is dropped, a code-15 message is logged with
        // the id and kind, and the special flag is cleared.
        if (block.hasCustomFlag() && block.hasPendingFlag()) {
            log.log(15, StringDecoder.decode(new byte[]{}), id, target.getKind());
            block.setSpecialFlag(false);
            return;
        }

        fields.addItem(id, value);
    }

    /**
     * Reads id/value pairs until the stream reaches endPosition. That same limit is passed to
     * readValue so string lengths can be checked against it.
     */
    public final void readFieldsUntil(ExtendedDataBlock context, int endPosition) throws Exception
    {
        ElementBase target = context.getContext();
        while (reader.getBaseStream().getPosition() < endPosition) {
            int count = reader.readUInt16();
            int position = count & 65535;
            // computeCount supplies the high bits of the id. For example, 0x0A0000 combined with a
            // read value of 0x0012 gives field 0x0A0012.
            position = target.computeCount() | position;
            readField(context, endPosition, target, position);
        }
    }

    /**
     * Reads a 16-bit count and discards that many 16-bit values, e.g. a count of 3 moves the
     * stream 8 bytes.
     */
    public final void skipFieldData()
    {
        int count = reader.readUInt16();
        for (int i = 0; i < (count & 65535); i++) {
            reader.readUInt16();
        }
    }

    private void readFieldList(AssignmentList<Integer> ids, ExtendedDataBlock block) throws Exception
    {
        // Nothing is read from the stream when there are no extra ids, not even the length prefix.
        if (!block.hasExtraIds() || ids == null) {
            return;
        }

        int totalBytes = reader.readInt32();
        // The stored length includes its own 4 bytes. Example: reading 20 at position 100 leaves
        // the reader at 104, so the end limit is 104 + 16 = 120.
        totalBytes -= 4;

        long positionValue = reader.getBaseStream().getPosition();
        int position = (int)positionValue;

        position = totalBytes + position;
        Iterator iterator = ids.iterator();
        try {
            while (iterator.hasNext()) {
                int innerField = TypeUtil.cast(iterator.next(), int.class).intValue();
                FieldInfo info = block.getContext().createItem(innerField);
                Object value = readValue(info, position, block);
                fields.addItem(innerField, value);
            }
        }
        finally {
            // The iterator is disposed even when a read throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    final Object readValue(FieldInfo field, int position, ExtendedDataBlock block) {
        return convertValue(this.getProject(), this.reader, field, position, block, new Optional<Integer>());
    }

    /**
     * Converts one value according to the field's type code. position is the end limit for
     * length-prefixed strings, and a value in length replaces the prefix. Duration types 6 and 16
     * fall through to the shared return, and every other case returns directly or throws.
     */
    static Object convertValue(Project project, BinaryReader pmReader, FieldInfo field, int position, ExtendedDataBlock block, Optional<Integer> length) {
        Object value = null;

        int typeCode = field.getTypeCode();
        switch (typeCode) {
            case 47:
                return (byte)pmReader.readInt16();
            case 25:
                return new CalendarUid(pmReader.readBytes(16));
            case 20:
            case 18:
            case 1:
            case 0: {
                int stringSize;
                if (length.hasValue()) {
                    stringSize = length.getValue().intValue();
                }
                else {
                    // There must be room for the 4-byte prefix, and then the size must fit before
                    // the limit. Example: with limit 120 and position 110, the prefix ends at 114,
                    // so at most 6 bytes are allowed.
                    if (pmReader.getBaseStream().getPosition() > position - 4) {
                        throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}) + field);
                    }

                    stringSize = pmReader.readInt32();
                    if (stringSize > position - pmReader.getBaseStream().getPosition()) {
                        throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}) + field);
                    }
                }

                if (stringSize < 0) {
                    throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}) + field);
                }

                // A zero length gives null for byte arrays (type 20) and an empty string for the
                // text types.
                if (stringSize == 0) {
                    return (typeCode == 20) ? null : StringUtil.EMPTY;
                }

                byte[] buffer = pmReader.readBytes(stringSize);
                // Type 18 is decoded with the Unicode encoding and other text types with the
                // default encoding. In both cases, trailing NUL characters are trimmed.
                switch (typeCode) {
                    case 18: {
                        String strValue = Encoding.getUnicode().getString(buffer);
                        return StringUtil.trimEnd(strValue, new char[]{'\0'});
                    }
                    case 20:
                        return buffer;
                    default: {
                        String strValue = Encoding.getDefault().getString(buffer);
                        return StringUtil.trimEnd(strValue, new char[]{'\0'});
                    }
                }
            }
            case 39:
            case 3: {
                // Cost types 39 and 3 differ only in the currency name they resolve. A NaN amount
                // gives null.
                double currencyNumber = pmReader.readDouble();
                CostValue currencyCode = (typeCode == 39
                    ? new CostValue(StringDecoder.decode(new byte[]{}))
                    : new CostValue(StringDecoder.decode(new byte[]{}))).resolve();
                if (!DoubleUtils.isNaN(currencyNumber)) {
                    return CostValue.of(DecimalConverter.toDecimal(Double.valueOf(currencyNumber)), currencyCode);
                }
                else {
                    return null;
                }
            }
            case 7: {
                double doubleValue = pmReader.readDouble();
                if (!DoubleUtils.isNaN(doubleValue)) {
                    // Example: a stored 250000.0 is returned as 25.0.
                    return doubleValue / 10000.0;
                }

                return null;
            }
            case 17: {
                // The field's data size picks the width, and a 2-byte value is widened to int.
                if (field.getDataSize() == 2 || field.getDataSize() == 4) {
                    if (field.getDataSize() == 2) {
                        return (int)pmReader.readInt16();
                    }

                    return pmReader.readInt32();
                }
                else {
                    throw new ProjectOnlineException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
                }
            }
            case 19: {
                if (field.getDataSize() == 2 || field.getDataSize() == 4) {
                    if (field.getDataSize() == 2) {
                        return pmReader.readInt16();
                    }

                    // The 4-byte value is narrowed by the cast, e.g. 70000 becomes 4464.
                    return (short)pmReader.readInt32();
                }

                throw new ProjectOnlineException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
            }
            case 9:
                if (field.getDataSize() != 2) {
                    throw new InvalidOperationException(StringUtil.concat(new String[]{}));
                }

                return ValueConverter2.shortToInt(pmReader.readInt16());
            case 6:
                // A 4-byte duration is shown in the project's duration format.
                if (field.getDataSize() == 4) {
                    ValueAccumulator d = BinaryConverter.getDurationFromTask(pmReader).getValue();
                    byte format = project.get(Prj.DURATION_FORMAT.Clone()).byteValue();
                    value = project.createDuration(d.toTimeSpan(), format);
                }
                else {
                    throw new InvalidOperationException(StringUtil.concat(new String[]{}));
                }

                break;
            case 16:
                // An 8-byte duration is shown in the project's work format.
                if (field.getDataSize() == 8) {
                    byte format = project.get(Prj.WORK_FORMAT.Clone()).byteValue();
                    ValueAccumulator value2 = BinaryConverter.readDurationFromValue(pmReader);
                    value = project.createDuration(value2.toTimeSpan(), format);
                }
                else {
                    throw new InvalidOperationException(StringUtil.concat(new String[]{}));
                }

                break;
            case 5: {
                double d = pmReader.readDouble();
                if (!DoubleUtils.isNaN(d)) {
                    return d;
                }

                return null;
            }
            case 4:
                // Type 4 always throws. The message names the field, the block's context id and
                // the block index.
                throw new ProjectOnlineException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{field, EnumHelper.getName(IntegerEnumType2.class, block.getContextId()), Integer.valueOf(block.getIndex())}));
            case 2:
                return readOptionalGuid(pmReader);
            default:
                throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
        }

        return value;
    }

    /**
     * A negative count throws, and zero returns null without reading. The text is cut at the first
     * NUL, so "ab\0cd" gives "ab".
     */
    private Object readTextValue(int byteCount)
    {
        if (byteCount < 0) {
            throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
        }

        if (byteCount != 0) {
            byte[] buffer = reader.readBytes(byteCount);
            String strValue = Encoding.getDefault().getString(buffer);
            return (Object)trimAtNul(strValue);
        }
        return null;
    }

    private void skipField(ExtendedDataBlock block, int id, boolean eightBytes)
    {
        Integer[] idRef = {
            0
        };
        // tryGetInt may replace id with the value mapped by the block, and that value is used for
        // the size lookup.
        boolean success = block.tryGetInt(id, idRef);
        id = idRef[0];
        int totalSize = 0;
        if (success) {
            totalSize = resolveSize(eightBytes, id);
            // A size of Integer.MAX_VALUE is treated as unknown.
            if (totalSize == Integer.MAX_VALUE) {
                totalSize = 0;
            }
        }

        // no known size: the length is stored in front of the data
        if (totalSize == 0) {
            totalSize = reader.readInt32();
        }

        // A negative length throws, and a zero length skips nothing.
        if (totalSize != 0) {
            if (totalSize < 0) {
                throw new ProjectOnlineException(StringDecoder.decode(new byte[]{}));
            }

            reader.readBytes(totalSize);
        }
    }

    /**
     * Keeps only the text before the first NUL, or returns the whole string if it has none.
     */
    private static String trimAtNul(String value)
    {
        int index = StringUtil.indexOf(value, '\0');
        return (index >= 0) ? StringUtil.substring(value, 0, index) : value;
    }
}
