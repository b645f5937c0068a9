/*
 * An immutable set of seven integers (code, type, flags, width, height, offset, count) read from
 * an IntKeyMap at construction; every setter is private, so the values are fixed once built.
 */
package com.aspose.tasks;

final class RecordHeader {
   private int code;
   private int type;
   private int flags;
   private int width;
   private int height;
   private int offset;
   private int count;

   /**
    * Each field is looked up under its own fixed key with getValueChecked. The map is only read,
    * not kept.
    */
   public RecordHeader(IntKeyMap values) {
      this.setWidth(values.getValueChecked(255852593));
      this.setType(values.getValueChecked(255852594));
      this.setOffset(values.getValueChecked(255852595));
      this.setCode(values.getValueChecked(255852688));
      this.setCount(values.getValueChecked(255852631));
      this.setFlags(values.getValueChecked(255852694));
      this.setHeight(values.getValueChecked(255852615));
   }

   public final int getCode() {
      return this.code;
   }

   private void setCode(int code) {
      this.code = code;
   }

   public final int getType() {
      return this.type;
   }

   private void setType(int type) {
      this.type = type;
   }

   public final int getFlags() {
      return this.flags;
   }

   private void setFlags(int flags) {
      this.flags = flags;
   }

   public final int getWidth() {
      return this.width;
   }

   private void setWidth(int width) {
      this.width = width;
   }

   public final int getHeight() {
      return this.height;
   }

   private void setHeight(int height) {
      this.height = height;
   }

   public final int getOffset() {
      return this.offset;
   }

   private void setOffset(int offset) {
      this.offset = offset;
   }

   public final int getCount() {
      return this.count;
   }

   private void setCount(int count) {
      this.count = count;
   }
}
