package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NodeKind;
import com.aspose.tasks.private_.Exceptions.NumericParser;

class ZeroBasedFieldConverter extends ValueConverter2
{
	public ZeroBasedFieldConverter(Project project)
	{
		super(project);
	}

	@Override
	protected Object toIntIncremented(NodeKind targetType, Object sourceValue)
	{
		return NumericParser.toInt(sourceValue);
	}

	@Override
	protected Object toUuid(NodeKind targetType, Object sourceValue)
	{
		return NumericParser.toInt(sourceValue) - 1;
	}

	@Override
	protected Object toDoubleTicks(NodeKind targetType, Object sourceValue)
	{
		return NumericParser.toDouble(sourceValue);
	}

}
