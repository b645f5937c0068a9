package com.aspose.tasks;

/**
 * Configures FilterReader with filter id 1 and a CompoundFileHeaderReader as its criteria parser.
 */
class TarWriterStrategy extends FilterReader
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
