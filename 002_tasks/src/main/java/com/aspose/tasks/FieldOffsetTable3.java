/*
 * Fills an item value map at construction with fixed key-to-count pairs through setCount, and with
 * extra BitFlagMask handlers for two keys. Instances report an empty data array and a limit of 8.
 */
package com.aspose.tasks;

class FieldOffsetTable3 extends ItemValueMap {
   FieldOffsetTable3() {
      this.setCount(54, 0);
      this.setCount(55, 4);
      this.setCount(56, 8);
      this.setCount(108, 10);
      this.setCount(57, 12);
      this.setCount(58, 16);
      this.setCount(59, 20);
      this.setCount(63, 34);
      this.setCount(66, 44);
      this.setCount(195, 48);
      this.setCount(67, 54);
      this.setCount(68, 62);
      this.setCount(69, 70);
      this.setCount(70, 78);
      this.setCount(71, 86);
      this.setCount(73, 102);
      this.setCount(74, 110);
      this.setCount(75, 118);
      // Keys 78 to 82 map to the consecutive counts 1 to 5.
      this.setCount(78, 1);
      this.setCount(79, 2);
      this.setCount(80, 3);
      this.setCount(81, 4);
      this.setCount(82, 5);
      // Counts are not unique across keys: 55 and 81 both map to 4, and 56 and 117 both map to 8.
      this.setCount(255852839, 140);
      this.setCount(255852840, 141);
      this.setCount(255852833, 142);
      this.setCount(255852834, 143);
      this.setCount(255852835, 145);
      this.setCount(255852836, 146);
      this.setCount(95, 144);
      this.setCount(96, 630);
      this.setCount(97, 631);
      this.setCount(98, 634);
      this.setCount(255853213, 669);
      this.setCount(255853214, 670);
      this.setCount(117, 8);
      // Key 101 gets an empty handler array, so it carries no masks.
      this.setExtraHandlers(101, new BitFlagMask[0]);
      // Key 107 gets three masks, each pairing an index with a byte value.
      this.setExtraHandlers(
         107,
         new BitFlagMask[]{new BitFlagMask(9, (byte)64), new BitFlagMask(13, (byte)-128), new BitFlagMask(14, (byte)47)}
      );
      this.setCount(113, 1);
   }

   @Override
   byte[] getData() {
      return new byte[0];
   }

   @Override
   int getLimit() {
      return 8;
   }
}
