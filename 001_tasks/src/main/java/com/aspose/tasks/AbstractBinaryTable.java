/*
 * Holds two required byte arrays, two integer-keyed maps of ByteSlice entries, and count, offset
 * and length values that subclasses manage through protected accessors. Both public map getters
 * call the prepare hook before returning, so a subclass can fill the maps from the bytes on
 * demand. The base prepare does nothing.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class AbstractBinaryTable {
   private int count;
   private int offset;
   private int length;
   private final byte[] secondBytes;
   private final byte[] firstBytes;
   private GenericDictionary<Integer, ByteSlice> primary;
   private final GenericDictionary<Integer, ByteSlice> secondary;

   /**
    * A null array in either position throws ArgumentNullException before any field is assigned.
    * Both maps start out empty.
    */
   protected AbstractBinaryTable(byte[] firstBytes, byte[] secondBytes) {
      if (firstBytes == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else if (secondBytes == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         this.secondBytes = secondBytes;
         this.firstBytes = firstBytes;
         // The primary map is written through its setter because the field is not final, so
         // subclasses can later swap in a whole new map.
         this.setPrimary(new Dictionary<>());
         this.secondary = new Dictionary<>();
      }
   }

   /**
    * Runs on every getPrimary and getSecondary call, so an override must cope with being called
    * many times.
    */
   protected void prepare() {
   }

   public final GenericDictionary<Integer, ByteSlice> getPrimary() {
      this.prepare();
      return this.primary;
   }

   protected final void setPrimary(GenericDictionary<Integer, ByteSlice> value) {
      this.primary = value;
   }

   protected final byte[] getSecondBytes() {
      return this.secondBytes;
   }

   protected final int getCount() {
      return this.count;
   }

   protected final void setCount(int value) {
      this.count = value;
   }

   protected final byte[] getFirstBytes() {
      return this.firstBytes;
   }

   public final GenericDictionary<Integer, ByteSlice> getSecondary() {
      this.prepare();
      return this.secondary;
   }

   protected final int getOffset() {
      return this.offset;
   }

   protected final void setOffset(int value) {
      this.offset = value;
   }

   protected final int getLength() {
      return this.length;
   }

   protected final void setLength(int value) {
      this.length = value;
   }
}
