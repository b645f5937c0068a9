package com.aspose.tasks;

import com.aspose.tasks.private_.system.Environment;
import com.aspose.tasks.private_.system.StringUtils;

class ErrorDetail extends StringTemplateBase
{
    private String name;
    private int code;

    public final String getName()
    {
        return name;
    }

    public final int getCode()
    {
        return code;
    }

    @Override
    public String describe()
    {
        return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getCode()),
            getName(), Environment.getNewLine()});
    }
}
