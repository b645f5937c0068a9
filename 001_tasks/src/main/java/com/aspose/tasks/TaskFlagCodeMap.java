/*
 * When the class is initialized, registers three names with codes 0, 1 and 2 in EnumHelper under
 * TaskFlagCodeMap. The private constructor prevents instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class TaskFlagCodeMap extends com.aspose.tasks.private_.Exceptions.EnumHelper 
{
    static
    {
    	EnumHelper.register(new SimpleEnum(TaskFlagCodeMap.class, Integer.class)
        {{
            add(StringDecoder.decode(new byte[]{}), 0L);
            add(StringDecoder.decode(new byte[]{}), 1L);
            add(StringDecoder.decode(new byte[]{}), 2L);
        }});
    }

    private TaskFlagCodeMap()
    {
    }
}
