/*
 * Serializes a Gantt chart view into fixed-offset byte blocks by overriding the GanttViewWriter
 * hooks. Those hooks cover progress lines, table text styles, header font references, middle and
 * bottom timescale tiers, extra text styles and trailer flags. Values come from getChartView().
 * Colours become one-byte field codes through FieldTypeCodes, and multi-byte values go through
 * ByteWriter. writeAux also patches the top timescale tier into an existing entry found in the
 * store under getEntryId(), not into the block it was given. writeTaskBars is overridden with an
 * empty body, so the base version does not run for this view.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class GanttChartViewWriter extends GanttViewWriter
{
	public GanttChartViewWriter(EntryTable store)
	{
		super(store);
	}

	@Override
	protected void writeProgressLines(byte[] data)
	{
		// A null block skips both the base write and this class's additions.
		if (data == null)
		{
			return;
		}

		// Write base class data
		super.writeProgressLines(data);

		ProgressLines pi = getChartView().getProgressLines();
		// Bytes 64 to 71 alternate between colour field codes and pattern or shape values, each
		// truncated to one byte.
		data[64] = (byte)FieldTypeCodes.getFieldCode(pi.getLineColorValue());
		data[65] = (byte)pi.getLinePattern();
		data[66] = (byte)FieldTypeCodes.getFieldCode(pi.getOtherLineColorValue());
		data[67] = (byte)pi.getProgressPointShape();
		data[68] = (byte)FieldTypeCodes.getFieldCode(pi.getProgressPointColorValue());
		data[69] = (byte)pi.getOtherLinePattern();
		data[70] = (byte)FieldTypeCodes.getFieldCode(pi.getOtherProgressPointColorValue());
		data[71] = (byte)pi.getOtherProgressPointShape();
		// Write offsets count
		ByteWriter.writeInt16(pi.getOffsets().size(), data, 50);
		// Write offsets values
		int offset = 72;
		// Each offset takes two bytes starting at 72, and the loop stops at the end of the list or
		// the end of the block. With a 76-byte block and five offsets, only two are written, while
		// the count at byte 50 still says five.
		for (int i = 0;i < pi.getOffsets().size() && offset < data.length;++i, offset += 2)
		{
			ByteWriter.copyBytes(ByteWriter.dateToDayBytes(pi.getOffsets().get(i).copy()), data, offset);
		}
	}

	@Override
	protected byte[] buildData()
	{
		// Each table text style takes 16 bytes. Three styles give a 48-byte block written at 0, 16
		// and 32.
		byte[] data = new byte[16 * getChartView().getTableTextStyles().size()];

		// Save font formatting
		int offset = 0;
		Iterator iterator = getChartView().getTableTextStyles().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TableTextStyle style = (TableTextStyle)iterator.next();
				writeTableStyle(getFontCache(), data, offset, style);
				offset += 16;
			}
		}
		finally
		{
			// Runs in finally, so a closable iterator is disposed even when writing a style
			// throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return data;
	}

	@Override
	protected void writeHeader(byte[] data)
	{
		// Font references sit 10 bytes apart from 99 to 219, taken in item-type order 3, 4, 7, 8,
		// 1, 2, 0, 9, 13, 14, 10, 11, 12.
		super.writeFontRef(data, 99, getChartView().getTextStyleByItemType(3).getFont());
		super.writeFontRef(data, 109, getChartView().getTextStyleByItemType(4).getFont());
		super.writeFontRef(data, 119, getChartView().getTextStyleByItemType(7).getFont());
		super.writeFontRef(data, 129, getChartView().getTextStyleByItemType(8).getFont());
		super.writeFontRef(data, 139, getChartView().getTextStyleByItemType(1).getFont());
		super.writeFontRef(data, 149, getChartView().getTextStyleByItemType(2).getFont());
		super.writeFontRef(data, 159, getChartView().getTextStyleByItemType(0).getFont());
		super.writeFontRef(data, 169, getChartView().getTextStyleByItemType(9).getFont());
		super.writeFontRef(data, 179, getChartView().getTextStyleByItemType(13).getFont());
		super.writeFontRef(data, 189, getChartView().getTextStyleByItemType(14).getFont());
		super.writeFontRef(data, 199, getChartView().getTextStyleByItemType(10).getFont());
		super.writeFontRef(data, 209, getChartView().getTextStyleByItemType(11).getFont());
		super.writeFontRef(data, 219, getChartView().getTextStyleByItemType(12).getFont());
	}

	@Override
	protected void writeAux(byte[] data)
	{
		// Collects tick and fiscal-year bits for both tiers: 0x01 and 0x08 for the middle tier,
		// 0x02 and 0x10 for the bottom tier. Middle ticks plus bottom fiscal year gives 0x11,
		// written to byte 228 after both tiers are read.
		byte flags = 0;

		TimescaleTier middle = getChartView().getMiddleTimescaleTier();
		if (middle.getShowTicks())
		{
			flags |= 0x01;
		}

		if (middle.getUsesFiscalYear())
		{
			flags |= 0x08;
		}

		data[242] = (byte)middle.getUnit();
		data[246] = (byte)middle.getCount();
		ByteWriter.writeInt16(middle.getLabel(), data, 250);
		// Alignment is stored plus 32, so alignment 1 becomes 33. The top tier uses an offset of
		// 20 instead.
		data[256] = (byte)(((byte)middle.getAlignment() & 0xff) + 32);

		TimescaleTier bottom = getChartView().getBottomTimescaleTier();
		if (bottom.getShowTicks())
		{
			flags |= 0x02;
		}

		if (bottom.getUsesFiscalYear())
		{
			flags |= 0x10;
		}

		data[244] = (byte)bottom.getUnit();
		data[248] = (byte)bottom.getCount();
		ByteWriter.writeInt16(bottom.getLabel(), data, 252);
		data[254] = (byte)(((byte)bottom.getAlignment() & 0xff) + 32);

		// Flags for time scale
		data[228] = flags;

		// Writes the top tier into the stored entry's own data, separate from the block passed to
		// writeAux.
		saveFontEntry();
	}

	private void saveFontEntry()
	{
		EntryData[] localData = {null};
		// Returns without writing when the store has no entry for this id or the entry has no
		// data.
		boolean tempVar = getStore().getEntries().tryGetValue(getEntryId(), localData);
		byte[] data = tempVar ? localData[0].getData() : null;
		if (data == null)
		{
			return;
		}

		// Save gantt chart formatting
		TimescaleTier top = getChartView().getTopTimescaleTier();
		// Bit 0 is cleared before it is set again conditionally. This keeps the other bits and
		// drops an earlier true when the flag is now false.
		data[48] = (byte)((byte)data[48] & 0xfe);
		if (top.getShowTicks())
		{
			data[48] = (byte)((byte)data[48] | 0x01);
		}
		data[60] = (byte)((byte)data[60] & 0xfe);
		if (top.getUsesFiscalYear())
		{
			data[60] = (byte)((byte)data[60] | 0x01);
		}
		data[30] = (byte)top.getUnit();
		data[32] = (byte)top.getCount();
		ByteWriter.writeInt16(top.getLabel(), data, 34);
		data[36] = (byte)(((byte)top.getAlignment() & 0xff) + 20);
	}

	@Override
	protected void writeExtra(byte[] data)
	{
		// Text style references are 4 bytes apart from 26 to 90.
		writeTextStyle(data, 26, getChartView().getTextStyleByItemType(12)); // TopHeading
		writeTextStyle(data, 30, getChartView().getTextStyleByItemType(0)); // BottomHeading
		writeTextStyle(data, 34, getChartView().getTextStyleByItemType(2)); // DateRange
		writeTextStyle(data, 38, getChartView().getTextStyleByItemType(1)); // Datelines
		writeTextStyle(data, 42, getChartView().getTextStyleByItemType(5)); // MilestoneLabels
		writeTextStyle(data, 46, getChartView().getTextStyleByItemType(3)); // TaskNames
		writeTextStyle(data, 50, getChartView().getTextStyleByItemType(9)); // BarLabels
		writeTextStyle(data, 54, getChartView().getTextStyleByItemType(8)); // Titles
		writeTextStyle(data, 58, getChartView().getTextStyleByItemType(15)); // ValueLabels
		writeTextStyle(data, 62, getChartView().getTextStyleByItemType(16)); // ValueAxis
		writeTextStyle(data, 66, getChartView().getTextStyleByItemType(17)); // ValueAxisTitle
		writeTextStyle(data, 70, getChartView().getTextStyleByItemType(13)); // SeriesLables
		writeTextStyle(data, 74, getChartView().getTextStyleByItemType(14)); // ValuesAxisText
		writeTextStyle(data, 78, getChartView().getTextStyleByItemType(18)); // CategoryAxisText
		writeTextStyle(data, 82, getChartView().getTextStyleByItemType(19)); // CategoryAxisTitle
		writeTextStyle(data, 86, getChartView().getTextStyleByItemType(20)); // Legends
		writeTextStyle(data, 90, getChartView().getTextStyleByItemType(7)); // AxisLine
	}

	@Override
	protected void writeTrailer(byte[] data)
	{
		// Each flag byte gets the same clear-then-set treatment on bit 0, so the other bits in
		// these trailer bytes are kept.
		data[1156] = (byte)((byte)data[1156] & 0xfe);
		if (getChartView().getShowDrawings())
		{
			data[1156] = (byte)((byte)data[1156] | 0x01);
		}

		data[1158] = (byte)((byte)data[1158] & 0xfe);
		if (getChartView().getBarRounding())
		{
			data[1158] = (byte)((byte)data[1158] | 0x01);
		}

		data[1160] = (byte)((byte)data[1160] & 0xfe);
		if (getChartView().getShowBarSplits())
		{
			data[1160] = (byte)((byte)data[1160] | 0x01);
		}

		data[1186] = (byte)((byte)data[1186] & 0xfe);
		if (getChartView().getRollUpGanttBars())
		{
			data[1186] = (byte)((byte)data[1186] | 0x01);
		}

		data[1188] = (byte)((byte)data[1188] & 0xfe);
		if (getChartView().getHideRollupBarsWhenSummaryExpanded())
		{
			data[1188] = (byte)((byte)data[1188] | 0x01);
		}

		// Bar size and the bar colour field code are each stored as one byte.
		data[1163] = (byte)getChartView().getBarSize();
		data[1153] = (byte)FieldTypeCodes.getFieldCode(getChartView().getBarColorValue());
	}

	@Override
	protected GanttBarStyleBase getFieldWriter()
	{
		// Each call returns a new serializer bound to the current chart view.
		return new GanttBarStyleSerializer(getChartView());
	}

	@Override
	protected void writeTaskBars()
	{
	}
}
