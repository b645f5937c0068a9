/*
 * Serializes a font table into a byte block made of a 16-bit font count followed by 68-byte slots,
 * one slot per font id from 0 through the table's next id. A present font fills its slot with the
 * value 2, its size converted to an int, and its name written by writeNulString. Slots for ids
 * without a font stay zero, since a new Java array is zero-filled.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class FontTableBuilder {
	public static byte[] buildFontTable(com.aspose.tasks.FontTable table) {
		final int entrySize = FONT_SIZE;
		final int maxSize = 8710;
		final int maxFonts = 64;
		// The count is capped at 64. For example, 3 fonts give 3*68+2 = 206 bytes, and 64 or more
		// fonts give 4354 bytes.
		short count = (short) MathHelper.min(maxFonts, table.size());
		// A two-byte entry count, then one fixed-size entry per font id.
		byte[] result = new byte[MathHelper.min(maxSize, entrySize * count + 2)];
		BinaryConverter.writeInt16(count, result, 0);
		int offset = 2;
		for (int i = 0; i <= table.getNextId(); i++) {
			FontDescriptor descriptor = null;
			NULLCHECK:
			{
				FontDescriptor[] found = new FontDescriptor[1];
				// tryGetFont returns the font through the one-element array. A missing id breaks
				// out of the labeled block, which skips the writes but still advances the offset.
				boolean missing = !table.tryGetFont(i, found);
				descriptor = found[0];
				if (missing) {
					break NULLCHECK;
				}
				BinaryConverter.writeInt16(2, result, offset);
				BinaryConverter.writeInt16(TypeUtil.toInt(Float.valueOf(descriptor.getSize()), 13), result, offset + 2);
				BinaryConverter.writeNulString(descriptor.getName(), result, offset + 4);
			}

			offset += entrySize;
		}
		return result;
	}

	private static final int FONT_SIZE = 68;
}
