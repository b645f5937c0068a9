package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class TiffValueType extends EnumHelper {
    private TiffValueType() {}

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(TiffValueType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), (long)0);
                addConstant(StringDecoder.decode(new byte[]{}), (long)2);
                addConstant(StringDecoder.decode(new byte[]{}), (long)3);
                addConstant(StringDecoder.decode(new byte[]{}), (long)5);
                addConstant(StringDecoder.decode(new byte[]{}), (long)11);
                addConstant(StringDecoder.decode(new byte[]{}), (long)19);
                addConstant(StringDecoder.decode(new byte[]{}), (long)30);
                addConstant(StringDecoder.decode(new byte[]{}), (long)64);
                addConstant(StringDecoder.decode(new byte[]{}), (long)65);
                addConstant(StringDecoder.decode(new byte[]{}), (long)4108);
                addConstant(StringDecoder.decode(new byte[]{}), (long)4126);
            }
        });
    }
}
