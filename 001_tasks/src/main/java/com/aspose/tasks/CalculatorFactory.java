package com.aspose.tasks;

class CalculatorFactory extends DefaultFactory {
	@Override
	protected FilterParser getCriteriaParser() {
		return new OffsetRecordReader();
	}
}
