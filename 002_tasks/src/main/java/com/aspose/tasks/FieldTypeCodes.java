/*
 * Converts between integer codes and a fixed set of named colors through two lookup tables built
 * once at class initialization. codeToFieldType maps codes 0 to 16 to colors, and fieldTypeToCode
 * maps each color's packed ARGB value back to its code. Code 16 is the fallback in both
 * directions: it reads back as an empty color, and any color not in the table is written as 16.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.collections.Dictionary;

class FieldTypeCodes {
	/**
	 * Built before fieldTypeToCode in declaration order; buildKeyMap reads neither field, so the
	 * order carries no dependency.
	 */
	private static final Dictionary<Integer, Color> codeToFieldType = buildCodeMap();
	private static final Dictionary<Long, Integer> fieldTypeToCode = buildKeyMap();

	// Packs the color's ARGB bytes into an unsigned 32-bit lookup key.
	private static long encodeFieldKey(Color fieldType) {
		// Bytes are masked with 0xFF because they are signed; for example A=0xFF, R=0x80, G=0, B=0
		// gives the int 0xFF800000, which is negative, and the final long mask turns its sign
		// extension into the positive key 4286578688.
		byte highByte = fieldType.getA();
		return (((fieldType.getR() & 0xFF) << 16) | ((fieldType.getG() & 0xFF) << 8)
				| (fieldType.getB() & 0xFF) | ((highByte & 0xFF) << 24))
				& 0xFFFFFFFFl & 0xffffffffl;

	}

	public static Color getFieldType(int code) {
		return code == 16 ? Color.empty() : lookupFieldType(code);

	}

	public static Color lookupFieldType(int code) {
		if (code == 16) {
			return Color.empty();

		} else {
			// Codes outside the table, such as 17 or -1, also give an empty color instead of
			// failing.
			return !codeToFieldType.containsKey(Integer.valueOf(code)) ? Color.empty()
					: codeToFieldType.get_Item(Integer.valueOf(code));

		}

	}

	// Colors without a known code map to 16.
	public static int getFieldCode(Color fieldType) {
		// Matching uses all four bytes, so a color with a known RGB but a different alpha gets
		// code 16.
		long key = encodeFieldKey(fieldType.copy());
		return !fieldTypeToCode.containsKey(Long.valueOf(key)) ? 16
				: fieldTypeToCode.get_Item(Long.valueOf(key)).intValue();
	}

	/**
	 * Seventeen entries, one per code from 0 to 16; code 16 and code 0 both hold black.
	 */
	private static Dictionary<Integer, Color> buildCodeMap() {
		Dictionary<Integer, Color> dictionary = new Dictionary<Integer, Color>(16);

		dictionary.addItem(Integer.valueOf(4), Color.getAqua().copy());
		dictionary.addItem(Integer.valueOf(0), Color.getBlack().copy());

		dictionary.addItem(Integer.valueOf(5), Color.getBlue().copy());

		dictionary.addItem(Integer.valueOf(16), Color.getBlack().copy());
		dictionary.addItem(Integer.valueOf(6), Color.getFuchsia().copy());
		dictionary.addItem(Integer.valueOf(14), Color.getGray().copy());
		dictionary.addItem(Integer.valueOf(9), Color.getGreen().copy());
		dictionary.addItem(Integer.valueOf(3), Color.getLime().copy());
		dictionary.addItem(Integer.valueOf(8), Color.getMaroon().copy());
		dictionary.addItem(Integer.valueOf(11), Color.getNavy().copy());
		dictionary.addItem(Integer.valueOf(10), Color.getOlive().copy());
		dictionary.addItem(Integer.valueOf(12), Color.getPurple().copy());
		dictionary.addItem(Integer.valueOf(1), Color.getRed().copy());
		dictionary.addItem(Integer.valueOf(15), Color.getSilver().copy());
		dictionary.addItem(Integer.valueOf(13), Color.getTeal().copy());
		dictionary.addItem(Integer.valueOf(7), Color.getWhite().copy());
		dictionary.addItem(Integer.valueOf(2), Color.getYellow().copy());

		return dictionary;

	}

	/**
	 * The reverse table has sixteen entries, codes 0 to 15, and no entry for 16, so black encodes
	 * as 0.
	 */
	private static Dictionary<Long, Integer> buildKeyMap() {
		Dictionary<Long, Integer> dictionary = new Dictionary<Long, Integer>(16);

		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getAqua().copy())), Integer.valueOf(4));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getBlack().copy())), Integer.valueOf(0));

		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getBlue().copy())), Integer.valueOf(5));

		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getFuchsia().copy())), Integer.valueOf(6));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getGray().copy())), Integer.valueOf(14));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getGreen().copy())), Integer.valueOf(9));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getLime().copy())), Integer.valueOf(3));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getMaroon().copy())), Integer.valueOf(8));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getNavy().copy())), Integer.valueOf(11));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getOlive().copy())), Integer.valueOf(10));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getPurple().copy())), Integer.valueOf(12));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getRed().copy())), Integer.valueOf(1));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getSilver().copy())), Integer.valueOf(15));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getTeal().copy())), Integer.valueOf(13));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getWhite().copy())), Integer.valueOf(7));
		dictionary.addItem(Long.valueOf(encodeFieldKey(Color.getYellow().copy())), Integer.valueOf(2));

		return dictionary;

	}
}
