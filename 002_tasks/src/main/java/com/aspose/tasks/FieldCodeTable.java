package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class FieldCodeTable
{
	/** 
	 Gets the code at offset 17 of the given group's block of six codes.
	 
	 @param fieldGroup The group number, 0 to 10.
	 @return The code for the given group; 5 for group 0; otherwise, -1.
	*/
	static byte toCodeAt17(int fieldGroup)
	{
		if (fieldGroup == 0)
		{
            return 5;
		}
		if (fieldGroup < 1 || fieldGroup > 10)
		{
            return (byte) -1;
		}
		return (byte) (17 + (byte)((fieldGroup - 1) * 6));
	}

	/** 
	 Gets the code at offset 16 of the given group's block of six codes.
	 
	 @param fieldGroup The group number, 0 to 10.
	 @return The code for the given group; 4 for group 0; otherwise, -1.
	*/
	static byte toCodeAt16(int fieldGroup)
	{
		if (fieldGroup == 0)
		{
            return 4;
		}
		if (fieldGroup < 1 || fieldGroup > 10)
		{
            return (byte) -1;
		}
		return (byte) (16 + (byte)((fieldGroup - 1) * 6));
	}

	/** 
	 Gets the group for a code produced by {@link #toCodeAt16(int)}.
	 
	 @param fieldTypeCode The code to look up.
	 @return The group for the given code, or -1 if the code is not such a code.
	*/
	static int groupOfCodeAt16(byte fieldTypeCode)
	{
		if (fieldTypeCode == 0x04)
		{
            return 0;
		}
		int offset = fieldTypeCode - 16;
		int[] remainder = { 0 };
		int result = MathHelper.divRem(offset, 6, remainder);
		if (offset >= 0 && remainder[0] == 0 && result < 10)
		{
			return result + 1;
		}
		return -1;
	}

	/** 
	 Gets the group for a code at an odd offset (17, 19 or 21) of a block, or 5, 8 or 10 for group 0.
	 
	 @param constructionCode The code to look up.
	 @return The group for the given code, or -1 if the code is out of range.
	*/
	static int groupOfOddSlotCode(byte constructionCode)
	{
		if (constructionCode == 5 || constructionCode == 8 || constructionCode == 10)
		{
            return 0;
		}
		if (constructionCode > 75 || constructionCode < 16 || (constructionCode - 1) % 2 != 0)
		{
            return -1;
		}

		return MathHelper.divRem(constructionCode - 17, 6, new int[1]) + 1;
	}

	/** 
	 Gets the group for a code at an even offset (16, 18 or 20) of a block, or 4, 7 or 9 for group 0.
	 
	 @param constructionCode The code to look up.
	 @return The group for the given code, or -1 if the code is out of range.
	*/
	static int groupOfEvenSlotCode(byte constructionCode)
	{
		if (constructionCode == 4 || constructionCode == 7 || constructionCode == 9)
		{
            return 0;
		}
		if (constructionCode > 75 || constructionCode < 16 || constructionCode % 2 != 0)
		{
            return -1;
		}
		return MathHelper.divRem(constructionCode - 16, 6, new int[1]) + 1;
	}

	/** 
	 Gets the code at offset 21 of the given group's block of six codes.
	 
	 @param fieldGroup The group number, 0 to 10.
	 @return The code for the given group; 8 for group 0; otherwise, -1.
	*/
	static byte toCodeAt21(int fieldGroup)
	{
		if (fieldGroup == 0)
		{
            return 8;
		}
		if (fieldGroup < 1 || fieldGroup > 10)
		{
            return (byte) -1;
		}
		return (byte) (21 + (byte)((fieldGroup - 1) * 6));
	}

	/** 
	 Gets the code at offset 20 of the given group's block of six codes.
	 
	 @param fieldGroup The group number, 0 to 10.
	 @return The code for the given group; 7 for group 0; otherwise, -1.
	*/
	static byte toCodeAt20(int fieldGroup)
	{
		if (fieldGroup == 0)
		{
            return 7;
		}
		if (fieldGroup < 1 || fieldGroup > 10)
		{
            return (byte) -1;
		}
		return (byte) (20 + (byte)((fieldGroup - 1) * 6));
	}

	/** 
	 Gets the code at offset 19 of the given group's block of six codes.
	 
	 @param fieldGroup The group number, 0 to 10.
	 @return The code for the given group; 10 for group 0; otherwise, -1.
	*/
	static byte toCodeAt19(int fieldGroup)
	{
		if (fieldGroup == 0)
		{
            return 10;
		}
		if (fieldGroup < 1 || fieldGroup > 10)
		{
            return (byte) -1;
		}
		return (byte) (19 + (byte)((fieldGroup - 1) * 6));
	}

	/** 
	 Gets the code at offset 18 of the given group's block of six codes.
	 
	 @param fieldGroup The group number, 0 to 10.
	 @return The code for the given group; 9 for group 0; otherwise, -1.
	*/
	static byte toCodeAt18(int fieldGroup)
	{
		if (fieldGroup == 0)
		{
            return 9;
		}
		if (fieldGroup < 1 || fieldGroup > 10)
		{
            return (byte) -1;
		}
		return (byte) (18 + (byte)((fieldGroup - 1) * 6));
	}

	static boolean isValidCode(byte fieldTypeCode)
	{
		return (fieldTypeCode >= (byte)4 && (fieldTypeCode <= (byte)75)) && (fieldTypeCode != (byte)6);
	}
}
