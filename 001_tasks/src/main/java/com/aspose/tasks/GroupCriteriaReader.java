/*
 * Parses group criteria from header data: a uint16 count at offset 0x0A, then 0x47-byte records
 * from 0x0C, each added to the group as a GroupCriterion.
 */
package com.aspose.tasks;

final class GroupCriteriaReader extends HeaderSettings
{
	@Override
	protected void parse()
	{
		final int count = ByteWriter.readUInt16At(getData().copy(),
				0xA) & 0xffff;

		// Parsing stops at count or when a record would run past the data. With length 0x60, the
		// record at 0x0C fits but the one at 0x53 does not.
		for (int i = 0, pos = 0x0C;
			 i < count && pos + 0x46 < getData().getLength();
			 i++, pos += 0x47)
		{
			GroupCriterion gc = new GroupCriterion();
			gc.setField(
					ByteWriter.readInt32At(getData().copy(),
							(int) pos
					)
			);
			gc.setAscending((byte)(byte)(getData().byteAt((int) (pos + 4)))
					!= 0);
			int fontId = getData().byteAt((int) (pos + 6)) & 0xff;

			// An unknown font id falls back to font 0; a differing style byte yields a new
			// descriptor.
			FontDescriptor font = getFonts().containsKey(fontId)
					? getFonts().get_Item(fontId)
					: getFonts().get_Item(0);
			int fontStyle = ByteWriter.normalizeFlags(
					getData().byteAt((int) (pos + 9))
			);
			if (fontStyle != font.getStyle())
			{
				font = new FontDescriptor(font, fontStyle);
			}
			gc.setFont(font);
			gc.setPrimaryColor(ByteWriter.readRgbColor(getData().copy(), pos + 0xA).toColor()
			);
			gc.setSecondaryColor(ByteWriter.readRgbColor(getData().copy(), pos + 0x16)
					.toColor());
			gc.setPattern(
					(byte)(byte)(
							(int)(byte)(getData().byteAt((int) (pos + 0x22))
									& 0xff) & 0xF
					)
			);
			gc.setGroupOn(getData().byteAt((int) (pos + 0x26)) & 0xff);

			applyCriterionData(gc, pos, 0x2F, 0x3F);
			getGroup().getGroupCriteria().add(gc);
		}
	}
}
