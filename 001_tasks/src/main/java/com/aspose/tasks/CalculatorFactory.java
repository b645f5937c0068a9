/*
 * Supplies a FixedRecordLayout as the criteria parser in place of the DefaultFactory one.
 */
package com.aspose.tasks;

class CalculatorFactory extends DefaultFactory {
	@Override
	protected FilterCriteriaBuilder getCriteriaParser() {
		return new FixedRecordLayout();
	}
}
