package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumFormatter;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.globalization.CultureInfo;

abstract class BaselineRowWriter extends TableRecord
{
	protected BaselineRowWriter(Project project)
	{
		super(project);
		this.setHeader(new com.aspose.tasks.private_.Collections.Generic.List<String>());
		this.getHeader().addItem(ResourceDecoder.decode(new byte[] {}));
		this.getHeader().addItem(ResourceDecoder.decode(new byte[] {}));
		this.getHeader().addItem(ResourceDecoder.decode(new byte[] {}));
		this.getHeader().addItem(ResourceDecoder.decode(new byte[] {}));
		this.getHeader().addItem(ResourceDecoder.decode(new byte[] {}));
	}

	protected final com.aspose.tasks.private_.Collections.Generic.List<String> fillBaselineRow(
			com.aspose.tasks.private_.Collections.Generic.List<String> row, Baseline baseline)
	{
		row.addItem(
				EnumFormatter.format(BaselineType.class, baseline.getBaselineNumber(), ResourceDecoder.decode(new byte[] {})));
		row.addItem(baseline.getWork().toString());
		row.addItem(ValueFormatter.format(baseline.copyCostValue().getAmount(), this.getName2()));
		row.addItem(NumericParser.format(Double.valueOf(baseline.getBcws()), CultureInfo.getInvariant()));
		row.addItem(NumericParser.format(Double.valueOf(baseline.getBcwp()), CultureInfo.getInvariant()));
		return row;
	}
}
