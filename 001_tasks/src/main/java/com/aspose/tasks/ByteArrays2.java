/*
 * Copies the Byte values of a collection, in iteration order, into a new primitive array sized to
 * the collection.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import java.util.Iterator;

class ByteArrays2 {
   public static byte[] toByteArray(Collection2<Byte> source) {
      byte[] result = new byte[source.size()];
      int index = 0;

      Byte value;
      // The assignment sits in the loop's update clause, so each value is unboxed into result
      // after it is read; a null element throws NullPointerException.
      for(Iterator iterator = source.iterator(); iterator.hasNext(); result[index++] = value) {
         value = (Byte)iterator.next();
      }

      return result;
   }
}
