/*
 * Matches an extended attribute when its field id equals the id given at construction, compared
 * through StringUtil.areEqual; check casts any object to ExtendedAttribute first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class FieldIdCondition implements ICondition {
   private final String expectedFieldId;

   public FieldIdCondition(String expectedFieldId) {
      this.expectedFieldId = expectedFieldId;
   }

   public final boolean matches(ExtendedAttribute attribute) {
      return StringUtil.areEqual(attribute.getFieldId(), this.expectedFieldId);
   }

   @Override
   public boolean check(Object o) {
      return this.matches((ExtendedAttribute)o);
   }
}
