/*
 * Typed value holding a double and its source text, passing type code 26 to TypedValue; copy
 * returns a new instance with the same text and number.
 */
package com.aspose.tasks;

class DoubleValueType extends TypedValue {
	public DoubleValueType(String text, double value1) {
		super(26, text);
		value = value1;
	}

	@Override
	public TypedValue copy() {
		return new DoubleValueType(getText(), value);
	}

	private final double value;

	@Override
	public Object getValue2() {
		return Double.valueOf(value);
	}
}
