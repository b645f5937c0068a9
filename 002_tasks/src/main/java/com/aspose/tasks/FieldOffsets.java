package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

/** 
 Offsets of the fields of timephased data.
*/
class FieldOffsets
{
	
	/** 
	 startOffset generates values: 5, 17, 23, 29, 35...
	 
	 @param intervalIndex The interval index. Zero for span, others for timephased intervals.
	*/
	static int startOffset(int intervalIndex)
	{
		if (intervalIndex == 0)
		{
			return 5;
		}
		if (intervalIndex >= 1 && intervalIndex <= 10)
		{
			return 17 + (intervalIndex - 1) * 6;
		}
		return -1;
	}
	
	/** 
	 endOffset generates values: 4, 16, 22, 28, 34...
	 
	 @param intervalIndex The interval index. Zero for span, others for timephased intervals.
	*/
	static int endOffset(int intervalIndex)
	{
		if (intervalIndex == 0)
		{
			return 4;
		}
		if (intervalIndex >= 1 && intervalIndex <= 10)
		{
			return 16 + (intervalIndex - 1) * 6;
		}
		return -1;
	}
	
	/** 
	 oddFieldIndex maps an odd field index to its interval index, -1 if none.
	 
	 @param index The index.
	*/
	static int oddFieldIndex(int index)
	{
		switch (index)
		{
			case 5:
			case 8:
			case 10:
				return  0;
		}
		if (index > 75 || index < 16 || (index - 1) % 2 != 0)
		{
			return  - 1;
		}
		int[] remainder = {0};
		return  MathHelper.divRem(index - 17, 6, remainder) + 1;
	}
	
	/** 
	 evenFieldIndex maps an even field index to its interval index, -1 if none.
	 
	 @param index The index.
	*/
	static int evenFieldIndex(int index)
	{
		switch (index)
		{
			case 4:
			case 7:
			case 9:
				return  0;
		}
		if (index > 75 || index < 16 || index % 2 != 0)
		{
			return  - 1;
		}
		int[] remainder = {0};
		return  MathHelper.divRem(index - 16, 6, remainder) + 1;
	}
	
	static int actualStartOffset(int index)
	{
		if (index == 0)
		{
			return 8;
		}
		if (index >= 1 && index <= 10)
		{
			return 21 + (index - 1) * 6;
		}
		return -1;
	}
	
	static int actualFinishOffset(int index)
	{
		if (index == 0)
		{
			return 7;
		}
		if (index >= 1 && index <= 10)
		{
			return 20 + (index - 1) * 6;
		}
		return -1;
	}
	
	/** 
	 @param index Index of interval, 0 for whole task interval
	*/
	static int costOffset(int index)
	{
		if (index == 0)
		{
			return 10;
		}
		if (index >= 1 && index <= 10)
		{
			return 19 + (index - 1) * 6;
		}
		return -1;
	}
	
	/** 
	 @param index Index of interval, 0 for whole task interval
	*/
	static int workOffset(int index)
	{
		if (index == 0)
		{
			return 9;
		}
		if (index >= 1 && index <= 10)
		{
			return 18 + (index - 1) * 6;
		}
		return -1;
	}
	
	
}
