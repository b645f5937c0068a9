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
		setBlockType(34);
		setRecordSize(142);
		setHeaderSize(53);
		setItemSize(48);
		setFieldMapping(new FieldMappingTable());

		RecordFieldWriter rle = TypeUtil.as(getContext().getFieldWriter(), RecordFieldWriter.class);
		if (rle != null && rle.hasFields())
		{
			rle.writeTo(getOutputDirectory(), null);
		}
	}
}
