/*
 * Adds one per extended attribute to a running Integer, plus the attribute's parsed text when it
 * is numeric and its row has children.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class IndexCounter extends TaskFieldAggregator<Integer> {
	public IndexCounter(ExtendedAttributeDefinition taskField) {
		super(Integer.class, taskField);
	}

	@Override
	protected Integer accumulate(ExtendedAttribute extastring, Integer currentValue) {
		if (extastring != null && extastring.getRow().hasChildren()) {
			if (extastring.isNumericType()) {
				return currentValue + TypeUtil.toInt(extastring.getFormattedText(), 15) + 1;
			}
		}

		return currentValue + 1;
	}
}
