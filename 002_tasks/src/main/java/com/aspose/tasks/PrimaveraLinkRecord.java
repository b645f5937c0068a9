/*
 * Field container of integer values keyed by ResourceKind, whose calendar key starts at -1.
 */
package com.aspose.tasks;

class PrimaveraLinkRecord extends FieldContainer<Integer, PrimaveraLinkRecord>
{
	public PrimaveraLinkRecord()
	{
		super(ResourceKind.class, PrimaveraLinkRecord.class);

		this.setByKey(ResourceKeys.calendarKey.Clone(), -1);
	}
}
