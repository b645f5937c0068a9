package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.runtime.EnumLookup;
import com.aspose.tasks.private_.runtime.IndexUtil;

abstract class BaselineTableBase extends com.aspose.tasks.ExportTable
{
	protected BaselineTableBase(com.aspose.tasks.Project project)
	{
		super(project);

		this.setColumns(new ItemList<String>());
		this.getColumns().addItem(ByteArrays.decode(new byte[]{}));
		this.getColumns().addItem(ByteArrays.decode(new byte[]{}));
		this.getColumns().addItem(ByteArrays.decode(new byte[]{}));
		this.getColumns().addItem(ByteArrays.decode(new byte[]{}));
		this.getColumns().addItem(ByteArrays.decode(new byte[]{}));
	}

	protected final ItemList<String> fillBaselineRow(ItemList<String> vr, Baseline baseline)
	{
		vr.addItem(EnumLookup.getName(BaselineType.class, baseline.getBaselineNumber(), ByteArrays.decode(new byte[]{})));
		vr.addItem(baseline.getWork().toString());
		vr.addItem(ProjectFieldFormatter.format(baseline.getDateValue().toDate(), getSettings()));
		vr.addItem(IndexUtil.format(baseline.getBcws(), CharsetProvider.getDefault()));
		vr.addItem(IndexUtil.format(baseline.getBcwp(), CharsetProvider.getDefault()));

		return vr;
	}
}
