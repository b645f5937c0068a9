package com.aspose.tasks;

class FixedDataReader extends com.aspose.tasks.FilterReader
{
	@Override
	protected FilterCriteriaParser getCriteriaParser()
	{
		return new RecordLayout();
	}

    @Override
    protected int getFilterId()
    {
        return 1;
    }
}
