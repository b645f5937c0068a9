package com.aspose.tasks;

import com.aspose.tasks.private_.codec.EnumBase;

public final class ResourceExportType extends EnumBase {
    public static final int NoExport = 0;
    public static final int AsFile = 1;
    public static final int AsEmbedded = 2;

    static {
        register(new PlainInfo(ResourceExportType.class, Integer.class) {
            {
                addValue(StringDecoder.decode(new byte[]{}), NoExport);
                addValue(StringDecoder.decode(new byte[]{}), AsFile);
                addValue(StringDecoder.decode(new byte[]{}), AsEmbedded);
            }
        });
    }

    private ResourceExportType() {
    }
}
