package com.aspose.tasks;

class CalculatorFactory extends DefaultFactory {
	@Override
	protected FilterCriteriaParser getCriteriaParser() {
		return new OffsetRecordReader();
	}
}
