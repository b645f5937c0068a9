package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.runtime.EnumUtil;
import com.aspose.tasks.private_.types.TypeUtil;

final class TimephasedDataWriter implements EntryProcessor<TimephasedData> {
    private static int normalizeType(byte type) {
        return type == 81 ? 1 : type;
    }

    private static final GenericDictionary<Byte, String> unitNames = new ItemMap<Byte, String>();

    static {
        unitNames.addItem(Byte.valueOf((byte) 0), ByteArrays.decode(new byte[]{}));
        unitNames.addItem(Byte.valueOf((byte) 2), ByteArrays.decode(new byte[]{}));
        unitNames.addItem(Byte.valueOf((byte) 4), ByteArrays.decode(new byte[]{}));
        unitNames.addItem(Byte.valueOf((byte) 6), ByteArrays.decode(new byte[]{}));
        unitNames.addItem(Byte.valueOf((byte) 8), ByteArrays.decode(new byte[]{}));
        unitNames.addItem(Byte.valueOf((byte) 25), ByteArrays.decode(new byte[]{}));
    }

    @Override
    public final void process(TimephasedData context, FieldWriter writer) {
        TimephasedData td = context;
        if (!EnumUtil.isDefined(
                TypeUtil.getEnumConstants(TimephasedDataType.class),
                td.getTimephasedDataType()) ||
            (td.getTimephasedDataType() == -1)) 
            return;

        writer.writeInt(ByteArrays.decode(new byte[]{}),
                normalizeType(td.getTimephasedDataType()));
        writer.writeInt(ByteArrays.decode(new byte[]{}), td.getUid());

        writer.writeDate(ByteArrays.decode(new byte[]{}),
                td.getStartDateTime().getValue());
        writer.writeDate(ByteArrays.decode(new byte[]{}),
                td.getFinishDateTime().getValue());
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
            writer.writeStringElement(ByteArrays.decode(new byte[]{}),
                    unitName);
        }

        writer.writeDecimal(ByteArrays.decode(new byte[]{}), td.getValue());
    }
}
