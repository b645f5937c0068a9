/*
 * Runs every converter in the column's list on the same resource, in order, and returns only the
 * last result, or null when the list is empty.
 */
package com.aspose.tasks;

class CompositeColumnTextConverter extends ResourceToColumnTextConverter
{
	final ColumnConverterList<ResourceToColumnTextConverter> column;
	
	CompositeColumnTextConverter(ColumnConverterList<ResourceToColumnTextConverter> column)
	{
		super();
		this.column = column;
	}
	@Override
	public String invoke(Resource resource)
	{
		String result = null;
		
		for (ResourceToColumnTextConverter converter : column.converters)
		{
			result = converter.invoke(resource);
		}
		
		return result;
	}
}
