/*
 * Fills a Baseline from one parsed table row. The context's token list gives the column names in
 * row order. Each token is looked up in a fixed table of five column codes, and the matching cell
 * is parsed into one Baseline property.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

abstract class BaselineRowReader extends ProjectContextBase
{
	private static final NameTable columnCodes = new NameTable(

			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), 
			StringDecoder.decode(new byte[] {}));

	protected BaselineRowReader(Project project, LocalizedStringTable table)
	{
		super(project, table);
	}

	protected final void readBaselineRow(Baseline baseline, com.aspose.tasks.private_.collections.ItemList<String> row)
	{
		// Tokens and row cells are paired by position, so the row needs at least as many cells as
		// there are tokens. A token whose index matches no case is skipped and its cell is
		// ignored.
		for (int i = 0; i < this.getContext().getTokens().size(); i++)
		{
			switch (columnCodes.indexOf((String) this.getContext().getTokens().get(i)))
			{
				case 0:

					baseline.setBaselineNumber(TaskExtendedAttributeParser.parseSequenceCode(row.get(i)));
					break;

				case 1:

					baseline.setWork(TaskExtendedAttributeParser.createDuration(this.getProject(), row.get(i)).Clone());
					break;

				case 2:

					baseline.setCostValue(TaskExtendedAttributeParser.parseCost(row.get(i)).copy());
					break;

				case 3:

					baseline.setBcws(TaskExtendedAttributeParser.parseNumber(row.get(i)));
					break;

				case 4:

					baseline.setBcwp(TaskExtendedAttributeParser.parseNumber(row.get(i)));
					break;
			}

		}

	}
}
