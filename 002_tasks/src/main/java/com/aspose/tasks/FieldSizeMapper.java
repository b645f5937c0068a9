/*
 * Static lookups over integer type codes: isSized picks the codes with a fixed size, getMaxSize
 * returns that size, and toFieldType translates between two code sets.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class FieldSizeMapper {
	/**
	 * Codes that isSized rejects, such as 0, get Integer.MAX_VALUE, meaning no size limit.
	 */
	static int getMaxSize(int fieldType) {
		if (isSized(fieldType)) {
			switch (fieldType) {
			case 5: {
				return 8;
			}
			case 72: {
				return 16;
			}
			case 3:
			case 4:
			case 19: {
				return 4;
			}
			case 2:
			case 11:
			case 18: {
				return 2;
			}
			case 8: {
				break;
			}
			}
			return Integer.MAX_VALUE;
		}
		return Integer.MAX_VALUE;
	}

	static int toFieldType(int fieldType) {
		switch (fieldType) {
		case 8: {
			return 8;
		}
		case 5: {
			return 11;
		}
		case 3: {
			return 29;
		}
		case 2:
		case 4:
		case 7: {
			return 19;
		}
		case 1:
		case 6: {
			return 5;
		}
		// Any code other than 1 to 8 raises ProjectOnlineException.
		default: {
			throw new ProjectOnlineException(
					StringUtil.concat(new String[] {}));
		}
		}
	}

	static boolean isSized(int fieldType) {
		switch (fieldType) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 11:
		case 19:
		case 18:
		case 72: {
			return true;
		}
		case 0:
		case 8:
		case 29: {
			return false;
		}
		default: {
			return false;
		}
		}
	}
}
