/*
 * Folds the formatted text of a run of extended attributes into one value, starting from 0.0 and
 * passing each text to an OperatorToken evaluator along with the definition's CfType.
 */
package com.aspose.tasks;

final class ExtendedAttributeDoubleValue extends AttributeAggregator<Object>
{
    private final OperatorToken converter;

    public ExtendedAttributeDoubleValue(ExtendedAttributeDefinition extendedAttrDef)
    {
        super(Object.class, extendedAttrDef);
        converter = new OperatorToken(6);
    }

    @Override
    protected Object createAccumulator()
    {
        return 0.0;
    }

    @Override
    protected Object accumulate(ExtendedAttribute a, Object acc)
    {
        // Null attributes and attributes without formatted text leave the accumulator unchanged.
        if (a != null && a.getFormattedText() != null)
        {
            acc = converter.evaluate(acc, a.getFormattedText(), definition.getCfType());
        }

        return acc;
    }
}
