/*
 * Gives FilterReader a CompoundFileHeaderReader as criteria parser and filter id 0x06.
 */
package com.aspose.tasks;

class DefaultFactory extends FilterReader
{
	@Override
	protected FilterCriteriaBuilder getCriteriaParser()
	{
		return new CompoundFileHeaderReader();
	}

	@Override
	protected int getFilterId()
	{
		return 0x06;
	}
}
