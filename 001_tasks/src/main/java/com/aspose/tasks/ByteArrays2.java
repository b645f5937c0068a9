package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemCollection;
import java.util.Iterator;

class ByteArrays2 {
   public static byte[] toByteArray(ItemCollection<Byte> source) {
      byte[] result = new byte[source.size()];
      int index = 0;

      Byte value;
      for(Iterator iterator = source.iterator(); iterator.hasNext(); result[index++] = value) {
         value = (Byte)iterator.next();
      }

      return result;
   }
}
