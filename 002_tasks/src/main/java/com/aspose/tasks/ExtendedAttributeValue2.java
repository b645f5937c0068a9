/*
 * Folds extended attribute values into one result starting from 0.0. Each attribute's formatted
 * text is applied to the running value by an OperatorToken built with 6, together with the
 * definition's cf type. A null attribute or null text leaves the value unchanged.
 */
package com.aspose.tasks;

final class ExtendedAttributeValue2 extends ExtendedAttributeAggregate<Object>
{
	private final OperatorToken formatter;
	@Override
protected Object createDefault() {
	return 0.0;
}
	@Override
protected Object combine(ExtendedAttribute extendedAttribute, Object obj) {
	if (extendedAttribute == null) {
		return obj;
	}
	final String value = extendedAttribute.getFormattedText();
	return (value != null) ? formatter.evaluate(obj, value, definition.getCfType()) : obj;
}
	public ExtendedAttributeValue2(final ExtendedAttributeDefinition extendedAttributeDefinition) {
		super(Object.class, extendedAttributeDefinition);
		formatter = new OperatorToken(6);
	}
}
