/*
 * Serializes table and text style records into fixed byte layouts for a Gantt view. Font ordinals
 * come from the timescale's font list, which may grow as styles are written, and color codes are
 * packed into bytes they share with other values.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;

final class FontStyleWriter extends GanttViewDataWriter
{
	public FontStyleWriter(BlockTableReader tableReader)
	{
		super(tableReader);
	}
	
	@Override
	protected void writeTableTextStyle(byte[] destination, int destinationIndex, TableTextStyle item)
	{
		// Record layout: row uid at 0, field at 4 (written as -1 when it is 0), font ordinal at 8,
		// font style at 9, packed colors at 10–11 and a mask at 12.
		ByteWriter.writeInt32(item.getRowUid(), destination, destinationIndex);
		if (item.getField() == 0)
		{
			ByteWriter.writeInt32(-1, destination, destinationIndex + 4);
		}
		else
		{
			ByteWriter.writeInt32(item.getField(), destination, destinationIndex + 4);
		}
		destination[destinationIndex + 8] = (byte)getTimescale().findOrAddFont(item.getFont(), true);
		destination[destinationIndex + 9] = (byte)item.getFont().getStyle();
		destination[destinationIndex + 11] = 4;
		// The mask starts with all bits set. Bit 3 is cleared when the foreground code is 16, and
		// bit 6 is cleared when the background code is 16.
		byte b = (byte)0xFF;
		int fg = com.aspose.tasks.CodeTable.toCode(item.getColorValue());
		if (fg == 16)
		{
			b = (byte)(b & 0xFF & ~8);
		}
		else
		{
			destination[destinationIndex + 10] = (byte)fg;
		}
		int bg = com.aspose.tasks.CodeTable.toCode(item.getBackgroundValue());
		byte bgCode = (byte)bg;
		destination[destinationIndex + 11] = 4;
		if (bg == 16)
		{
			b = (byte)(b & 0xFF & ~0x40);
		}
		else if ((bgCode & 0xFF) >= 8)
		{
			// Codes 8 and up go into the top three bits of byte 10 as the code minus 8, and bit 0
			// of byte 11 is set. For example, code 10 ORs 2 << 5 = 64 into byte 10.
			destination[destinationIndex + 10] = (byte)(destination[destinationIndex + 10] & 0xFF | (byte)((((bgCode & 0xFF) - 8) << 5)) & 0xFF);
			destination[destinationIndex + 11] = (byte)(destination[destinationIndex + 11] & 0xFF | 1);
		}
		else
		{
			destination[destinationIndex + 10] = (byte)(destination[destinationIndex + 10] & 0xFF | (byte)((bgCode & 0xFF) << 5) & 0xFF);
		}
		destination[destinationIndex + 12] = b;
	}
	
	@Override
	protected void writeTextStyle(byte[] destination, int destinationIndex, TextStyle item)
	{
		if (item == null)
		{
			return;
		}
		if (StringUtil.isNullOrEmpty(item.getFont().getName()))
		{
			return;
		}
		int ordinal = getTimescale().findOrAddFont(item.getFont(), true);
		if (ordinal > 0)
		{
			destination[destinationIndex] = (byte)ordinal;
		}
		destination[destinationIndex + 3] = (byte)(((byte)item.getBackgroundPattern() & 0xFF) * 4);
		destination[destinationIndex + 1] = (byte)item.getFont().getStyle();
		if (Color.notEquals(item.getColorValue(), Color.empty()))
		{
			destination[destinationIndex + 2] = (byte)com.aspose.tasks.CodeTable.toCode(item.getColorValue());
		}
		if (Color.notEquals(item.getBackgroundValue(), Color.empty()))
		{
			// The background code is doubled, and its low nibble is shifted into the high nibble
			// of byte 2. For example, code 9 gives 18: its low nibble 2 lands as 32, and because
			// 18 is 16 or more, bit 0 of byte 3 is set.
			byte color = (byte)(((byte)com.aspose.tasks.CodeTable.toCode(item.getBackgroundValue()) & 0xFF) * 2);
			destination[destinationIndex + 2] = (byte)(destination[destinationIndex + 2] & 0xFF | (byte)((color & 0xFF) << 4) & 0xFF);
			if ((color & 0xFF) >= 16)
			{
				destination[destinationIndex + 3] = (byte)(destination[destinationIndex + 3] & 0xFF | 1);
			}
		}
		else
		{
			destination[destinationIndex + 3] = (byte)(destination[destinationIndex + 3] & 0xFF | 2);
		}
	}
}
