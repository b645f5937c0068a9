package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class MppFieldTables
{
	private static PrefixedIdValidator primaryHandler = new PrefixedIdValidator();

	private static NumericStringValidator secondaryHandler = new NumericStringValidator();

	/**
	 * This is the same instance as secondaryHandler, so codes 11 and 76 validate like the custom
	 * codes, though isCustomType returns false for them.
	 */
	private static NumericStringValidator fallbackHandler = secondaryHandler;

	/**
	 * Declared after the handler fields so they are already initialized when buildTable runs;
	 * placed earlier, the table would hold nulls.
	 */
	private static StringPredicate[] typeTable = buildTable();

	static ValueAccumulator fromDouble(double value)
	{
		return new ValueAccumulator(TypeUtil.toLong(Double.valueOf(value * 1E7), 14));
	}

	/**
	 * Any index other than -1 outside 0 to 82 makes the array access throw, and codes 0 and 12 to
	 * 15 return null because the table leaves them unset.
	 */
	static StringPredicate getFieldType(byte index)
	{
		// -1 marks an unset field type
		return index == -1 ? null : typeTable[index];
	}

	/**
	 * Entries 1 to 11 and 76 to 82 are set one by one; from 16 to 75, even codes get
	 * primaryHandler and odd codes get secondaryHandler.
	 */
	private static StringPredicate[] buildTable()
	{
		StringPredicate[] result = new StringPredicate[82 + 1];

		result[1] = primaryHandler;
		result[2] = primaryHandler;
		result[3] = primaryHandler;
		result[4] = primaryHandler;
		result[5] = secondaryHandler;
		result[6] = secondaryHandler;
		result[7] = primaryHandler;
		result[8] = secondaryHandler;
		result[9] = primaryHandler;
		result[10] = secondaryHandler;
		result[11] = fallbackHandler;
		result[16] = primaryHandler;
		result[17] = secondaryHandler;
		result[18] = primaryHandler;
		result[19] = secondaryHandler;
		result[20] = primaryHandler;
		result[21] = secondaryHandler;
		result[22] = primaryHandler;
		result[23] = secondaryHandler;
		result[24] = primaryHandler;
		result[25] = secondaryHandler;
		result[26] = primaryHandler;
		result[27] = secondaryHandler;
		result[28] = primaryHandler;
		result[29] = secondaryHandler;
		result[30] = primaryHandler;
		result[31] = secondaryHandler;
		result[32] = primaryHandler;
		result[33] = secondaryHandler;
		result[34] = primaryHandler;
		result[35] = secondaryHandler;
		result[36] = primaryHandler;
		result[37] = secondaryHandler;
		result[38] = primaryHandler;
		result[39] = secondaryHandler;
		result[40] = primaryHandler;
		result[41] = secondaryHandler;
		result[42] = primaryHandler;
		result[43] = secondaryHandler;
		result[44] = primaryHandler;
		result[45] = secondaryHandler;
		result[46] = primaryHandler;
		result[47] = secondaryHandler;
		result[48] = primaryHandler;
		result[49] = secondaryHandler;
		result[50] = primaryHandler;
		result[51] = secondaryHandler;
		result[52] = primaryHandler;
		result[53] = secondaryHandler;
		result[54] = primaryHandler;
		result[55] = secondaryHandler;
		result[56] = primaryHandler;
		result[57] = secondaryHandler;
		result[58] = primaryHandler;
		result[59] = secondaryHandler;
		result[60] = primaryHandler;
		result[61] = secondaryHandler;
		result[62] = primaryHandler;
		result[63] = secondaryHandler;
		result[64] = primaryHandler;
		result[65] = secondaryHandler;
		result[66] = primaryHandler;
		result[67] = secondaryHandler;
		result[68] = primaryHandler;
		result[69] = secondaryHandler;
		result[70] = primaryHandler;
		result[71] = secondaryHandler;
		result[72] = primaryHandler;
		result[73] = secondaryHandler;
		result[74] = primaryHandler;
		result[75] = secondaryHandler;
		result[76] = fallbackHandler;
		result[77] = primaryHandler;
		result[78] = secondaryHandler;
		result[79] = primaryHandler;
		result[80] = secondaryHandler;
		result[81] = primaryHandler;
		result[82] = secondaryHandler;
		return result;
	}

	/**
	 * Example: 17 returns true and 16 returns false; codes 11 and 76 return false despite sharing
	 * the secondary validator.
	 */
	static boolean isCustomType(byte fieldType)
	{
		switch (fieldType)
		{
			case 5:
			case 6:
			case 8:
			case 10:
			case 17:
			case 19:
			case 21:
			case 23:
			case 25:
			case 27:
			case 29:
			case 31:
			case 33:
			case 35:
			case 37:
			case 39:
			case 41:
			case 43:
			case 45:
			case 47:
			case 49:
			case 51:
			case 53:
			case 55:
			case 57:
			case 59:
			case 61:
			case 63:
			case 65:
			case 67:
			case 69:
			case 71:
			case 73:
			case 75:
			case 78:
			case 80:
			case 82:
				return true;
		}
		return false;
	}

	/**
	 * Inverse of fromDouble: divides the tick count by 1E7.
	 */
	static double toDouble(ValueAccumulator value)
	{
		return value.getTicks() / 1E7;
	}
}
