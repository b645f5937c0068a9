package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Comparator;

class TimephasedDataComparator implements Comparator
{
	/** 
	 Compare two TimephasedData objects. At first it compares using
	 TimephasedDataType and then using Start field.
	 
	 @return The sign of result defines if first or second objects is greater.
	*/
	public final int compareData(TimephasedData x, TimephasedData y)
	{
		if (x == null && y == null)
		{
			return 0;
		}
		if (x == null)
		{
			return -1;
		}
		if (y == null)
		{
			return 1;
		}
		
		if (x.getTimephasedDataType() != y.getTimephasedDataType())
		{
			return IntParser.compare(x.getTimephasedDataType(), y.getTimephasedDataType());
		}
		
		return x.getStartRaw().compareTo(y.getStartRaw().copy());
	}
	
	@Override
	public int compare(Object x, Object y)
	{
		return compareData((TimephasedData)x, (TimephasedData)y);
	}
}
