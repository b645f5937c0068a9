/*
 * Rolls one extended attribute up a task tree by walking the given node's children depth first.
 * Each leaf adds one to a count and folds its formatted text into a running value through the
 * subtotal operator. Each child that has children gets a subtree result, which is folded into its
 * parent and also written back into that child's attribute. The final value and count go through
 * the total operator, are converted to current-culture text and are normalized by ValueNormalizer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TaskSummaryCalculator implements ValueExtractor
{
    /**
     * Applied only in buildResult, to the accumulated value, the leaf count and the definition's
     * getCfType result.
     */
    private final OperatorToken totalCalculator;
    
    /**
     * Combines the running value with one more value, for both leaf text and subtree totals.
     */
    private final OperatorToken subtotalCalculator;
    
    private final ExtendedAttributeDefinition attributeDefinition;

    public TaskSummaryCalculator(final ExtendedAttributeDefinition attributeDefinition)
    {
        this.totalCalculator = new OperatorToken(9);
        this.subtotalCalculator = new OperatorToken(6);
        this.attributeDefinition = attributeDefinition;
    }

    @Override
    public final Object extract(final ProjectNode task)
    {
        // The value starts at 0.0 so the first combine has a number to start from; the count
        // starts at 0 as the int field default.
        final Accumulator accumulator = new Accumulator();
        accumulator.setValue(0.0);
        this.accumulate(task, accumulator);
        return this.buildResult(accumulator);
    }

    private Object buildResult(final Accumulator accumulator)
    {
        return ValueNormalizer.normalizeNumber(NumericParser.toText(this.totalCalculator.evaluate(accumulator.getValue(), accumulator.getCount(), this.attributeDefinition.getCfType()), CultureInfo.getCurrentCulture()));
    }

    private void accumulate(final ProjectNode parent, final Accumulator parentAccumulator)
    {
        final Iterator iterator = parent.getItems().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ProjectNode task = (ProjectNode) iterator.next();
                if (task.hasChildren())
                {
                    Accumulator accumulator = new Accumulator();
                    accumulator.setValue(0.0);
                    accumulate(task, accumulator);
                    // Only leaves are counted, so a subtree's count is its leaf total: a summary
                    // child with two leaves plus one direct leaf gives 3.
                    parentAccumulator.setCount(parentAccumulator.getCount() + accumulator.getCount());
                    parentAccumulator.setValue(subtotalCalculator.evaluate(parentAccumulator.getValue(), accumulator.getValue(), attributeDefinition.getCfType()));
                    ExtendedAttribute summaryAttribute = task.getExtendedAttributes().getByFieldId(attributeDefinition.getFieldId());
                    // The summary child's own attribute value is never folded in. It is
                    // overwritten with its subtree result, and deeper summaries were already
                    // written by the recursive call.
                    if (summaryAttribute != null)
                    {
                        summaryAttribute.setValueFromObject(buildResult(accumulator));
                    }
                }
                else
                {
                    // A leaf counts even when its attribute is missing or has no formatted text,
                    // so it raises the count without changing the value.
                    parentAccumulator.setCount(parentAccumulator.getCount() + 1);
                    ExtendedAttribute attribute = task.getExtendedAttributes().getByFieldId(attributeDefinition.getFieldId());
                    if (attribute != null && attribute.getFormattedText() != null)
                    {
                        parentAccumulator.setValue(subtotalCalculator.evaluate(parentAccumulator.getValue(), attribute.getFormattedText(), attributeDefinition.getCfType()));
                    }
                }
            }
        }
        finally
        {
            // Runs even when an operator throws, so a closable iterator is disposed either way.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private static class Accumulator
    {
        private int count;

        public final int getCount()
        {
            return this.count;
        }

        public final void setCount(final int value)
        {
            this.count = value;
        }

        private Object value;

        public final Object getValue()
        {
            return this.value;
        }

        public final void setValue(final Object value)
        {
            this.value = value;
        }
    }
}
