/*
 * Holds an index, a level and a label for a style; the level can be set but is not read back here.
 */
package com.aspose.tasks;

final class StyleIdentity {
   private int index;
   private int level;
   private String label;

   final int getIndex() {
      return this.index;
   }

   final void setIndex(int index) {
      this.index = index;
   }

   final void setLevel(int level) {
      this.level = level;
   }

   final String getLabel() {
      return this.label;
   }

   final void setLabel(String label) {
      this.label = label;
   }
}
