/*
 * Builds numeric filter terms through static factories, each fixing a kind code for FilterTerm and
 * setting only the fields that kind needs: a value, a value with a reference, or a reference with
 * a start-end range. The kind-taking constructor is private, so other classes must use the
 * factories or the no-argument constructor.
 */
package com.aspose.tasks.private_.filter;

class NumericTerm extends FilterTerm {
   NumericTerm() {
   }

   private NumericTerm(String name, int kind) {
      super(name, kind);
   }

   static NumericTerm createWithValue(String name, int value) {
      NumericTerm term = new NumericTerm(name, 4);
      term.setValue(value);
      return term;
   }

   static NumericTerm createWithRef(String name, FilterReference reference, int value) {
      NumericTerm term = new NumericTerm(name, 5);
      term.setValue(value);
      term.setReference(reference);
      return term;
   }

   static NumericTerm createSimple(String name) {
      return new NumericTerm(name, 3);
   }

   static NumericTerm createRanged(String name, FilterReference reference, long start, long end) {
      NumericTerm term = new NumericTerm(name, 7);
      term.setReference(reference);
      term.setStart(start);
      term.setEnd(end);
      return term;
   }

   static NumericTerm createAlt(String name) {
      return new NumericTerm(name, 6);
   }
}
