/*
 * Registers an enum-like type with EnumHelper when the class loads, holding seven named Integer
 * values from 0 through 6; the private constructor prevents instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerFieldType2 extends EnumHelper {
   private IntegerFieldType2() {
   }

   static {
      com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(IntegerFieldType2.class, Integer.class) {
         {
            this.add(StringDecoder.decode(new byte[]{}), 0L);
            this.add(StringDecoder.decode(new byte[]{}), 1L);
            this.add(StringDecoder.decode(new byte[]{}), 2L);
            this.add(StringDecoder.decode(new byte[]{}), 3L);
            this.add(StringDecoder.decode(new byte[]{}), 4L);
            this.add(StringDecoder.decode(new byte[]{}), 5L);
            this.add(StringDecoder.decode(new byte[]{}), 6L);
         }
      });
   }
}
