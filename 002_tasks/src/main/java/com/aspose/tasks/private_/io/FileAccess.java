package com.aspose.tasks.private_.io;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.Flags;

/**   
 * Defines the constants for read, write, or read/write access to a file. 
 */
@Flags
public final class FileAccess extends EnumHelper {
   static {
      // Flag values: ReadWrite (3) is Read (1) | Write (2). FileStream compares against these same
      // numbers, so they must not change.
      EnumHelper.register(new EnumHelper.FlagsEnum(FileAccess.class, java.lang.Integer.class) {
         {
            add("Read", 0x1L);
            add("Write", 0x2L);
            add("ReadWrite", 0x3L);
         }
      });
   }
}
