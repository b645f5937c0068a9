/*
 * Hands out chains of linked slots in the inherited int array. A slot holds the index of the next
 * slot, -2 marks a chain end, and -1 marks a free slot. copyRow instead refills the array from the
 * sectors along another table's chain.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;

class SlotAllocator extends ClusterTable {
   private int nextFree;

   /**
    * A negative previous starts a new chain. Otherwise the new slot is linked after the last slot
    * of previous's chain.
    */
   private int allocateSlot(int previous) {
      int[] chain = previous >= 0 ? this.getChain(previous) : new int[0];
      int slot = this.findFreeSlot();
      if (chain.length != 0) {
         this.getData()[chain[chain.length - 1]] = slot;
      }

      this.getData()[slot] = -2;
      return slot;
   }

   public final int allocateChain(int length) {
      int first = this.allocateSlot(-5);
      int count = 1;

      // For length 3 this makes two more calls, each linking onto the chain started by first. A
      // length of 0 or 1 still allocates one slot.
      for(int slot = first; count < length; ++count) {
         slot = this.allocateSlot(slot);
      }

      return first;
   }

   private int findFreeSlot() {
      // Grows before scanning. nextFree only advances, so slots freed below it are not reused.
      if (this.nextFree + 1 > this.getData().length - 1) {
         this.grow();
      }

      while(this.getData()[this.nextFree] != -1) {
         ++this.nextFree;
      }

      return this.nextFree;
   }

   public final void copyRow(int start, FatTable2 allocator, StreamReader document) {
      Collection2<Integer> chain = allocator.getChain(start);
      // Capacity is the chain length times the length of the sector at index 0.
      this.setData(new int[chain.size() * document.getSector(0).getData().length]);

      for(int i = 0; i < chain.size(); ++i) {
         ByteArrayHolder sector = document.getSector(chain.get(i));
         this.appendBytes(sector, sector.getData().length);
      }

   }
}
