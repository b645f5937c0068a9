/*
 * Overrides three conversions of DurationConverter2 so that each one parses the value as an int.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.ms.System.Type;

class IndexedValueConverter extends DurationConverter2 {
	public IndexedValueConverter(Project project) {
		super(project);
	}

	@Override
	protected Object toInt64(Type entityType, Object value) {
		return NumericParser.toInt(value);
	}

	@Override
	protected Object toTimeSpan(Type entityType, Object value) {
		// The parsed number is shifted down by one, so 5 becomes 4.
		return NumericParser.toInt(value) - 1;
	}

	@Override
	protected Object toIntAlt(Type entityType, Object value) {
		return NumericParser.toInt(value);
	}
}
