/*
 * Folds the formatted text of extended attributes into a running value that starts at 0.0. An
 * operator token combines each text with the current value according to the definition's custom
 * field type.
 */
package com.aspose.tasks;

final class CustomFieldFormulaConverter extends TaskFieldAggregator<Object>
{
    private final OperatorToken evaluator = new OperatorToken(6);

    public CustomFieldFormulaConverter(ExtendedAttributeDefinition attributeDefinition)
    {
        super(Object.class, attributeDefinition);
    }

    @Override
    protected Object createInitial()
    {
        return 0.0d;
    }

    @Override
    protected Object accumulate(ExtendedAttribute attribute, Object current)
    {
        // Null attributes, and attributes with no formatted text, leave the running value
        // unchanged.
        if (attribute == null)
        {
            return current;
        }
        String fr = attribute.getFormattedText();
        return fr != null ? this.evaluator.evaluate(current, fr, this.attributeDefinition.getCfType()) : current;
    }
}
