package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ResourceTypeEnum extends EnumHelper
{
    static
    {
        EnumHelper.register(
                new EnumHelper.SimpleEnum(ResourceTypeEnum.class, Integer.class)
                {
                    {
                        addConstant(ResourceDecoder.decode(new byte[] {}), 0l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 1l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 2l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 3l);
                        addConstant(ResourceDecoder.decode(new byte[] {}), 4l);
                    }
                }
        );
    }

    private ResourceTypeEnum()
    {
    }
}
