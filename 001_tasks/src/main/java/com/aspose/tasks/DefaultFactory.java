package com.aspose.tasks;

class DefaultFactory extends FilterReader
{
	@Override
	protected FilterParser getCriteriaParser()
	{
		return new RecordLayout();
	}

	@Override
	protected int getFilterId()
	{
		return 0x06;
	}
}
