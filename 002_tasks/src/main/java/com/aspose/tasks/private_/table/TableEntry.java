/*
 * Directory record for one table: its tag, checksum, offset and size, each value with a presence
 * flag. The four-argument constructor marks every value as present. The two-argument form, which
 * EntryBuilder.onBuilt uses, has only tag and size. Equality and hashing look at the tag alone,
 * and the two shared comparators sort entries by offset or by tag.
 */
package com.aspose.tasks.private_.table;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.tags.TableTags;

import java.util.Comparator;

public class TableEntry {

   private int tag;
   private int offset;
   private boolean hasOffset;
   private int size;
   private boolean hasSize;
   private long checksum;

   private boolean hasChecksum;

   public static ByOffsetComparator byOffset = new ByOffsetComparator();

   public static ByTagComparator byTag = new ByTagComparator();

   public static class ByOffsetComparator implements Comparator {

      /**
       * Negative when left has the smaller offset; every size-only entry has offset 0, so they all
       * compare equal.
       */
      public int compareEntries(TableEntry left, TableEntry right) {
         return left.offset - right.offset;
      }

      @Override
      public int compare(Object left, Object right) {
         return compareEntries((TableEntry)left, (TableEntry)right);
      }

   }

   public static class ByTagComparator implements Comparator {

      public int compareEntries(TableEntry left, TableEntry right) {
         return left.tag - right.tag;
      }

      @Override
      public int compare(Object left, Object right) {
         return compareEntries((TableEntry)left, (TableEntry)right);
      }

   }

   public TableEntry(int type, long checksum, int offset, int size) {
      this.tag = type;
      this.checksum = checksum;
      this.hasChecksum = true;
      this.offset = offset;
      this.hasOffset = true;
      this.size = size;
      this.hasSize = true;
   }

   /**
    * Checksum and offset stay 0 and are flagged as absent.
    */
   public TableEntry(int tag, int size) {
      this.tag = tag;
      this.checksum = 0;
      this.hasChecksum = false;
      this.offset = 0;
      this.hasOffset = false;
      this.size = size;
      this.hasSize = true;
   }

   /**
    * A null argument gives false; only tags are compared, never sizes or offsets.
    */
   public boolean sameTag(TableEntry other) {
      if (ObjectEquality.referenceEquals(null, other))
         return false;
      if (ObjectEquality.referenceEquals(this, other))
         return true;
      return other.tag == this.tag;
   }

   @Override
   public boolean equals(Object other) {
      if (ObjectEquality.referenceEquals(null, other))
         return false;
      if (ObjectEquality.referenceEquals(this, other))
         return true;
      // The other object's type must match TableEntry as these helpers report it before the tags
      // are compared.
      if (ObjectEquality.getType(other) != TypeUtil.typeOf(TableEntry.class))
         return false;
      return sameTag((TableEntry)other);
   }

   @Override
   public int hashCode() {
      // Matches equals: two entries with the same tag are equal and hash alike, even when offset,
      // size or checksum differ.
      return this.tag;
   }

   public int getTag() {
      return tag;
   }

   public int getOffset() {
      return offset;
   }

   public int getSize() {
      return size;
   }

   public long getChecksum() {
      return checksum;
   }

   @Override
   public String toString() {
      // Values are printed in hex without the 0x prefix that EntryNode.toString uses.
      TextBuilder sb = new TextBuilder();
      sb.append("[");
      sb.append(TableTags.nameOf(this.tag));
      sb.append(", ");
      sb.append(StringUtil.format("{0:x}", new Object[]{this.checksum}));
      sb.append(", ");
      sb.append(StringUtil.format("{0:x}", new Object[]{this.offset}));
      sb.append(", ");
      sb.append(StringUtil.format("{0:x}", new Object[]{this.size}));
      sb.append("]");
      return sb.toString();
   }

}
