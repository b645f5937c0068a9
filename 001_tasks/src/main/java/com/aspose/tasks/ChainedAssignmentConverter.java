/*
 * Applies every converter in the owner's list to the assignment in order, but keeps only the last
 * one's text; earlier results are dropped, and an empty list yields null.
 */
package com.aspose.tasks;

import java.util.Iterator;

class ChainedAssignmentConverter extends AssignmentToColumnTextConverter {
   final ColumnConverterList<AssignmentToColumnTextConverter> owner;

   ChainedAssignmentConverter(ColumnConverterList<AssignmentToColumnTextConverter> owner) {
      this.owner = owner;
   }

   @Override
   public String invoke(ResourceAssignment assn) {
      String text = null;

      AssignmentToColumnTextConverter converter;
      // The update clause runs after the body, so each converter is invoked right after it is
      // fetched.
      for(Iterator iterator = this.owner.converters.iterator(); iterator.hasNext(); text = converter.invoke(assn)) {
         converter = (AssignmentToColumnTextConverter)iterator.next();
      }

      return text;
   }
}
