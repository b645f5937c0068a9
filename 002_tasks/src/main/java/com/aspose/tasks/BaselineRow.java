/*
 * Declares an Integer-keyed field container built from TaskTypeRegistry and its own class.
 */
package com.aspose.tasks;

class BaselineRow extends FieldContainer<Integer, BaselineRow>
{
	BaselineRow()
	{
		super(TaskTypeRegistry.class, BaselineRow.class);
	}
}
