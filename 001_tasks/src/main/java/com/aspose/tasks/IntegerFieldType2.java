package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerFieldType2 extends EnumHelper {
    static {
        register(new Descriptor(IntegerFieldType2.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{ }), 0L);
                addConstant(StringDecoder.decode(new byte[]{ }), 1L);
                addConstant(StringDecoder.decode(new byte[]{ }), 2L);
            }
        });
    }

    private IntegerFieldType2() {
    }
}
