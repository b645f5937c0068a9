package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ExtendedFieldEnum extends EnumHelper
{
    static
    {
        EnumHelper.register(
                new EnumHelper.SimpleEnum(ExtendedFieldEnum.class, Integer.class)
                {
                    {
                        addConstant(ResourceDecoder.decode(new byte[] {}), 0l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 1l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 2l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 3l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 4l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 5l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 6l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 7l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 8l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 9l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 10l);
                    }
                }
        );
    }

    private ExtendedFieldEnum()
    {
    }
}
