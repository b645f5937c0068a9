package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.Exceptions.NumericParser;

class ZeroBasedFieldConverter extends ValueConverter2
{
	public ZeroBasedFieldConverter(Project project)
	{
		super(project);
	}

	@Override
	protected Object toIntIncremented(Type targetType, Object sourceValue)
	{
		return NumericParser.toInt(sourceValue);
	}

	@Override
	protected Object toUuid(Type targetType, Object sourceValue)
	{
		return NumericParser.toInt(sourceValue) - 1;
	}

	@Override
	protected Object toDoubleTicks(Type targetType, Object sourceValue)
	{
		return NumericParser.toDouble(sourceValue);
	}

}
