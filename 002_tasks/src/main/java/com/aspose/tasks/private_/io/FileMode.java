/*
 * Registers FileMode as a simple, non-flag EnumHelper enumeration with names mapped to codes 1 to
 * 6. FileStream and FileUtil pass these codes as plain ints.
 */
package com.aspose.tasks.private_.io;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**   
 * Specifies how the operating system should open a file. 
 */
public final class FileMode extends EnumHelper {
    static {
        EnumHelper.register(new EnumHelper.SimpleEnum(FileMode.class, java.lang.Integer.class) {
            {
                add("CreateNew", 0x1L);
                add("Create", 0x2L);
                add("Open", 0x3L);
                add("OpenOrCreate", 0x4L);
                add("Truncate", 0x5L);
                add("Append", 0x6L);
            }
        });
    }
}
