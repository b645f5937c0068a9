package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class CurrencyFieldRegistry extends EnumHelper {

    private CurrencyFieldRegistry() {
    }

    static {
        EnumHelper.register(new EnumHelper.EnumInfo(CurrencyFieldRegistry.class, Integer.class) {

            {
                this.addValue(ResourceDecoder.decode(new byte[]{}), ((long)0));
                this.addValue(ResourceDecoder.decode(new byte[]{}), ((long)1));
                this.addValue(ResourceDecoder.decode(new byte[]{}), ((long)2));
                this.addValue(ResourceDecoder.decode(new byte[]{}), ((long)3));
            }
        });
    }
}
