/*
 * Int constants for how a resource is exported (none, as a file, or embedded), registered with
 * EnumHelper in a static block; the private constructor prevents instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class ResourceExportType extends EnumHelper {
    public static final int NoExport = 0;
    public static final int AsFile = 1;
    public static final int AsEmbedded = 2;

    static {
        register(new SimpleEnum(ResourceExportType.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}), NoExport);
                add(StringDecoder.decode(new byte[]{}), AsFile);
                add(StringDecoder.decode(new byte[]{}), AsEmbedded);
            }
        });
    }

    private ResourceExportType() {
    }
}
