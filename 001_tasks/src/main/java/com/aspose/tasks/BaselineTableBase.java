/*
 * Builds a baseline table. The constructor fills a header with five entries, and fillBaselineRow
 * appends one five-cell row per baseline. Cells go in the same column order as the header, so
 * subclasses match each header entry to a row cell by position.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.collections.ItemList;

abstract class BaselineTableBase extends BaseSettingsBlock
{
	protected BaselineTableBase(com.aspose.tasks.Project project)
	{
		super(project);

		this.setHeader(new ItemList<String>());
		this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
		this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
		this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
		this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
		this.getHeader().addItem(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Appends to vr and returns that same list. Cells follow header order: the baseline number
	 * formatted as a BaselineType name, then work, then cost, then BCWS and BCWP. The last two are
	 * rendered in the current culture, so their text depends on the culture setting.
	 */
	protected final ItemList<String> fillBaselineRow(ItemList<String> vr, Baseline baseline)
	{
		vr.addItem(EnumHelper.format(BaselineType.class, baseline.getBaselineNumber(), StringDecoder.decode(new byte[]{})));
		vr.addItem(baseline.getWork().toString());
		vr.addItem(ProjectFieldFormatter.formatText(baseline.copyCostValue().copy(), getHeaderText()));
		vr.addItem(NumericParser.toText(baseline.getBcws(), CultureInfo.getCurrentCulture()));
		vr.addItem(NumericParser.toText(baseline.getBcwp(), CultureInfo.getCurrentCulture()));

		return vr;
	}
}
