/*
 * Computes a group value for one extended attribute definition over the items of a ProjectItem
 * group.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ExtendedAttributeAggregator implements ItemValueExtractor {
    private final ExtendedAttributeDefinition definition;
    private final FormulaOperator averager = new FormulaOperator(9);
    private final FormulaOperator accumulator = new FormulaOperator(6);

    public ExtendedAttributeAggregator(ExtendedAttributeDefinition def) {
        this.definition = def;
    }

    @Override
    public final Object extractValue(ProjectItem group) {
        // value starts at 0.0, and the accumulator operator folds in each matching attribute's
        // display text. count includes every item, so items without the attribute only raise
        // count.
        Object value = 0.0;
        int count = 0;

        Iterator iterator = group.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ProjectItem item = (ProjectItem) iterator.next();
                count++;
                final ExtendedAttribute attr = ListUtils.findFirst(ExtendedAttribute.class, item.getExtendedAttributes(), new FieldIdMatcher(definition.getFieldId()));
                if (attr != null) {
                    value = accumulator.apply(value, attr.getDisplayText(), definition.getCfType());
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // The folded value and the item count go through the second operator. The result is turned
        // into text with the current culture and parsed back by ValueParser.
        return ValueParser.parse(NumericParser.toText(averager.apply(value, Integer.valueOf(count), definition.getCfType()), CultureInfo.getCurrentCulture()));
    }
}
