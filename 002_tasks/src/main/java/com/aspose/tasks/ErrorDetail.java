/*
 * Error item holding a name and a numeric code; its description fills a template with the code,
 * the name and the platform line separator, in that order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.runtime.StringUtil;

class ErrorDetail extends TextWriterBase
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
    public String getDescription()
    {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getCode()),
            getName(), Environment.getNewLine()});
    }
}
