/*
 * Stores a task's expanded state as a boolean custom field with the inverse meaning, collapsed.
 * matchesKind accepts fields of type 4 with one fixed name. writeCustomField stores true only when
 * the expanded flag is defined and false, so an undefined flag is written as false. writeValue
 * sets expanded to the negation of an incoming Boolean.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class TaskCollapsedHandler implements EntityWriter<Task>
{
	@Override
	public final boolean matchesKind(CustomFieldInfo fieldInfo)
	{
		return fieldInfo.getFieldType() == 4 && StringDecoder.decode(new byte[]{}).equals(fieldInfo.getName());
	}

	@Override
	public final void writeCustomField(Task entity, FieldDescriptorSource src, CustomFieldInfo fieldInfo)
	{
		NullableBool expanded = entity.get(Tsk.IS_EXPANDED.Clone()).Clone();

		// a task is stored as collapsed when it is explicitly not expanded
		src.getValueMap().addItem(fieldInfo.getOffset(), expanded.isDefined() && !expanded.getValue());
	}

	@Override
	public final void writeValue(Task entity, FieldDescriptorSource src, Object value)
	{
		// Values that are not Boolean are ignored and leave the task unchanged.
		if (TypeUtil.isInstance(value, Boolean.class))
			entity.setFlagAttribute(Tsk.IS_EXPANDED.Clone(), !TypeUtil.cast(value, boolean.class).booleanValue());
	}
}
