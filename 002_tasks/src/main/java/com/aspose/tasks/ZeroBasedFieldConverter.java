/*
 * Number converter bound to a project that parses raw source values through NumericParser: indexes
 * and percents become ints, with percents lowered by one, and duration ticks become doubles.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.Exceptions.NumericParser;

class ZeroBasedFieldConverter extends NumberConverter
{
	public ZeroBasedFieldConverter(Project project)
	{
		super(project);
	}

	@Override
	protected Object toIndex(Type targetType, Object sourceValue)
	{
		return NumericParser.toInt(sourceValue);
	}

	@Override
	protected Object convertPercent(Type targetType, Object sourceValue)
	{
		// Subtracts one after parsing, so a source of 5 yields 4.
		return NumericParser.toInt(sourceValue) - 1;
	}

	@Override
	protected Object toDurationTicks(Type targetType, Object sourceValue)
	{
		return NumericParser.toDouble(sourceValue);
	}

}
