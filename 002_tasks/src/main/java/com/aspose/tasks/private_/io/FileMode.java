package com.aspose.tasks.private_.io;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**   
 * Specifies how the operating system should open a file. 
 */
public final class FileMode extends EnumHelper {
    static {
        // FileStream accepts only 1 to 6 and tests these numbers directly, so renumbering or
        // adding values breaks it.
        EnumHelper.register(new EnumHelper.SimpleEnum(FileMode.class, java.lang.Integer.class) {
            {
                addConstant("CreateNew", 0x1L);
                addConstant("Create", 0x2L);
                addConstant("Open", 0x3L);
                addConstant("OpenOrCreate", 0x4L);
                addConstant("Truncate", 0x5L);
                addConstant("Append", 0x6L);
            }
        });
    }
}
