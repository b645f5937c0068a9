/*
 * Holds three independent int values with package-level getters and setters; nothing links or
 * checks them, and each starts at 0 as a Java field default.
 */
package com.aspose.tasks;

class IntTriple2 {
   private int first;
   private int second;
   private int third;

   final int getFirst() {
      return this.first;
   }

   final void setFirst(int value) {
      this.first = value;
   }

   final int getSecond() {
      return this.second;
   }

   final void setSecond(int value) {
      this.second = value;
   }

   final int getThird() {
      return this.third;
   }

   final void setThird(int value) {
      this.third = value;
   }
}
