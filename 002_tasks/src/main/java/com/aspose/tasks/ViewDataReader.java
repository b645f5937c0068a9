/*
 * Decodes a view's binary data blocks, held in a dictionary keyed by integer id, into the settings
 * of a GanttChartView. process binds the view and a map from font index to FontDescriptor, runs
 * initDefaults, and then readBlocks sends each block that is present to its reader. The block ids
 * come from base-class getters such as getGridSpacing and getLineHeight. The grid-spacing block
 * feeds four abstract readers, and each other block feeds one. The shared helpers decode
 * gridlines, progress lines and text styles from fixed byte offsets, resolving a font byte through
 * the map and a color byte through FieldTypeCodes. The helpers rely on the view and map being set,
 * so they should run only through process.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.FontFamily;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class ViewDataReader extends GanttChartViewBase {

	private final GenericDictionary<Integer, byte[]> dataBlocks;

	protected ViewDataReader(GenericDictionary<Integer, byte[]> dataBlocks) {
		this.dataBlocks = dataBlocks;
	}

	protected final GenericDictionary<Integer, byte[]> getDataBlocks() {
		return this.dataBlocks;
	}

	// Reads a font index and its style flags; null when the index is unknown.
	private FontDescriptor readStyleEntry(byte[] data, int offset) {
		FontDescriptor[] found = new FontDescriptor[] { null };
		// The byte is masked to read it unsigned, so a stored 0xFF looks up key 255 instead of -1.
		boolean notFound = !getCategoryMap().tryGetValue(Integer.valueOf(data[offset] & 255), found);
		FontDescriptor entry = found[0];
		if (notFound) {
			return null;
		} else {
			int fontStyle = BinaryConverter.extractBitFlags(data[offset + 1]);
			// The cached descriptor is returned when its style matches; otherwise a derived copy
			// carries the read style, and the shared map entry is left unchanged.
			return fontStyle == entry.getStyle() ? entry : new FontDescriptor(entry, fontStyle);
		}
	}

	public final void process(GanttChartView view, Dictionary<Integer, FontDescriptor> styles) {
		setChartView(view);
		setCategoryMap(styles);
		// Defaults are set up after the view and map are bound and before any block is read, so
		// the block readers override them.
		initDefaults();
		readBlocks();
	}

	protected abstract void readFilterBlock(byte[] data);

	protected abstract void readSortBlock(byte[] data);

	protected abstract void readLayoutBlock(byte[] data);

	// Values outside 0..2 fall back to 1.
	protected final int setRowHeight(int value) {
		// For example, 2 stays 2, while 3 or -1 both become 1.
		return value <= 2 && value >= 0 ? value : 1;
	}

	protected abstract void readGridBlock(byte[] data);

	protected abstract void readRootBlock(byte[] data);

	/**
	 * Layout from the offset: byte +0 is the normal line color code, +3 the normal pattern, +4 the
	 * interval, +5 the interval pattern and +6 the interval color code; bytes +1 and +2 are not
	 * read.
	 */
	protected Gridlines readGridlines(byte[] data, int offset, int type) {
		Gridlines gridlines = new Gridlines();
		gridlines.setType(type);
		gridlines.setNormalColorValue(FieldTypeCodes.lookupFieldType(data[offset] & 255).copy());
		int normalPattern = data[offset + 3] & 255;
		gridlines.setNormalPattern(normalPattern);
		int interval = data[offset + 4] & 255;
		gridlines.setInterval(interval);
		int intervalPattern = data[offset + 5] & 255;
		gridlines.setIntervalPattern(intervalPattern);
		gridlines.setIntervalColorValue(FieldTypeCodes.lookupFieldType(data[offset + 6] & 255).copy());
		return gridlines;
	}

	protected void readProgressLines(byte[] data) {
		ProgressLines lines = new ProgressLines();
		RecurringInterval interval = new RecurringInterval();
		lines.setRecurringInterval(interval);
		// Flags sit on even offsets and count as true when the byte is nonzero; ViewDataWriter
		// sets only bit 0 of these bytes.
		lines.setDisplayAtCurrentDate((data[2] & 255) != 0);
		lines.setDisplayAtRecurringIntervals((data[4] & 255) != 0);
		interval.setInterval(data[6] & 255);
		interval.setDailyDayNumber(data[8] & 255);
		interval.setDailyWorkday((data[10] & 255) != 0);
		interval.setWeeklyWeekNumber(data[12] & 255);
		// The seven weekday bytes at offsets 14 to 26 map to days 1 to 7, one day every two bytes
		// (offset = 12 + 2 × day).
		if ((data[14] & 255) != 0) {
			interval.getWeeklyDayList().addItem(1);
		}

		if ((data[16] & 255) != 0) {
			interval.getWeeklyDayList().addItem(2);
		}

		if ((data[18] & 255) != 0) {
			interval.getWeeklyDayList().addItem(3);
		}

		if ((data[20] & 255) != 0) {
			interval.getWeeklyDayList().addItem(4);
		}

		if ((data[22] & 255) != 0) {
			interval.getWeeklyDayList().addItem(5);
		}

		if ((data[24] & 255) != 0) {
			interval.getWeeklyDayList().addItem(6);
		}

		if ((data[26] & 255) != 0) {
			interval.getWeeklyDayList().addItem(7);
		}

		interval.setMonthlyDayMonthNumber(data[28] & 255);
		// This sets the weekly week number again from offset 30, so that value is the one kept;
		// the writer stores it at offset 30 as well.
		interval.setWeeklyWeekNumber(data[30] & 255);
		interval.setMonthlyDay((data[32] & 255) != 0);
		interval.setMonthlyDayDayNumber(data[34] & 255);
		interval.setMonthlyFirstLastDay(data[36] & 255);
		interval.setMonthlyFirstLastMonthNumber(data[38] & 255);
		interval.setMonthlyFirstLast((data[40] & 255) != 0);
		lines.setBeginAtProjectStart((data[44] & 255) != 0);
		lines.setBeginAtValue(BinaryConverter.readDateShort(new ByteSlice(data), 46).copy());
		lines.setDisplaySelected((data[48] & 255) != 0);
		// The flag is inverted: a zero byte means the baseline plan is used, and the writer stores
		// 0 for true.
		lines.setBaselinePlan((data[52] & 255) == 0);
		lines.setShowDate((data[56] & 255) != 0);
		// The mask gives the unsigned 16-bit value, so a stored -1 becomes 65535.
		lines.setDateFormat(BinaryConverter.readInt16FromBytes(data, 58) & '\uffff');
		// The font index is at byte 60 and the style flags at 61; the result is null when the
		// index is not in the map.
		FontDescriptor fontHandle = this.readStyleEntry(data, 60);
		lines.setFont(fontHandle);
		this.getChartView().setProgressLines(lines);
	}

	protected TableTextStyle readTableTextStyle(byte[] data, int offset) {
		// Record layout: +0 row uid (int32), +4 field (int32), +8 font index, +9 style flags, +10
		// color code.
		int rowUid = BinaryConverter.readInt32FromBytes(data, offset);
		int field = BinaryConverter.readInt32FromBytes(data, offset + 4);
		// A stored -1 is read as field 0; the writer turns 0 back into -1.
		if (field == -1) {
			field = 0;
		}

		int fontIndex = data[offset + 8] & 255;
		FontDescriptor[] found = new FontDescriptor[] { null };
		boolean hasEntry = this.getCategoryMap().tryGetValue(fontIndex, found);
		FontDescriptor entry = found[0];
		if (hasEntry) {
			int fontStyle = BinaryConverter.extractBitFlags(data[offset + 9]);
			if (fontStyle != entry.getStyle()) {
				entry = new FontDescriptor(entry, fontStyle);
			}

			TableTextStyle style = new TableTextStyle(rowUid, entry);
			style.setField(field);
			// Only the low four bits of the color byte select the code, so 0x1A looks up 10.
			style.setColor(com.aspose.tasks.private_.drawing.Color.toColor(FieldTypeCodes.lookupFieldType(data[offset + 10] & 255 & 15)));
			style.setFontFamilyValue(entry.getFontFamily());
			style.setFontStyle(entry.getStyle());
			style.setSizeInPoints(entry.getSize());
			return style;
		} else {
			// An unknown font index still yields a style carrying the row uid and field, but with
			// no font, color or size.
			TableTextStyle style = new TableTextStyle(rowUid);
			style.setField(field);
			return style;
		}
	}

	protected abstract void readFormatBlock(byte[] data);

	protected abstract void readGroupBlock(byte[] data);

	protected abstract void readHeaderBlock(byte[] data);

	protected TextStyle readTextStyle(byte[] data, int offset, int itemType) {
		// Returns null for an unknown font index, so callers must handle a missing style.
		if (!this.getCategoryMap().containsKey(data[offset] & 255)) {
			return null;
		} else {
			FontDescriptor entry = (FontDescriptor) this.getCategoryMap().get_Item(data[offset] & 255);
			TextStyle style = new TextStyle(entry);
			style.setItemType(itemType);
			// The font family is rebuilt from the descriptor's name, not taken from the
			// descriptor's own family object.
			FontFamily fontFamily = new FontFamily(entry.getName());
			style.setFontFamilyValue(fontFamily);
			style.setSizeInPoints(entry.getSize());
			// The style flags read here go only to the TextStyle; the shared descriptor keeps its
			// own style.
			style.setFontStyle(BinaryConverter.extractBitFlags(data[offset + 1]));
			style.setColor(com.aspose.tasks.private_.drawing.Color.toColor(FieldTypeCodes.lookupFieldType(data[offset + 2] & 255)));
			return style;
		}
	}

	protected abstract void readRootBlockPlaceholderUnused();

	private void readBlocks() {
		// A null here means the grid-spacing block is absent, and all four of its readers are
		// skipped.
		byte[] data = DictionaryHelper.get(this.getDataBlocks(), this.getGridSpacing());
		if (data != null) {
			this.readGridBlock(data);
			this.readGroupBlock(data);
			this.readHeaderBlock(data);
			this.readRootBlock(data);
		}

		if (this.getDataBlocks().containsKey(this.getLineHeight())) {
			// Each remaining block is read only when its key is present, so absent blocks keep the
			// values initDefaults set.
			this.readProgressLines((byte[]) this.getDataBlocks().get_Item(Integer.valueOf(this.getLineHeight())));
		}

		if (this.getDataBlocks().containsKey(this.getRowHeight())) {
			this.readLayoutBlock((byte[]) this.getDataBlocks().get_Item(Integer.valueOf(this.getRowHeight())));
		}

		if (this.getDataBlocks().containsKey(this.getLabelWidth())) {
			this.readFormatBlock((byte[]) this.getDataBlocks().get_Item(Integer.valueOf(this.getLabelWidth())));
		}

		if (this.getDataBlocks().containsKey(this.getColumnWidth())) {
			this.readFilterBlock((byte[]) this.getDataBlocks().get_Item(Integer.valueOf(this.getColumnWidth())));
		}

		if (this.getDataBlocks().containsKey(this.getBarHeight())) {
			this.readSortBlock((byte[]) this.getDataBlocks().get_Item(Integer.valueOf(this.getBarHeight())));
		}

	}

}
