package com.aspose.tasks;

import com.aspose.tasks.private_.environment.RuntimeContext;

class CodeMapper
{
    /* Codes 1 to 3 map to fixed values; 0 and any other code fall back to the current default. */
    static int mapCode(int absolute_)
    {
        switch (absolute_)
        {
            case 0: return RuntimeContext.getCurrent().getSettings().getDefaultCode();
            case 1: return 0;
            case 2: return 2;
            case 3: return 1;
            default: return RuntimeContext.getCurrent().getSettings().getDefaultCode();
        }
    }
}
