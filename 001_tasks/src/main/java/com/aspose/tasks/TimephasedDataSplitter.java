/*
 * Splits a collection of timephased data into actual and planned lists by type code. Each list is
 * built by repeated passes over the source, one per type, so items are grouped by type in a fixed
 * order while keeping their source order within each type; items of other types are left out.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Collection2;

class TimephasedDataSplitter {
   /**
    * Collects type 82 items first, then type 6 items.
    */
   static ItemList<TimephasedData> extractActual(Collection2<TimephasedData> source) {
      ItemList list = new ItemList<>();
      copyByType(source, list, (byte)82);
      copyByType(source, list, (byte)6);
      return list;
   }

   /**
    * Appends every source item whose type equals the given code, scanning the whole source once,
    * and disposes a closable iterator even on failure.
    */
   private static void copyByType(Iterable<TimephasedData> source, ItemList<TimephasedData> target, byte type) {
      Iterator iterator = source.iterator();

      try {
         while (iterator.hasNext()) {
            TimephasedData data = (TimephasedData)iterator.next();
            if (data.getTimephasedDataType() == type) {
               target.addItem(data);
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }
      }
   }

   /**
    * Collects types in the order 2, 1, 81, 3.
    */
   static ItemList<TimephasedData> extractPlanned(Collection2<TimephasedData> source) {
      ItemList list = new ItemList<>();
      copyByType(source, list, (byte)2);
      copyByType(source, list, (byte)1);
      copyByType(source, list, (byte)81);
      copyByType(source, list, (byte)3);
      return list;
   }
}
