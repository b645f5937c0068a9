/*
 * Passes exactly the extended field definitions that are not marked required-mask-only. `check`
 * casts its argument, so any other type throws `ClassCastException`.
 */
package com.aspose.tasks;

class NotSetCondition implements ICondition {
    public final boolean isNotSet(ExtendedFieldDefinition extendedFieldDefinition) {
        return extendedFieldDefinition.isRequiredMaskOnly()
                ? false
                : true;
    }

    @Override
    public boolean check(Object obj) {
        return isNotSet((ExtendedFieldDefinition) obj);
    }
}
