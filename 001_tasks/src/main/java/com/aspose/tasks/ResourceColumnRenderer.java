package com.aspose.tasks;

final class ResourceColumnRenderer extends ColumnWidthCalculator
{
	public ResourceColumnRenderer(StyleResolver styleResolver, TextStyle textStyle)
	{
		super(styleResolver, textStyle);
	}

	@Override
	protected String getCellTextForResource(ViewColumn column, Resource resource)
	{
		return ((ResourceViewColumn)column).getColumnText(resource);
	}
}
