package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;

final class IntegerTypeRegistration extends EnumUtil
{
    static {
        register(new TypeRegistration(IntegerTypeRegistration.class, Integer.class) {
            {
                this.add(StringHelper.decode(new byte[]{}), 0L);
                this.add(StringHelper.decode(new byte[]{}), 2L);
                this.add(StringHelper.decode(new byte[]{}), 3L);
                this.add(StringHelper.decode(new byte[]{}), 5L);
                this.add(StringHelper.decode(new byte[]{}), 11L);
                this.add(StringHelper.decode(new byte[]{}), 19L);
                this.add(StringHelper.decode(new byte[]{}), 30L);
                this.add(StringHelper.decode(new byte[]{}), 64L);
                this.add(StringHelper.decode(new byte[]{}), 65L);
                this.add(StringHelper.decode(new byte[]{}), 4108L);
                this.add(StringHelper.decode(new byte[]{}), 4126L);
            }
        });
    }
    
    private IntegerTypeRegistration() {
    }
}
