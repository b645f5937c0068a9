/*
 * Holds the timephased data of a single resource assignment, which the constructors require to be
 * non-null. Each inserted item is stamped with the assignment's UID before the base collection
 * stores it. An inserted item reporting a modification sets the assignment's work contour to 8 and
 * recomputes its peak units.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceAssignmentTimephasedCollection extends TimephasedDataCollection {
   private ResourceAssignment resourceAssignment;
   private final PeakUnitsCalculator changeTracker = new PeakUnitsCalculator();

   ResourceAssignmentTimephasedCollection(ResourceAssignment assignment, Collection2<TimephasedData> items) {
      super(items);
      this.setAssignment(assignment);
   }

   ResourceAssignmentTimephasedCollection(ResourceAssignment assignment) {
      this(assignment, new ItemList());
   }

   @Override
   void insert(TimephasedData data, boolean flag) {
      if (data == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      } else {
         // Stamping happens before the base insert, so the stored item already carries its owning
         // assignment's UID.
         data.setUid((Integer)this.resourceAssignment.getTypedAttribute(Integer.class, Asn.UID.Clone()));
         super.insert(data, flag);
         // Unmodified items leave the contour and peak units untouched.
         if (data.isModified()) {
            this.resourceAssignment.setWorkContour(8);
            PeakUnitsCalculator.setPeakUnits(this.resourceAssignment);
         }

      }
   }

   private void setAssignment(ResourceAssignment assignment) {
      if (assignment == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         this.resourceAssignment = assignment;
      }
   }
}
