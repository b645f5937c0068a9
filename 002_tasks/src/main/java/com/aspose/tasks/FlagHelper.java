/*
 * Static helpers for integer codes. They place an int's four bytes, most significant first, at
 * indexes 12 to 15 of a CalendarUid buffer, count the bytes needed for a number of bits, and set
 * or clear flag 0x200000. They also decide whether an attribute code has a value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class FlagHelper
{
	static CalendarUid fromIntAsBytes(int value)
	{
		byte[] bytes = {};

		bytes[12] = (byte)((value & 0xFF000000L) >> 24);
		bytes[13] = (byte)((value & 0xFF0000L) >> 16);
		bytes[14] = (byte)((value & 0xFF00L) >> 8);
		bytes[15] = (byte)(value & 0xFFL);

		return new CalendarUid(bytes);
	}

	/**
	 * Rounds up to whole bytes: 16 bits gives 2, 17 bits gives 2 plus 1 for the remainder, so 3,
	 * and 0 gives 0.
	 */
	static int bytesForBits(int bitNum)
	{
		if (bitNum == 0)
			return 0;

		int byteNum = bitNum / 8;
		if (bitNum % 8 != 0)
			byteNum++;

		return byteNum;
	}

	// Sets or clears bit 0x200000 depending on the high bit of the low 16 bits
	static int adjustFlagBit(int flagBit)
	{
		if ((flagBit & 0xFFFF & 0xFFFF & 0xFFFF) < 32768)
			flagBit = flagBit & (~0x00200000);
		else
			flagBit = flagBit | 0x00200000;

		return flagBit;
	}

	static boolean hasFieldValue(int typeCode, int attrCode)
	{
		// A code whose low 16 bits are all set counts as having a value without the type check
		// being consulted.
		if (isUnsetMarker(attrCode))
			return true;

		return TypeCodeValidator.isValidForKind(typeCode, attrCode);
	}

	static boolean isUnsetMarker(int attrCode)
	{
		int attr = attrCode & 0xFFFF & 0xFFFF;
		// The low 16 bits can be at most 65535, so this is true only when they equal 0xFFFF:
		// 0x1FFFF gives true, 0xFFFE gives false.
		return (attr & 0xFFFF) >= 32768 && (attr & 0xFFFF) >= 65535;
	}
}
