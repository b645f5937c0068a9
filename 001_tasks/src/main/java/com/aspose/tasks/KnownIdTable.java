/*
 * Supplies one shared IndexTables, built once from three fixed ids and two empty arrays.
 */
package com.aspose.tasks;

class KnownIdTable {
   private static final IndexTables KNOWN_IDS;

   public static IndexTables getKnownIds() {
      return KNOWN_IDS;
   }

   static {
      KNOWN_IDS = new IndexTables(new int[]{188744823, 188744825, 188743766}, new int[0], new int[0]);
   }
}
