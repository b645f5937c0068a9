/*
 * A FieldType whose codes and items come from the handler that TypeHandlerRegistry returns for its
 * type id, looked up once in the constructor. loadItem wraps the handler's CustomFieldInfo in a
 * TiffField, or returns null when the handler has none.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class ProjectViewSource extends FieldType
{
	private final ItemType calculator;

	ProjectViewSource(int typeId, CalendarUid entry)
	{
		super(typeId, entry.copy());
		calculator = TypeHandlerRegistry.getInstance().findHandler(typeId);
	}

	@Override
	int resolveCode()
	{
		return calculator.getKind();
	}

	@Override
	int computeCode()
	{
		return calculator.computeKind();
	}

	@Override
	TiffField loadItem(int value) throws Exception
	{
		CustomFieldInfo info = calculator.readItem(value);
		return info == null ? null : new TiffField(info.getFieldType(), info.getLength(), info.getOffset(), info.getName());
	}
}
