/*
 * Fills the chart view from the binary blocks of a Gantt-style view. Each overridden hook receives
 * one block and reads values at fixed byte offsets into filters, bar style lists, gridlines,
 * progress lines, text styles, timescale tiers and bar display flags on getChartView(). Bar style
 * lists are parsed by one BarStyleReader kept in a field. readBarLabels finishes by calling
 * applyStyles, which takes the top timescale tier from a separate style block keyed by
 * getTopBlockId.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;

class GanttViewReader extends GanttStyleReader
{
	/**
	 * Reused for both the full and the compact bar style lists.
	 */
	private final BarStyleReader criteriaReader = new BarStyleReader();

	GanttViewReader(GenericDictionary<Integer, ByteSlice> blocks)
	{
		super(blocks);
	}

	@Override
	protected void readBarLayout(ByteSlice data)
	{
		// The 16-bit value at byte 8 bounds how many records are visited. Records start at byte 16
		// and each begins with its own 16-bit length, which the cursor uses to step from record to
		// record.
		int contentSize = ByteWriter.readUInt16At(data.copy(), 8) & 0xFFFF;
		int cursor = 16;
		int index = 0;
		FilterCriteriaParser parser = new RecordLayout();
		while (index < contentSize)
		{
			int length = ByteWriter.readUInt16At(data.copy(), cursor) & 0xFFFF;
			// A zero length ends the loop early, so the cursor can never stall on one record.
			if (length == 0)
			{
				break;
			}

			int fieldCount = ByteWriter.readUInt16At(data.copy(), cursor + 12) & 0xFFFF;
			// Criteria are read from 4 bytes into the record, using the field count at byte 12.
			// Records without criteria add no filter but still advance index, so filter indices
			// keep record positions: if only records 0 and 2 yield criteria, the filters get
			// indices 1 and 3.
			FilterCriteria criteria = parser.findCriteria(data.copy(), cursor + 4, fieldCount);
			if (criteria != null)
			{
				Filter filter = new Filter();
				filter.setIndex(index + 1);
				filter.setCriteria(criteria);
				getChartView().getAutoFilters().add(filter);
			}

			cursor += length;
			index++;
		}
	}
	@Override
	protected void readBarVisibility(ByteSlice data, boolean overallocated)
	{
		getChartView().setBarStyleList(criteriaReader.readBarStyles(data.copy(), overallocated));
	}
	@Override
	protected void readBarTimes(ByteSlice data)
	{
		getChartView().setCustomBarStyleList(criteriaReader.readCompactBarStyles(data.copy()));
	}

	@Override
	protected void readBarStyles(ByteSlice data)
	{
		// Thirteen gridline entries at 10-byte steps from offset 99 to 219; the second argument is
		// a per-entry code, and list order follows the offsets, not the codes.
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 99, 3));
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 109, 4));
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 119, 7));
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 129, 8));
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 139, 1));
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 149, 2));
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 159, 0));
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 169, 9));
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 179, 13));
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 189, 14));
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 199, 10));
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 209, 11));
		getChartView().getGridlineList().addItem(super.readGridlines(data.copy(), 219, 12));
	}

	@Override
	protected void readProgressLines(ByteSlice data)
	{
		// The base implementation runs first. Bytes 64 to 71 then set line and point colors,
		// patterns and shapes, with each color byte mapped through CodeTable.fromCode.
		super.readProgressLines(data.copy());
		ProgressLines target = getChartView().getProgressLines();
		target.setLineColorValue(CodeTable.fromCode(data.byteAt(64) & 0xFF));
		target.setLinePattern(data.byteAt(65) & 0xFF);
		target.setProgressPointColorValue(CodeTable.fromCode(data.byteAt(66) & 0xFF));
		target.setProgressPointShape(data.byteAt(67) & 0xFF);
		target.setOtherLineColorValue(CodeTable.fromCode(data.byteAt(68) & 0xFF));
		target.setOtherLinePattern(data.byteAt(69) & 0xFF);
		target.setOtherProgressPointColorValue(CodeTable.fromCode(data.byteAt(70) & 0xFF));
		target.setOtherProgressPointShape(data.byteAt(71) & 0xFF);
		// Selected dates are 2 bytes each, starting at offset 72. The loop stops at the stored
		// count or when the cursor reaches the slice length, so a count of 5 in an 80-byte slice
		// yields dates at 72, 74, 76 and 78 only.
		int count = ByteWriter.readUInt16At(data.copy(), 50) & 0xFFFF;
		if (count > 0)
		{
			int cursor = 72;
			for (int index = 0; index < count && cursor < data.getLength(); index++)
			{
				target.getSelectedDateValues().addItem(ByteWriter.readDate(data.copy(), cursor).copy());
				cursor += 2;
			}
		}
	}
	@Override
	protected void readTextBars(ByteSlice data)
	{
		// Entries are 16 bytes each and leftover bytes are ignored: a 50-byte slice gives 3
		// entries, at 0, 16 and 32.
		int count = data.getLength() / 16;
		int cursor = 0;
		int idx = 0;
		while (idx < count)
		{
			getChartView().getTableTextStyleList().addItem(readTableTextStyle(data.copy(), cursor));
			idx++;
			cursor = cursor + 16;
		}
	}
	@Override
	protected void readBarNotes(ByteSlice data)
	{
		// Seventeen text styles at 4-byte steps from offset 26 to 90, each with its own code; any
		// null results are dropped by the removeAll below.
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 26, 12));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 30, 0));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 34, 2));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 38, 1));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 42, 5));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 46, 3));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 50, 9));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 54, 8));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 58, 15));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 62, 16));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 66, 17));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 70, 13));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 74, 14));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 78, 18));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 82, 19));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 86, 20));
		getChartView().getTextStyleList().addItem(readTextStyle(data.copy(), 90, 7));

		getChartView().getTextStyleList().removeAll(new Predicate<TextStyle>()
		{
			@Override
			public boolean test(TextStyle item)
			{
				return item == null;
			}
		});
	}
	@Override
	protected void readBarLabels(ByteSlice data)
	{
		// Byte 228 holds flag bits for both tiers: bits 1 and 8 for the middle tier, bits 2 and 16
		// for the bottom tier.
		byte small = data.byteAt(228);
		TimescaleTier middle = new TimescaleTier();
		middle.setShowTicks((small & 0xFF & 1) != 0);
		middle.setUsesFiscalYear((small & 0xFF & 8) != 0);
		middle.setUnit(data.byteAt(242));
		middle.setCount(data.byteAt(246) & 0xFF);
		middle.setLabel(ByteWriter.readUInt16At(data.copy(), 250) & 0xFFFF);
		// The alignment byte is reduced by 32 before setLeftPadding, so 34 becomes 2; the top tier
		// in applyStyles subtracts 20 instead.
		middle.setAlignment(setLeftPadding((data.byteAt(256) & 0xFF) - 32));
		getChartView().setMiddleTimescaleTier(middle);

		TimescaleTier bottom = new TimescaleTier();
		bottom.setShowTicks((small & 0xFF & 2) != 0);
		bottom.setUsesFiscalYear((small & 0xFF & 16) != 0);
		bottom.setUnit(data.byteAt(244));
		bottom.setCount(data.byteAt(248) & 0xFF);
		bottom.setLabel(ByteWriter.readUInt16At(data.copy(), 252) & 0xFFFF);
		bottom.setAlignment(setLeftPadding((data.byteAt(254) & 0xFF) - 32));
		getChartView().setBottomTimescaleTier(bottom);

		applyStyles();
	}

	private void applyStyles()
	{
		// A missing style block falls back to an empty slice, and then the top tier is left as it
		// was.
		ByteSlice timeStyle = DictionaryHelper.getOrDefault(getStyleBlocks(), getTopBlockId(), ByteSlice.EMPTY.copy()).copy();
		if (!timeStyle.isNotEmpty())
		{
			return;
		}

		TimescaleTier target = new TimescaleTier();
		target.setShowTicks((timeStyle.byteAt(48) & 0xFF) != 0);
		target.setUsesFiscalYear((timeStyle.byteAt(60) & 0xFF) != 0);
		target.setUnit(timeStyle.byteAt(30));
		target.setCount(timeStyle.byteAt(32) & 0xFF);
		target.setLabel(ByteWriter.readUInt16At(timeStyle.copy(), 34) & 0xFFFF);
		target.setAlignment(setLeftPadding((timeStyle.byteAt(36) & 0xFF) - 20));
		getChartView().setTopTimescaleTier(target);
	}

	@Override
	protected void readBarColors(ByteSlice data)
	{
		// Each flag is true for any nonzero byte; bar size is stored as the raw unsigned byte, and
		// the color byte goes through CodeTable.fromCode.
		getChartView().setShowDrawings((data.byteAt(1156) & 0xFF) != 0);
		getChartView().setBarRounding((data.byteAt(1158) & 0xFF) != 0);
		getChartView().setShowBarSplits((data.byteAt(1160) & 0xFF) != 0);
		getChartView().setRollUpGanttBars((data.byteAt(1186) & 0xFF) != 0);
		getChartView().setHideRollupBarsWhenSummaryExpanded((data.byteAt(1188) & 0xFF) != 0);
		getChartView().setBarSize(data.byteAt(1163) & 0xFF);
		getChartView().setBarColorValue(CodeTable.fromCode(data.byteAt(1153) & 0xFF));
	}
}
