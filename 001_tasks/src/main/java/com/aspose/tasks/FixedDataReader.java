/*
 * A filter reader with id 1 whose criteria parser is a CompoundFileHeaderReader.
 */
package com.aspose.tasks;

class FixedDataReader extends com.aspose.tasks.FilterReader
{
	@Override
	protected FilterCriteriaBuilder getCriteriaParser()
	{
		return new CompoundFileHeaderReader();
	}

    @Override
    protected int getFilterId()
    {
        return 1;
    }
}
