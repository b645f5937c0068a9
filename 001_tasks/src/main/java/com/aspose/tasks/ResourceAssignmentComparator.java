/*
 * Orders resource assignments by their UID, placing null before any assignment and treating two
 * nulls as equal.
 */
package com.aspose.tasks;

import java.util.Comparator;

class ResourceAssignmentComparator implements Comparator {
   public final int compareByUid(ResourceAssignment first, ResourceAssignment second) {
      if (first == null && second == null) {
         return 0;
      } else if (first == null) {
         return -1;
      } else if (second == null) {
         return 1;
      } else {
         int firstUid = first.get(Asn.UID.Clone()).intValue();
         int secondUid = second.get(Asn.UID.Clone()).intValue();
         // Explicit comparisons instead of subtracting the UIDs avoid int overflow for widely
         // separated values.
         if (firstUid > secondUid) {
            return 1;
         } else {
            return firstUid < secondUid ? -1 : 0;
         }
      }
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareByUid((ResourceAssignment)first, (ResourceAssignment)second);
   }
}
