/*
 * Totals extended attributes as integers, with each one adding its parsed formatted text or else
 * 1.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

final class AccumulatedValueCounter extends
		TaskFieldAggregator<Integer> {
	public AccumulatedValueCounter(ExtendedAttributeDefinition field) {
		super(Integer.class, field);
	}

	@Override
	protected Integer accumulate(ExtendedAttribute extendedAttribute,
			Integer acc) {
		int i = 0;
		int[] parsedValue = { 0 };
		// A null attribute, a row without children or unparsable text all count as 1.
		boolean wasParsed = extendedAttribute != null
				&& extendedAttribute.getRow().hasChildren()
				&& IntParser.tryParse(extendedAttribute.getFormattedText(),
						parsedValue);
		i = parsedValue[0];

		return acc + (wasParsed ? i : 1);
	}
}
