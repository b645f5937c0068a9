/*
 * Maps a byte key to a field id through FieldNameFormatter, then returns that field's name, or
 * null when the key is unknown.
 */
package com.aspose.tasks;

public class FieldHelper {
	public FieldHelper() {
	}

	public static String getDefaultTaskFieldTitle(byte key) {
		Integer[] result = { 0 };
		// tryGetValue writes the id into result[0], so the one-element array works as an out
		// parameter; on a miss the preset 0 stays but is never used.
		final boolean notFound = !FieldNameFormatter.getByteIds().tryGetValue(Byte.valueOf(key), result);
		final int fieldId = result[0];
		if (notFound) {
			return null;
		}
		return FieldNameFormatter.getFieldName(fieldId);
	}
}
