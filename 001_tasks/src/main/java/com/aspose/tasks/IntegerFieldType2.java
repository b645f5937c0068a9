package com.aspose.tasks;

import com.aspose.tasks.private_.util.EnumUtil;

final class IntegerFieldType2 extends EnumUtil {
    static {
        register(new Descriptor(IntegerFieldType2.class, Integer.class) {
            {
                addConstant(ByteArrays.decode(new byte[]{ }), 0L);
                addConstant(ByteArrays.decode(new byte[]{ }), 1L);
                addConstant(ByteArrays.decode(new byte[]{ }), 2L);
            }
        });
    }

    private IntegerFieldType2() {
    }
}
