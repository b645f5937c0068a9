/*
 * Sets fixed column and row counts and offsets, plus a new FieldMappingTable writer. Then, when
 * the project settings are a TaskFieldMapping that reports itself available, it writes its fields
 * into that writer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ColumnLayoutView extends ResourceAssignmentWriter
{
	ColumnLayoutView(Project project, StorageEntry dir)
	{
		super(project, dir);
	}

	@Override
	protected void getCachedHelper()
	{
		setColumnCount(34);
		setRowCount(142);
		setColumnOffset(53);
		setRowOffset(48);
		setWriter(new FieldMappingTable());

		TaskFieldMapping rle = TypeUtil.as(getProject().getSettings(), TaskFieldMapping.class);
		if (rle != null && rle.isAvailable())
		{
			rle.writeFields(getWriter(), null);
		}
	}
}
