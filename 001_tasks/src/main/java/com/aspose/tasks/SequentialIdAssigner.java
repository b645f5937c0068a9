/*
 * Tree visitor that writes the next integer id under the given key on each visited container,
 * counting up from the starting id. Pre- and post-visits do nothing. Starting at 1 over three
 * nodes assigns 1, 2 and 3, and getNextId then returns 4.
 */
package com.aspose.tasks;

class SequentialIdAssigner<T extends IContainer<K>, K> implements ITreeAlgorithm {
   private final ValueKeyMapping<Integer, K, ?> idKey;
   private int nextId;

   public SequentialIdAssigner(int startingId, ValueKeyMapping<Integer, K, ?> key) {
      this.nextId = startingId;
      this.idKey = key;
   }

   public final void assignId(T element, int level) {
      element.setValueInternal(this.idKey, this.nextId++);
   }

   public final int getNextId() {
      return this.nextId;
   }

   public final void onPostVisit(T element, int level) {
   }

   public final void onPreVisit(T element, int level) {
   }

   @Override
   public void preAlg(Object element, int level) {
      this.onPreVisit((T)((IContainer)element), level);
   }

   @Override
   public void postAlg(Object element, int level) {
      this.onPostVisit((T)((IContainer)element), level);
   }

   @Override
   public void alg(Object element, int level) {
      this.assignId((T)((IContainer)element), level);
   }
}
