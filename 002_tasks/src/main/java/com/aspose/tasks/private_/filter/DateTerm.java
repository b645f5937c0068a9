/*
 * Builds date filter terms on top of FilterTerm. Each constructor or static factory fixes the kind
 * code passed to the superclass and fills only the fields that kind uses: a value with a
 * reference, or a reference with a start and end range.
 */
package com.aspose.tasks.private_.filter;

class DateTerm extends FilterTerm {
   private int variant;

   DateTerm(String name, boolean flag, int value, int variant, FilterReference reference) {
      // A true flag selects kind 9 and a false flag kind 10; the variant argument is kept only in
      // this class's private field.
      super(name, flag?9:10);
      this.setValue(value);
      this.setReference(reference);
      this.variant = variant;
   }

   DateTerm() {
   }

   DateTerm(String name, int kind) {
      super(name, kind);
   }

   static DateTerm createRanged(String name, FilterReference reference, long start, long end) {
      // The ranged form uses kind 16 and carries a reference plus start and end bounds as longs.
      DateTerm term = new DateTerm(name, 16);
      term.setName(name);
      term.setReference(reference);
      term.setStart(start);
      term.setEnd(end);
      return term;
   }

   static DateTerm createSimple(String name) {
      return new DateTerm(name, 8);
   }

   static DateTerm createAlt(String name) {
      return new DateTerm(name, 11);
   }
}
