/*
 * Pairs a list of ExportHook items with a SizeF data block. The block passes through copy() in the
 * constructor, setter and getter, while the list is stored and returned as the same reference.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.collection.AssignmentList;

final class FieldListHolder
{
	public FieldListHolder(AssignmentList<ExportHook> pItems, SizeF pDataBlock)
	{
		setItems(pItems);
		setDataBlock(pDataBlock.copy());
	}

	private AssignmentList<ExportHook> items;

	public final AssignmentList<ExportHook> getItems()
	{
		return items;
	}

	private void setItems(AssignmentList<ExportHook> value)
	{
		items = value;
	}

	private SizeF dataBlock = new SizeF();

	public final SizeF getDataBlock()
	{
		return dataBlock.copy();
	}

	private void setDataBlock(SizeF value)
	{
		dataBlock = value.copy();
	}
}
