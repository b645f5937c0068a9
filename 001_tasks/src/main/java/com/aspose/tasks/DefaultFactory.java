package com.aspose.tasks;

class DefaultFactory extends FilterReader
{
	@Override
	protected FilterCriteriaParser getCriteriaParser()
	{
		return new RecordLayout();
	}

	@Override
	protected int getFilterId()
	{
		return 0x06;
	}
}
