package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;

final class TaskFlagCodeMap extends com.aspose.tasks.private_.runtime.EnumUtil 
{
    static
    {
    	EnumUtil.register(new NamedValues(TaskFlagCodeMap.class, Integer.class)
        {{
            addValue(ByteArrays.decode(new byte[]{}), 0L);
            addValue(ByteArrays.decode(new byte[]{}), 1L);
            addValue(ByteArrays.decode(new byte[]{}), 2L);
        }});
    }

    private TaskFlagCodeMap()
    {
    }
}
