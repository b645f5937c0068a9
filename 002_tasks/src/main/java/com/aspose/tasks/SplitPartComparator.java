/*
 * Orders split parts by start date with nulls first, for sorting through the raw Comparator;
 * compare casts both arguments to SplitPart unchecked.
 */
package com.aspose.tasks;

import java.util.Comparator;

class SplitPartComparator implements Comparator {
   public final int compareStart(SplitPart part, SplitPart other) {
      if (part == null && other == null) {
         return 0;
      } else if (part == null) {
         return -1;
      } else if (other == null) {
         return 1;
      } else {
         return part.getStartValue().compareTo(other.getStartValue().copy());
      }
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareStart((SplitPart)first, (SplitPart)second);
   }
}
