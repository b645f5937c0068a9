/*
 * Fills in the field list of the resource usage view or the task usage view. Both read the same
 * key from the data map, where a first byte gives a count and one field code per byte follows.
 * When the key is missing, the empty default slice leaves the view's fields unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class UsageViewFieldLoader extends UsageDataReader {
   @Override
   protected void readResourceUsage() {
      ByteSlice data = DictionaryHelper.getOrDefault(this.getDataMap(), 574619694, ByteSlice.EMPTY.copy()).copy();
      if (data.isNotEmpty()) {
         // The count is an unsigned byte, and codes start at index 1: bytes 2, 5, 9 give the
         // fields 5 and 9.
         int count = data.byteAt(0) & 255;
         Collection2 fields = new ItemList<>(count);

         for(int i = 0; i < count; ++i) {
            fields.addItem(data.byteAt(i + 1) & 255);
         }

         this.getResourceUsageView().setFields(new ResourceUsageViewFieldCollection(fields));
      }
   }

   @Override
   protected void readTaskUsage() {
      // This reads the same key and layout as readResourceUsage, but sets the fields on the task
      // usage view.
      ByteSlice data = DictionaryHelper.getOrDefault(this.getDataMap(), 574619694, ByteSlice.EMPTY.copy()).copy();
      if (data.isNotEmpty()) {
         int count = data.byteAt(0) & 255;
         Collection2 fields = new ItemList<>(count);

         for(int i = 0; i < count; ++i) {
            fields.addItem(data.byteAt(i + 1) & 255);
         }

         this.getTaskUsageView().setFields(new TaskUsageViewFieldCollection(fields));
      }
   }
}
