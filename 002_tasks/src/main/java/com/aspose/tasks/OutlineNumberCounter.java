/*
 * Combines extended attribute values into an Integer total through combine, which the
 * ExtendedAttributeAggregate base applies for each value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Counts extended attribute values, adding the numeric value of attributes on rows that have children.
 */
final class OutlineNumberCounter
        extends ExtendedAttributeAggregate<Integer> {
    public OutlineNumberCounter(ExtendedAttributeDefinition definition) {
        super(Integer.class, definition);
    }

    @Override
    protected Integer combine(ExtendedAttribute eaValue, Integer oldValue) {
        Integer val;
        // A non-null numeric attribute on a row with children adds 1 plus TypeUtil.toInt of its
        // numeric store. For example, old 4 with a value of 2 gives 7. Every other case adds 1.
        if (eaValue != null && eaValue.getRow().hasChildren()
                && eaValue.isNumericType()) {
            int sectionLevel = TypeUtil.toInt(eaValue.getNumericStore(), 15);
            val = oldValue + (1 + sectionLevel);
        } else {
            val = oldValue + 1;
        }

        return val;
    }
}
