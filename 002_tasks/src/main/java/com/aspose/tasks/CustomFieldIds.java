package com.aspose.tasks;

class CustomFieldIds {
   private static final ArrayTriple FIELD_IDS;

   static {
      int[] emptyIds = new int[0];
      FIELD_IDS = new ArrayTriple(new int[]{222298139}, new int[]{222298112, 222298137, 222298146}, emptyIds);
   }

   public static ArrayTriple getFieldIds() {
      return FIELD_IDS;
   }
}
