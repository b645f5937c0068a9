package com.aspose.tasks.private_.numeric;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;


public class PackedVersion
{

    public static int high(int version)
    {
        // Shift binds tighter than &; the mask drops the copied sign bits, so 0xFFFF0000 gives
        // 65535, not -1.
        return version >> 16 & 65535;
    }

    public static int low(int version)
    {
        return version & 65535;
    }

    // Two 16-bit halves packed into one int, the first one in the upper half.
    public static int pack(int major, int minor)
    {
        return (major & 65535) << 16 | minor & 65535;
    }

    public static String format(int version)
    {
        TextBuilder buffer = new TextBuilder();
        buffer.append(high(version));
        buffer.append(".");
        buffer.append(low(version));
        return buffer.toString();
    }
}
