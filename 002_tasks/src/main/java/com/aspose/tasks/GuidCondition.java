package com.aspose.tasks;

import com.aspose.tasks.private_.budget.OutRef;

class GuidCondition implements ICondition {
   private OutRef guid = new OutRef();

   public GuidCondition(String guidText) {
      this.guid = new OutRef(guidText);
   }

   public final boolean matchesGuid(ExtendedFieldDefinition definition) {
      return new OutRef(definition.getGuid()).equals(this.guid.copy());
   }

   @Override
   public boolean check(Object item) {
      return this.matchesGuid((ExtendedFieldDefinition)item);
   }
}
