/*
 * Keeps group criteria in an ItemList and exposes them as a standard Java collection. Adding a
 * criterion also stamps it with its position and with the collection's parent group. The other
 * members pass straight through to the list.
 */
package com.aspose.tasks;


import java.util.AbstractCollection;
import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

public class GroupCriteria extends AbstractCollection<GroupCriterion> {
   /**
    * Passed to every criterion added afterwards as its parent group.
    */
   private Group parentGroup;
   private ItemList<GroupCriterion> items = new ItemList<>();

   // Appends the criterion and assigns it its position and parent group.
   @Override
   public boolean add(GroupCriterion item) {
      this.items.addItem(item);
      // The index is the size after the append, so the first criterion gets 1 and the third gets
      // 3.
      item.setIndex(this.items.size());
      item.setParentGroup(this.parentGroup);
      return true;
   }

   @Override
   public void clear() {
      this.items.clear();
   }

   public boolean contains(GroupCriterion item) {
      return this.items.contains(item);
   }

   public void copyTo(GroupCriterion[] array, int arrayIndex) {
      this.items.copyToTArray(array, arrayIndex);
   }

   public Group getParentGroup() {
      return this.parentGroup;
   }

   public Iterator<GroupCriterion> iterator() {
      return this.items.iterator();
   }

   public boolean remove(GroupCriterion item) {
      return this.items.removeItem(item);
   }

   public int size() {
      return this.items.size();
   }

   public java.util.List<GroupCriterion> toList() {
      // Built from a new ItemList rather than the live items.
      return ItemList.toList(this.copyItems());
   }

   ItemList<GroupCriterion> copyItems() {
      return new ItemList<>(this.items);
   }
}
