package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/** Indicates the type of resource. */
public final class ResourceType extends EnumHelper {
    /** Resource is a material */
    public static final int Material = 0;
    /** Resource is a work resource */
    public static final int Work = 1;
    /** Resource is a cost resource */
    public static final int Cost = 2;

    static {
        register(new SimpleEnum(ResourceType.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), Material);
                add(StringDecoder.decode(new byte[]{}), Work);
                add(StringDecoder.decode(new byte[]{}), Cost);
            }
        });
    }

    private ResourceType() {
    }
}
