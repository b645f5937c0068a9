/*
 * Filters extended field definitions by GUID: check casts each item to ExtendedFieldDefinition and
 * matches when its parsed GUID equals the one parsed from the constructor's text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class GuidCondition implements ICondition {
   private CalendarUid guid = new CalendarUid();

   public GuidCondition(String guidText) {
      this.guid = new CalendarUid(guidText);
   }

   public final boolean matchesGuid(ExtendedFieldDefinition definition) {
      return new CalendarUid(definition.getGuid()).equals(this.guid.copy());
   }

   @Override
   public boolean check(Object item) {
      return this.matchesGuid((ExtendedFieldDefinition)item);
   }
}
