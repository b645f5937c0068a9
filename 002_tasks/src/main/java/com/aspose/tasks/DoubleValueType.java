package com.aspose.tasks;

class DoubleValueType extends Function {
	public DoubleValueType(String text, double value1) {
		super(26, text);
		value = value1;
	}

	@Override
	public Function copy() {
		return new DoubleValueType(getText(), value);
	}

	private final double value;

	@Override
	public Object getValue() {
		return Double.valueOf(value);
	}
}
