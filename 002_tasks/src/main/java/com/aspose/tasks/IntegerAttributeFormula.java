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
        return attr != null && attr.getParent().hasChildren() && attr.isNumeric()
                ? total + (TypeUtil.toInt(attr.getNumericStorage(), 15) + 1)
                : total + 1;
    }
}
