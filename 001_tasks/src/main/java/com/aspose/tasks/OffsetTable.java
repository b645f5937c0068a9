/*
 * Supplies fixed layout numbers to AbstractFilterEncoder: blocks are 36 bytes after a 20-byte
 * header, with the count at offset 16 and each other field at the constant offset its method
 * returns.
 */
package com.aspose.tasks;

class OffsetTable extends AbstractFilterEncoder {
   @Override
   protected int getBlockLength() {
      return 36;
   }

   @Override
   protected int getHeaderLength() {
      return 20;
   }

   @Override
   protected int getCountOffset() {
      return 16;
   }

   @Override
   protected int getFieldOffset() {
      return 8;
   }

   @Override
   protected int getLengthOffset() {
      return 32;
   }

   @Override
   protected int getValueOffset() {
      return 34;
   }

   @Override
   protected int getEndOffset() {
      return 26;
   }

   @Override
   protected int getDataOffset() {
      return 14;
   }
}
