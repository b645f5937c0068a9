/*
 * Group reader whose field id is always 1.
 */
package com.aspose.tasks;

class UnitValueProvider extends GroupReader {
	@Override
	protected int getFieldId() {
		return 1;
	}
}
