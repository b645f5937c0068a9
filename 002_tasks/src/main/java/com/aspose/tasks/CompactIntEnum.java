package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class CompactIntEnum extends EnumHelper
{
    static
    {
        EnumHelper.register(
                new EnumHelper.SimpleEnum(CompactIntEnum.class, Integer.class)
                {
                    {
                        addConstant(ResourceDecoder.decode(new byte[] {}), 0l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 1l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 2l);
                    }
                }
        );
    }

    private CompactIntEnum()
    {
    }
}
