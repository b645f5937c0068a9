/*
 * Builds a five-column header for baseline rows and appends one baseline's values in that same
 * order: number, work, cost, BCWS and BCWP. Header names and cells are written separately, so
 * adding or reordering a column means changing both the constructor and fillBaselineRow.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.globalization.CultureInfo;

abstract class BaselineRowWriter extends TableRecord
{
	protected BaselineRowWriter(Project project)
	{
		super(project);
		// The header is replaced with a fresh list on each construction, so the five names added
		// below are its only entries.
		this.setHeader(new com.aspose.tasks.private_.collections.ItemList<String>());
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
		this.getHeader().addItem(StringDecoder.decode(new byte[] {}));
	}

	protected final com.aspose.tasks.private_.collections.ItemList<String> fillBaselineRow(
			com.aspose.tasks.private_.collections.ItemList<String> row, Baseline baseline)
	{
		// Cells are appended to the caller's row, not written into a cleared one, and the same
		// list is returned; they land after any entries already there.
		row.addItem(
				EnumHelper.format(BaselineType.class, baseline.getBaselineNumber(), StringDecoder.decode(new byte[] {})));
		row.addItem(baseline.getWork().toString());
		row.addItem(ProjectFieldFormatter.formatText(baseline.copyCostValue().copy(), this.getName2()));
		// Bcws and Bcwp are written with the invariant culture, so the decimal separator does not
		// depend on the machine's locale.
		row.addItem(NumericParser.toText(Double.valueOf(baseline.getBcws()), CultureInfo.getInvariantCulture()));
		row.addItem(NumericParser.toText(Double.valueOf(baseline.getBcwp()), CultureInfo.getInvariantCulture()));
		return row;
	}
}
