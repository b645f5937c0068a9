package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ByteStringLookup;

abstract class BaselineRowReader extends ProjectItemBase
{
	private static final ByteStringLookup columnCodes = new ByteStringLookup(

			ResourceDecoder.decode(new byte[] {}),
			ResourceDecoder.decode(new byte[] {}),
			ResourceDecoder.decode(new byte[] {}),
			ResourceDecoder.decode(new byte[] {}), 
			ResourceDecoder.decode(new byte[] {}));

	protected BaselineRowReader(Project project, DelimitedTable table)
	{
		super(project, table);
	}

	protected final void readBaselineRow(Baseline baseline, com.aspose.tasks.private_.Collections.Generic.List<String> row)
	{
		for (int i = 0; i < this.getTable().getColumnNames().size(); i++)
		{
			switch (columnCodes.indexOf((String) this.getTable().getColumnNames().get(i)))
			{
				case 0:

					baseline.setBaselineNumber(TaskExtendedAttributeParser.parseSequenceCode(row.getItem(i)));
					break;

				case 1:

					baseline.setWork(TaskExtendedAttributeParser.createDuration(this.getProject(), row.getItem(i)).Clone());
					break;

				case 2:

					baseline.setCostValue(TaskExtendedAttributeParser.parseCost(row.getItem(i)).getAmount());
					break;

				case 3:

					baseline.setBcws(TaskExtendedAttributeParser.parseNumber(row.getItem(i)));
					break;

				case 4:

					baseline.setBcwp(TaskExtendedAttributeParser.parseNumber(row.getItem(i)));
					break;
			}

		}

	}
}
