package com.aspose.tasks;

/**
 * Fixed positions within a 36-byte record. Every offset here lies below that size.
 */
class OffsetTable extends FilterCriteriaWriter {
   @Override
   protected int getRecordSize() {
      return 36;
   }

   @Override
   protected int getBufferSize() {
      return 20;
   }

   @Override
   protected int getFilterOffset() {
      return 16;
   }

   @Override
   protected int getValueOffset() {
      return 8;
   }

   @Override
   protected int getOffsetPosition() {
      return 32;
   }

   @Override
   protected int getSecondaryOffset() {
      return 34;
   }

   @Override
   protected int getTrailerOffset() {
      return 26;
   }

   @Override
   protected int getPayloadOffset() {
      return 14;
   }
}
