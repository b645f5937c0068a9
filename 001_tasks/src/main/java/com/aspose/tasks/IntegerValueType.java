package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerValueType extends EnumHelper {
    private IntegerValueType() {
    }

    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(IntegerValueType.class, Integer.class) {
            {
                addMember(StringDecoder.decode(new byte[] {}), 0L);
                addMember(StringDecoder.decode(new byte[] {}), 1L);
                addMember(StringDecoder.decode(new byte[] {}), 2L);
                addMember(StringDecoder.decode(new byte[] {}), 3L);
                addMember(StringDecoder.decode(new byte[] {}), 4L);
                addMember(StringDecoder.decode(new byte[] {}), 5L);
                addMember(StringDecoder.decode(new byte[] {}), 6L);
            }
        });
    }
}
