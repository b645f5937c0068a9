package com.aspose.tasks;

import com.aspose.tasks.private_.codec.EnumBase;

/**
 * Specifies calculation types.
 */
public final class CalculationType extends EnumBase {
    public static final int None = 0;

    public static final int Lookup = 1;

    public static final int Formula = 2;

    static {
        EnumBase.register(new PlainInfo(CalculationType.class, Integer.class) {
            {
                addValue(StringDecoder.decode(new byte[]{}), 0L);
                addValue(StringDecoder.decode(new byte[]{}), 1L);
                addValue(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private CalculationType() {
    }
}
