package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;

final class IntegerValueType extends EnumUtil {
    private IntegerValueType() {
    }

    static {
        EnumUtil.register(new EnumUtil.EnumMembers(IntegerValueType.class, Integer.class) {
            {
                addMember(ByteArrays.decode(new byte[] {}), 0L);
                addMember(ByteArrays.decode(new byte[] {}), 1L);
                addMember(ByteArrays.decode(new byte[] {}), 2L);
                addMember(ByteArrays.decode(new byte[] {}), 3L);
                addMember(ByteArrays.decode(new byte[] {}), 4L);
                addMember(ByteArrays.decode(new byte[] {}), 5L);
                addMember(ByteArrays.decode(new byte[] {}), 6L);
            }
        });
    }
}
