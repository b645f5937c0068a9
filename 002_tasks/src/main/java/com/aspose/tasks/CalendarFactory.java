/*
 * Factory for ProjectAttributeHelper that returns a new Calendar from the no-argument constructor
 * on every create call.
 */
package com.aspose.tasks;

class CalendarFactory implements ProjectAttributeHelper.IFactory {
   public final Calendar createCalendar(){
      return new Calendar();
   }

   @Override
   public Object create() {
      return this.createCalendar();
   }
}
