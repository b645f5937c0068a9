package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CalendarDisplayBase;

final class IntegerFieldType2 extends CalendarDisplayBase {
   private IntegerFieldType2() {
   }

   static {
      com.aspose.tasks.private_.budget.CalendarDisplayBase.register(new com.aspose.tasks.private_.budget.CalendarDisplayBase.DisplayRegistration(IntegerFieldType2.class, Integer.class) {
         {
            this.addValue(StringDecoder.decode(new byte[]{}), 0L);
            this.addValue(StringDecoder.decode(new byte[]{}), 1L);
            this.addValue(StringDecoder.decode(new byte[]{}), 2L);
            this.addValue(StringDecoder.decode(new byte[]{}), 3L);
            this.addValue(StringDecoder.decode(new byte[]{}), 4L);
            this.addValue(StringDecoder.decode(new byte[]{}), 5L);
            this.addValue(StringDecoder.decode(new byte[]{}), 6L);
         }
      });
   }
}
