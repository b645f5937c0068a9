package com.aspose.tasks;

class CompositeColumnTextConverter extends ResourceToColumnTextConverter
{
	final ResourceViewColumn$1 column;
	
	CompositeColumnTextConverter(ResourceViewColumn$1 column)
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
