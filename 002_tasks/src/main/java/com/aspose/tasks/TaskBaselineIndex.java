/*
 * Declares an Integer-keyed field container built from ConstraintTypeRegistry and its own class.
 */
package com.aspose.tasks;

class TaskBaselineIndex extends FieldContainer<Integer, TaskBaselineIndex>
{
	TaskBaselineIndex()
	{
		super(ConstraintTypeRegistry.class, TaskBaselineIndex.class);
	}
}
