package com.aspose.tasks;

import com.aspose.tasks.private_.codec.EnumBase;

/** Indicates the type of resource. */
public final class ResourceType extends EnumBase {
    /** Resource is a material */
    public static final int Material = 0;
    /** Resource is a work resource */
    public static final int Work = 1;
    /** Resource is a cost resource */
    public static final int Cost = 2;

    static {
        register(new PlainInfo(ResourceType.class, Integer.class) {
            {
                addValue(StringDecoder.decode(new byte[]{}), Material);
                addValue(StringDecoder.decode(new byte[]{}), Work);
                addValue(StringDecoder.decode(new byte[]{}), Cost);
            }
        });
    }

    private ResourceType() {
    }
}
