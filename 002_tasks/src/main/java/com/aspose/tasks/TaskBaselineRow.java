/*
 * Integer-keyed field container for one baseline row's values, bound to ExtendedFieldEnum.
 */
package com.aspose.tasks;

class TaskBaselineRow extends FieldContainer<Integer, TaskBaselineRow>
{
	TaskBaselineRow()
	{
		super(ExtendedFieldEnum.class, TaskBaselineRow.class);
	}
}
