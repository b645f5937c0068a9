/*
 * Encodes table and text styles into fixed-offset byte records for a Gantt view. Fonts become
 * indices in the timescale's font table, and colors become codes from CodeTable. Both methods
 * write into a buffer supplied by the caller at the given offset, and they OR color bits into
 * bytes that earlier steps filled.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;

final class TableStyleWriter extends GanttViewDataWriter
{

	public TableStyleWriter(BlockTableReader dt)
	{
		super(dt);
	}

	@Override
	protected void writeTableTextStyle(byte[] data, int offset,
		TableTextStyle style)
	{
		// Record layout: row UID at 0-3, field at 4-7 (field 0 stored as -1), font index at 8,
		// font style at 9, color bits at 10, flags at 11 and the color mask at 12.
		ByteWriter.writeInt32(style.getRowUid(), data, offset);
		if (style.getField() == 0)
		{
			ByteWriter.writeInt32(-1, data, offset + 4);
		}
		else
		{
			ByteWriter.writeInt32(style.getField(), data, offset + 4);
		}

		// findOrAddFont may add the font to the timescale's table; an index of 0 or less leaves
		// byte 8 as it was.
		int fontIndex = getTimescale().findOrAddFont(style.getFont(), true);
		if (fontIndex > 0)
		{
			data[offset + 8] = (byte) fontIndex;
		}

		data[offset + 9] = (byte) style.getFont().getStyle();
		data[offset + 11] = (byte) 4;
		// The mask starts with all bits set and is masked to 0-255 below, so having no color on
		// either side gives 255 & ~8 & ~64 = 183.
		int gridForeground = (byte) -1;
		// color index 16 means no color and clears the matching flag bit
		int foreColorIndex = CodeTable.toCode(
			style.getColorValue());
		// Without a foreground color, byte 10 is not written here and keeps its earlier content
		// before the background bits are ORed in.
		if (foreColorIndex == 16)
		{
			gridForeground = (byte) ((gridForeground & 255) & ~8);
		}
		else
		{
			data[offset + 10] = (byte) foreColorIndex;
		}

		int backColorIndex = CodeTable.toCode(
			style.getBackgroundValue());
		byte backColorByte = (byte) backColorIndex;
		data[offset + 11] = (byte) 4;
		if (backColorIndex == 16)
		{
			gridForeground = (byte) ((gridForeground & 255) & ~64);
		}
		else if ((backColorByte & 255) >= 8)
		{
			// Background codes of 8 and above store the code minus 8 in bits 5-7 of byte 10 and
			// set the low bit of byte 11. For example, code 10 ORs 64 into byte 10 and turns byte
			// 11 from 4 into 5.
			data[offset + 10] = (byte) (data[offset + 10] & 255
				| (byte) (((byte) (backColorByte & 255) - 8) << 5) & 255);
			data[offset + 11] = (byte) (data[offset + 11] & 255 | 1);
		}
		else
		{
			// Codes below 8 go straight into bits 5-7; for example, code 3 ORs 96 into byte 10.
			data[offset + 10] = (byte) (data[offset + 10] & 255 | (byte) (((byte) (backColorByte & 255)) << 5) & 255);
		}

		data[offset + 12] = (byte) gridForeground;
	}

	@Override
	protected void writeTextStyle(byte[] data, int offset, TextStyle style)
	{
		// Nothing is written for a missing style or a font without a name, which leaves the record
		// bytes untouched.
		if (style == null)
		{
			return;
		}

		if (StringUtil.isNullOrEmpty(style.getFont()
			.getName()))
		{
			return;
		}

		int fontIndex = getTimescale().findOrAddFont(style.getFont(), true);
		if (fontIndex > 0)
		{
			data[offset] = (byte) fontIndex;
		}

		// Byte 3 holds the background pattern times 4, which keeps its two low bits free for the
		// flags set below.
		data[offset + 3] = (byte) (((byte) style.getBackgroundPattern() & 255) * 4);
		data[offset + 1] = (byte) style.getFont().getStyle();
		if (Color.notEquals(style.getColorValue(), Color.empty()))
		{
			data[offset + 2] = (byte) CodeTable.toCode(
				style.getColorValue());
		}

		if (Color.notEquals(style.getBackgroundValue(), Color.empty()))
		{
			// The background code is doubled and shifted into the high half of byte 2. Code 3
			// gives 6 << 4 = 96. Code 9 gives 18 << 4 = 288, which is truncated to 32, and it also
			// sets the low bit of byte 3.
			byte backColorCode = (byte) (((byte) CodeTable.toCode(
				style.getBackgroundValue()) & 255) * 2);
			data[offset + 2] = (byte) (data[offset + 2] & 255
				| (byte) ((backColorCode & 255) << 4) & 255);
			if ((backColorCode & 255) >= 16)
			{
				data[offset + 3] = (byte) (data[offset + 3] & 255 | 1);
			}
		}
		else
		{
			// An empty background sets the bit of value 2 in byte 3 instead.
			data[offset + 3] = (byte) (data[offset + 3] & 255 | 2);
		}
	}
}
