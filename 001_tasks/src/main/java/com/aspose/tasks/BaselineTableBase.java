package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;

abstract class BaselineTableBase extends com.aspose.tasks.ExportTable
{
	protected BaselineTableBase(com.aspose.tasks.Project project)
	{
		super(project);

		this.setColumns(new ItemList<String>());
		this.getColumns().addItem(StringDecoder.decode(new byte[]{}));
		this.getColumns().addItem(StringDecoder.decode(new byte[]{}));
		this.getColumns().addItem(StringDecoder.decode(new byte[]{}));
		this.getColumns().addItem(StringDecoder.decode(new byte[]{}));
		this.getColumns().addItem(StringDecoder.decode(new byte[]{}));
	}

	protected final ItemList<String> fillBaselineRow(ItemList<String> vr, Baseline baseline)
	{
		vr.addItem(EnumHelper.format(BaselineType.class, baseline.getBaselineNumber(), StringDecoder.decode(new byte[]{})));
		vr.addItem(baseline.getWork().toString());
		vr.addItem(ProjectFieldFormatter.format(baseline.getDateValue().toDate(), getSettings()));
		vr.addItem(NumericParser.toText(baseline.getBcws(), CultureInfo.getCurrentCulture()));
		vr.addItem(NumericParser.toText(baseline.getBcwp(), CultureInfo.getCurrentCulture()));

		return vr;
	}
}
