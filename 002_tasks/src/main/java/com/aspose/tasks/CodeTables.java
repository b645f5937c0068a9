/*
 * Translates between integer codes and decoded name strings in both directions. lookupName covers
 * codes 1 to 9 and lookupShortName covers codes 1 to 7, and each returns null for any other code.
 * codeFromName finds the name's position in the shared nameTable and maps that position to a code.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class CodeTables {
	/**
	 * Entry order matters here, because codeFromName switches on the position indexOf reports
	 * rather than on the code.
	 */
	private static NameTable nameTable = new NameTable(StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}));

	static String lookupName(int code) {
		switch (code) {
		default: return null;
		case 1:
			return StringDecoder.decode(new byte[]{});
		case 2:
			return StringDecoder.decode(new byte[]{});
		case 3:
			return StringDecoder.decode(new byte[]{});
		case 4:
			return StringDecoder.decode(new byte[]{});
		case 5:
			return StringDecoder.decode(new byte[]{});
		case 6:
			return StringDecoder.decode(new byte[]{});
		case 7:
			return StringDecoder.decode(new byte[]{});
		case 8:
			return StringDecoder.decode(new byte[]{});
		case 9:
			return StringDecoder.decode(new byte[]{});
		}
	}

	static int codeFromName(String name) {
		// The mapping is not position plus one: position 0 gives 9, and positions 4 and 5 give 5
		// and 4. Any position outside 0 to 8 gives 0.
		switch (nameTable.indexOf(name)) {
		default: return 0;
		case 0:
			return 9;
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 5;
		case 5:
			return 4;
		case 6:
			return 6;
		case 7:
			return 7;
		case 8:
			return 8;
		}
	}

	public static String lookupShortName(int code) {
		switch (code) {
		default: return null;
		case 1:
			return StringDecoder.decode(new byte[]{});
		case 2:
			return StringDecoder.decode(new byte[]{});
		case 3:
			return StringDecoder.decode(new byte[]{});
		case 4:
			return StringDecoder.decode(new byte[]{});
		case 5:
			return StringDecoder.decode(new byte[]{});
		case 6:
			return StringDecoder.decode(new byte[]{});
		case 7:
			return StringDecoder.decode(new byte[]{});
		}
	}
}
