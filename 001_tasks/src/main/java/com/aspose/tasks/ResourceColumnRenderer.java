/*
 * Supplies cell text for resource rows by casting the column to ResourceViewColumn and asking it
 * for the resource's text.
 */
package com.aspose.tasks;

final class ResourceColumnRenderer extends ColumnSizer
{
	public ResourceColumnRenderer(StyleResolver styleResolver, TextStyle textStyle)
	{
		super(styleResolver, textStyle);
	}

	@Override
	protected String cellText(ViewColumn column, Resource resource)
	{
		return ((ResourceViewColumn)column).getColumnText(resource);
	}
}
