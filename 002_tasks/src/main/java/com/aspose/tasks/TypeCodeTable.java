/*
 * Maps one-byte type codes to string validators and converts between doubles and tick counts at
 * 10,000,000 ticks per unit. The static initializer creates the shared BlankChecker before it
 * builds the 83-slot table, so the common slots get that checker instead of null. The
 * PrefixedIdValidator is created earlier, by its field initializer. isCommonType lists exactly the
 * codes whose slot holds commonType, so a change to one should be matched in the other.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TypeCodeTable {
	private static BlankChecker commonType;
	private static BlankChecker commonTypeAlias;
	private static PrefixedIdValidator defaultType = new PrefixedIdValidator();

	static ValueAccumulator doubleToTicks(double value) {
		// For example, 1.5 becomes 15,000,000 ticks.
		return new ValueAccumulator(TypeUtil.toLong(1E07 * value, 14));
	}

	static double ticksToDouble(ValueAccumulator ticks) {
		// The inverse of doubleToTicks: 15,000,000 ticks give 1.5.
		return ticks.getTicks() / 1E07;
	}

	/**
	 * True for the 37 codes whose slot is commonType. Codes 11 and 76 get the same checker through
	 * commonTypeAlias, but they return false here.
	 */
	static boolean isCommonType(byte code) {
		boolean result = false;

		switch (code) {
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
				result = true;
				break;
		}

		return result;
	}

	private static StringPredicate[] typeTable;

	private static StringPredicate[] buildTypeTable() {
		// The 83 slots cover codes 0 to 82, and slots 0 and 12 to 15 stay null. Even codes from 16
		// to 74 use defaultType and odd codes from 17 to 75 use commonType; the codes before and
		// after that run are set one by one.
		StringPredicate[] table = new StringPredicate[83];

		table[1] = defaultType;
		table[2] = defaultType;
		table[3] = defaultType;
		table[4] = defaultType;
		table[5] = commonType;
		table[6] = commonType;
		table[7] = defaultType;
		table[8] = commonType;
		table[9] = defaultType;
		table[10] = commonType;
		table[11] = commonTypeAlias;
		table[16] = defaultType;
		table[17] = commonType;
		table[18] = defaultType;
		table[19] = commonType;
		table[20] = defaultType;
		table[21] = commonType;
		table[22] = defaultType;
		table[23] = commonType;
		table[24] = defaultType;
		table[25] = commonType;
		table[26] = defaultType;
		table[27] = commonType;
		table[28] = defaultType;
		table[29] = commonType;
		table[30] = defaultType;
		table[31] = commonType;
		table[32] = defaultType;
		table[33] = commonType;
		table[34] = defaultType;
		table[35] = commonType;
		table[36] = defaultType;
		table[37] = commonType;
		table[38] = defaultType;
		table[39] = commonType;
		table[40] = defaultType;
		table[41] = commonType;
		table[42] = defaultType;
		table[43] = commonType;
		table[44] = defaultType;
		table[45] = commonType;
		table[46] = defaultType;
		table[47] = commonType;
		table[48] = defaultType;
		table[49] = commonType;
		table[50] = defaultType;
		table[51] = commonType;
		table[52] = defaultType;
		table[53] = commonType;
		table[54] = defaultType;
		table[55] = commonType;
		table[56] = defaultType;
		table[57] = commonType;
		table[58] = defaultType;
		table[59] = commonType;
		table[60] = defaultType;
		table[61] = commonType;
		table[62] = defaultType;
		table[63] = commonType;
		table[64] = defaultType;
		table[65] = commonType;
		table[66] = defaultType;
		table[67] = commonType;
		table[68] = defaultType;
		table[69] = commonType;
		table[70] = defaultType;
		table[71] = commonType;
		table[72] = defaultType;
		table[73] = commonType;
		table[74] = defaultType;
		table[75] = commonType;
		table[76] = commonTypeAlias;
		table[77] = defaultType;
		table[78] = commonType;
		table[79] = defaultType;
		table[80] = commonType;
		table[81] = defaultType;
		table[82] = commonType;

		return table;
	}

	static StringPredicate handlerFor(byte code) {
		// 0xFF means no code and gives null. Codes 0 to 82 index the table, and unset slots return
		// null.
		return code == (byte) 0xFF ? null : typeTable[code];
	}

	static {
		// This must run before buildTypeTable, or the commonType slots would be filled with null.
		commonType = new BlankChecker();
		// The alias is the same instance, so slots 11 and 76 share the checker with the common
		// codes.
		commonTypeAlias = commonType;
		typeTable = buildTypeTable();
	}
}
