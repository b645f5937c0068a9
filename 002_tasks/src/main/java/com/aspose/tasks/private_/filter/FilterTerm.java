/*
 * Holds a term's name, kind, value, reference and range; only name and kind can come through the
 * constructor, and the package-private setters fill in the rest afterwards.
 */
package com.aspose.tasks.private_.filter;

/**
 * A named term of a given kind, with a value, a reference and a start-end range.
 */
abstract class FilterTerm {
   private String name;
   private int kind;
   private int value;
   private FilterReference reference;
   private long start;
   private long end;

   FilterTerm() {
   }

   FilterTerm(String name, int kind) {
      this.name = name;
      this.kind = kind;
   }

   void setName(String name) {
      this.name = name;
   }

   void setValue(int value) {
      this.value = value;
   }

   void setReference(FilterReference reference) {
      this.reference = reference;
   }

   void setStart(long start) {
      this.start = start;
   }

   void setEnd(long end) {
      this.end = end;
   }
}
