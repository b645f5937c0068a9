/*
 * A field container whose fields are keyed by ColumnKind entries.
 */
package com.aspose.tasks;

class ColumnValue extends FieldContainer<Integer, ColumnValue>
{
	ColumnValue()
	{
		super(ColumnKind.class, ColumnValue.class);
	}
}
