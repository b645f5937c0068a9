/*
 * Holds ExpressionList items in an ItemList that may not grow past a capacity fixed at
 * construction. The typed methods do the work, and the Object-based IGenericCollection methods
 * cast and forward to them, so passing anything but an ExpressionList raises ClassCastException.
 * Clearing or removing items frees room for later adds.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.ItemList;

class BoundedList implements IGenericCollection {
   private final Collection2<ExpressionList> items;
   /**
    * Maximum number of items; a capacity of zero or less rejects every add.
    */
   private final int capacity;

   public BoundedList(int capacity) {
      this.capacity = capacity;
      this.items = new ItemList<>();
   }

   public final void add(ExpressionList item) {
      // The check runs before adding, so with capacity 2 the third add throws FormatException and
      // the size stays 2.
      if (this.capacity <= this.size()) {
         throw new FormatException(TokenParser.message);
      } else {
         this.items.addItem(item);
      }
   }

   @Override
   public final void clear() {
      this.items.clear();
   }

   public final boolean contains(ExpressionList item) {
      return this.items.containsItem(item);
   }

   public final void copyTo(ExpressionList[] array, int index) {
      this.items.copyToTArray(array, index);
   }

   public final ExpressionList get(int index) {
      // Indexes are checked here, so any index outside 0 to size-1 gives
      // ArgumentOutOfRangeException.
      if (index >= 0 && index < this.items.size()) {
         return this.items.get(index);
      } else {
         throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
      }
   }

   @Override
   public final boolean isReadOnly() {
      // Always false: items can be added up to capacity and removed.
      return false;
   }

   @Override
   public final ItemIterator<ExpressionList> iterator() {
      return this.items.iterator();
   }

   public final boolean remove(ExpressionList item) {
      return this.items.removeItem(item);
   }

   @Override
   public final int size() {
      return this.items.size();
   }

   @Override
   public boolean removeItem(Object item) {
      return remove((ExpressionList) item);
   }

   @Override
   public void copyToTArray(Object[] array, int index) {
      copyTo((ExpressionList[]) array, index);
   }

   @Override
   public boolean containsItem(Object item) {
      return contains((ExpressionList) item);
   }

   @Override
   public void addItem(Object item) {
      add((ExpressionList) item);
   }
}
