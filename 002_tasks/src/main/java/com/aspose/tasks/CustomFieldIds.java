/*
 * Exposes one shared IndexTables, built once in a static block from three id arrays, the last of
 * them empty.
 */
package com.aspose.tasks;

class CustomFieldIds {
   private static final IndexTables FIELD_IDS;

   static {
      int[] emptyIds = new int[0];
      FIELD_IDS = new IndexTables(new int[]{222298139}, new int[]{222298112, 222298137, 222298146}, emptyIds);
   }

   public static IndexTables getFieldIds() {
      return FIELD_IDS;
   }
}
