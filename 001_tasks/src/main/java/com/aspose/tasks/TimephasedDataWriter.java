/*
 * Writes one TimephasedData record through a FieldWriter as a sequence of fields: type, UID,
 * start, finish, an optional unit name and the value. Records with an undefined type are skipped
 * entirely. Unit byte codes become names through a static table that all writers share.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TimephasedDataWriter implements EntryProcessor<TimephasedData> {
    /**
     * Type 81 is written as 1. Every other type passes through unchanged, so 81 becomes 1 and 5
     * stays 5.
     */
    private static int normalizeType(byte type) {
        return type == 81 ? 1 : type;
    }

    /**
     * Holds names for the unit codes 0, 2, 4, 6, 8 and 25. It is filled once in the static block,
     * and process only reads it.
     */
    private static final GenericDictionary<Byte, String> unitNames = new Dictionary<Byte, String>();

    static {
        unitNames.addItem(Byte.valueOf((byte) 0), StringDecoder.decode(new byte[]{}));
        unitNames.addItem(Byte.valueOf((byte) 2), StringDecoder.decode(new byte[]{}));
        unitNames.addItem(Byte.valueOf((byte) 4), StringDecoder.decode(new byte[]{}));
        unitNames.addItem(Byte.valueOf((byte) 6), StringDecoder.decode(new byte[]{}));
        unitNames.addItem(Byte.valueOf((byte) 8), StringDecoder.decode(new byte[]{}));
        unitNames.addItem(Byte.valueOf((byte) 25), StringDecoder.decode(new byte[]{}));
    }

    @Override
    public final void process(TimephasedData context, FieldWriter writer) {
        TimephasedData td = context;
        // A type that is not a TimephasedDataType constant, or that is -1, writes nothing at all,
        // not even the UID.
        if (!EnumHelper.isDefined(
                TypeUtil.getEnumConstants(TimephasedDataType.class),
                td.getTimephasedDataType()) ||
            (td.getTimephasedDataType() == -1)) 
            return;

        writer.writeInt(StringDecoder.decode(new byte[]{}),
                normalizeType(td.getTimephasedDataType()));
        writer.writeInt(StringDecoder.decode(new byte[]{}), td.getUid());

        writer.writeDate(StringDecoder.decode(new byte[]{}),
                td.getStartDateTime().getValue());
        writer.writeDate(StringDecoder.decode(new byte[]{}),
                td.getFinishDateTime().getValue());
        // A unit of -1 writes no unit element. Any other code missing from the table falls back to
        // the name for code 2, so unit 3 is written with code 2's name.
        if (td.getUnit() != -1) {
            String unitName
                    = DictionaryUtils
                            .<Byte, String>getValue(Byte.class,
                                    String.class, unitNames,
                                    Byte.valueOf(td.getUnit()));
            if (unitName == null) {
                unitName = DictionaryUtils
                        .<Byte, String>getValue(Byte.class, String.class,
                                unitNames, Byte.valueOf((byte) 2));

            }
            writer.writeStringElement(StringDecoder.decode(new byte[]{}),
                    unitName);
        }

        // The value is written last, after the optional unit element, whatever the unit.
        writer.writeDecimal(StringDecoder.decode(new byte[]{}), td.getValue());
    }
}
