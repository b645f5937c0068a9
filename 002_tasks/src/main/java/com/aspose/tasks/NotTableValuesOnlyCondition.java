/*
 * Accepts CustomFieldDefinition objects whose isTableValuesOnly is false; check casts its
 * argument, so other types throw ClassCastException.
 */
package com.aspose.tasks;

class NotTableValuesOnlyCondition implements ICondition {
    public final boolean isNotTableValuesOnly(CustomFieldDefinition customField) {
        return (!customField.isTableValuesOnly());
    }

    @Override
    public boolean check(Object o) {
        return isNotTableValuesOnly((CustomFieldDefinition) o);
    }
}
