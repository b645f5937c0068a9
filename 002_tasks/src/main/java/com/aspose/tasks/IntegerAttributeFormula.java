/*
 * Integer aggregator over extended attributes. Each attribute adds 1 to the total, plus its
 * numeric value when it is numeric and its row has children; a null attribute adds just 1.
 * Example: total 3 with numeric store 4 gives 8, otherwise 4.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class IntegerAttributeFormula extends AttributeAggregator<Integer>
{
    public IntegerAttributeFormula(ExtendedAttributeDefinition definition)
    {
        super(Integer.class, definition);
    }

    @Override
    protected Integer accumulate(ExtendedAttribute attr, Integer total) {
        return attr != null && attr.getRow().hasChildren() && attr.isNumericType()
                ? total + (TypeUtil.toInt(attr.getNumericStore(), 15) + 1)
                : total + 1;
    }
}
