/*
 * Writes a GanttChartView's settings back into the byte blocks of a BlockTableReader store, using
 * the same base-class block ids that ViewDataReader reads. process binds the view and a font-style
 * map, runs initDefaults, then writeAll. writeAll passes the grid-spacing block's data to four
 * abstract writers, patches the progress-lines block, and calls writeBlocks when the row-height
 * block has data. It then replaces or removes the label-width block based on buildExtraData and
 * rebuilds the bar-style blocks. Fonts are mapped back to a style-map key through findStyleIndex
 * and colors through FieldTypeCodes.getFieldCode. Boolean flags go into bit 0 of a byte, and the
 * other bits of that byte are kept.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.FontFamily;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

abstract class ViewDataWriter extends GanttChartViewBase {

	private final BlockTableReader store;

	protected ViewDataWriter(BlockTableReader store) {
		this.store = store;
	}

	// Returns the key of the first style with the given font and size,
	// otherwise the first key of the map (-1 when the map is empty).
	protected final int findStyleIndex(Dictionary<Integer, FontDescriptor> styles, FontFamily fontFamily, float size) {
		int firstKey = -1;
		boolean isFirst = true;
		Iterator iterator = styles.getKeys().iterator();

		try {
			do {
				if (!iterator.hasNext()) {
					return firstKey;
				}

				// The boxed key is cast to int so it can be compared and returned directly.
				int key = TypeUtil.cast(iterator.next(), int.class);
				if (isFirst) {
					firstKey = key;
					isFirst = false;
				}

				// The font family must be equal and the sizes nearly equal, so a float size such
				// as 10.000001 still matches 10.
				if ((styles.get_Item(key)).getFontFamily().equals(fontFamily) && CommonUtils.isNearlyEqualFloat((styles.get_Item(Integer.valueOf(key))).getSize(), size)) {
					return key;
				}
			} while (true);
		} finally {
			// The finally block runs on both return paths, so the iterator is disposed whether or
			// not a match was found.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}
	}

	protected abstract GanttBarStyleProcessor createBlockMap();

	protected final BlockTableReader getStore() {
		return this.store;
	}

	private ByteBlock findBlock(int id) {
		// Returns null when no block is stored under the id; callers treat null as "block absent".
		return this.store.getBlocks().containsKey(Integer.valueOf(id)) ? (ByteBlock) this.store.getBlocks().get_Item(Integer.valueOf(id)) : null;
	}

	protected abstract void writeBlocks();

	private byte[] applyBarStyles(byte[] data) {
		if (this.getChartView().getBarStyleList().size() > 0) {
			// With no bar styles the input bytes are returned as they came in.
			data = this.createBlockMap().encodeStyles(data, this.getChartView().getBarStyleList(), true);
		}

		return data;
	}

	private byte[] applyCustomBarStyles(byte[] data) {
		return this.createBlockMap().encodeStylesDefault(data, this.getChartView().getCustomBarStyleList());
	}

	private void updateCustomBarStylesBlock() {
		// Unlike the column-width block, this bar-height block is written even when the custom
		// style list is empty, starting from an empty array if no block exists.
		ByteBlock block = this.findBlock(this.getBarHeight());
		byte[] data;
		ByteBlock newBlock;
		if (block == null) {
			data = this.applyCustomBarStyles(new byte[0]);
			newBlock = new ByteBlock(27, data);
			this.getStore().getBlocks().addItem(Integer.valueOf(this.getBarHeight()), newBlock);
		} else {
			data = this.applyCustomBarStyles(block.getData());
			newBlock = new ByteBlock(27, data);
			// The old entry is removed before adding, so the key ends up holding only the new
			// type-27 block.
			this.getStore().getBlocks().removeItemByKey(this.getBarHeight());
			this.getStore().getBlocks().addItem(Integer.valueOf(this.getBarHeight()), newBlock);
		}

	}

	protected final void writeStyleIndex(byte[] data, int offset, FontDescriptor entry) {
		int index = this.findStyleIndex(this.getCategoryMap(), entry.getFontFamily(), entry.getSize());
		// The result is -1 only for an empty map, and then both bytes are left untouched.
		// Otherwise the key is cast to a byte, so a key above 255 wraps, for example 300 becomes
		// 44.
		if (index > -1) {
			data[offset] = (byte) index;
			data[offset + 1] = (byte) entry.getStyle();
		}
	}

	public final void process(GanttChartView view, Dictionary<Integer, FontDescriptor> styles) {
		setChartView(view);
		setCategoryMap(styles);
		initDefaults();
		writeAll();
	}

	protected abstract void writeLayoutBlock(byte[] data);

	protected void writeGridlines(byte[] data, int offset, Gridlines gridlines) {
		if (gridlines != null) {
			data[offset] = (byte) FieldTypeCodes.getFieldCode(gridlines.getNormalColorValue().copy());
			data[offset + 3] = (byte) gridlines.getNormalPattern();
			data[offset + 4] = (byte) gridlines.getInterval();
			data[offset + 5] = (byte) gridlines.getIntervalPattern();
			data[offset + 6] = (byte) FieldTypeCodes.getFieldCode(gridlines.getIntervalColorValue().copy());
		}
	}

	protected void writeProgressLines(byte[] data) {
		RecurringInterval interval;
		if (data != null) {
			ProgressLines lines = this.getChartView().getProgressLines();
			interval = lines.getRecurringInterval();
			// The first mask does nothing to a byte; the second clears bit 0 while keeping the
			// other bits. For example, 0x06 with the flag set becomes 0x07, and 0x07 with the flag
			// clear becomes 0x06.
			data[2] &= 255;
			data[2] &= 254;
			if (lines.getDisplayAtCurrentDate()) {
				data[2] |= 1;
			}

			data[4] &= 255;
			data[4] &= 254;
			if (lines.getDisplayAtRecurringIntervals()) {
				data[4] |= 1;
			}

			// Offsets 6 to 40 hold the recurring interval, matching the layout readProgressLines
			// decodes.
			this.writeRecurringInterval(interval, data);
			data[44] &= 255;
			data[44] &= 254;
			if (lines.getBeginAtProjectStart()) {
				data[44] |= 1;
			}

			// The begin date is written as a short date starting at byte 46, the offset the reader
			// decodes.
			BinaryConverter.copyBytes(BinaryConverter.encodeDateShort(lines.getBeginAtValue()), data, 46);
			data[48] &= 255;
			data[48] &= 254;
			if (lines.getDisplaySelected()) {
				data[48] |= 1;
			}

			// The whole byte is stored as 0 for baseline plan and 1 otherwise, the inverse of the
			// reader's test.
			data[52] = (byte) (lines.isBaselinePlan() ? 0 : 1);
			data[56] &= 255;
			data[56] &= 254;
			if (lines.getShowDate()) {
				data[56] |= 1;
			}

			BinaryConverter.writeInt16(lines.getDateFormat(), data, 58);
			// The font is written as its style-map key at byte 60 and its style at 61.
			this.writeStyleIndex(data, 60, lines.getFont());
		}
	}

	private void writeRecurringInterval(RecurringInterval interval, byte[] data) {
		// Numeric fields are cast to a byte, so only values 0 to 255 survive unchanged.
		data[6] = (byte) interval.getInterval();
		data[8] = (byte) interval.getDailyDayNumber();
		data[10] &= 255;
		data[10] &= 254;
		if (interval.getDailyWorkday()) {
			data[10] |= 1;
		}

		// Week day flags occupy every second byte from offset 14 to 26.
		for (int day = 1; day < 8; ++day) {
			// Day 1 lands at offset 14 and day 7 at offset 26, each flag in bit 0.
			data[12 + day * 2] &= 255;
			data[12 + day * 2] &= 254;
			if (interval.getWeeklyDayList().containsItem(day)) {
				data[12 + day * 2] |= 1;
			}
		}

		data[28] = (byte) interval.getMonthlyDayMonthNumber();
		// The week number goes only to offset 30; offset 12 is not written.
		data[30] = (byte) interval.getWeeklyWeekNumber();
		data[32] &= 255;
		data[32] &= 254;
		if (interval.getMonthlyDay()) {
			data[32] |= 1;
		}

		data[34] = (byte) interval.getMonthlyDayDayNumber();
		data[36] = (byte) interval.getMonthlyFirstLastDay();
		data[38] = (byte) interval.getMonthlyFirstLastMonthNumber();
		data[40] &= 255;
		data[40] &= 254;
		if (interval.getMonthlyFirstLast()) {
			data[40] |= 1;
		}

	}

	private void updateBarStylesBlock() {
		// With no bar styles the column-width block is dropped entirely, rather than kept empty.
		if (this.getChartView().getBarStyleList().size() > 0) {
			byte[] data = new byte[0];
			ByteBlock block = this.findBlock(this.getColumnWidth());
			if (block != null) {
				data = this.applyBarStyles(block.getData());
				this.store.getBlocks().removeItemByKey(this.getColumnWidth());
				// The rebuilt block keeps the old block's type, and the old entry is removed first
				// so the key holds only the new block.
				block = new ByteBlock(block.getType(), data);
				this.store.getBlocks().addItem(Integer.valueOf(this.getColumnWidth()), block);
			} else {
				data = this.applyBarStyles(data);
				// A newly created block uses the constructor that takes only the data.
				block = new ByteBlock(data);
				this.getStore().getBlocks().addItem(Integer.valueOf(this.getColumnWidth()), block);
			}
		} else if (this.store.getBlocks().containsKey(this.getColumnWidth())) {
			this.store.getBlocks().removeItemByKey(this.getColumnWidth());
		}

	}

	protected void writeTableTextStyle(Dictionary<Integer, FontDescriptor> styles, byte[] data, int offset, TableTextStyle style) {
		BinaryConverter.writeInt32(style.getRowUid(), data, offset);
		// Field 0 is stored as -1, matching how readTableTextStyle turns -1 back into 0.
		if (style.getField() == 0) {
			BinaryConverter.writeInt32(-1, data, offset + 4);
		} else {
			BinaryConverter.writeInt32(style.getField(), data, offset + 4);
		}

		int index = this.findStyleIndex(styles, style.getFontFamilyValue(), style.getFont().getSize());
		// The style flags and color byte are written even when no font key is found.
		data[offset + 9] = (byte) style.getFont().getStyle();
		data[offset + 10] = (byte) FieldTypeCodes.getFieldCode(style.getColorValue());
		// Byte +12 is set to 0xFF on every write.
		data[offset + 12] = -1;
		// A result of 0 or -1 leaves the existing font byte at +8; key 0 is never written here,
		// although writeStyleIndex accepts it.
		if (index <= 0) {
			return;
		}

		data[offset + 8] = (byte) index;
	}

	protected abstract byte[] buildExtraData();

	protected void writeTextStyle(byte[] data, int offset, TextStyle style) {
		if (style != null) {
			// The bytes are written only when the font family has a non-empty name; otherwise all
			// three bytes stay unchanged.
			if (style.getFontFamilyValue() != null && !StringUtil.isNullOrEmpty(style.getFontFamilyValue().getName())) {
				int index = this.findStyleIndex(this.getCategoryMap(), style.getFontFamilyValue(), style.getFont().getSize());
				if (index > 0) {
					data[offset] = (byte) index;
				}

				data[offset + 1] = (byte) style.getFont().getStyle();
				data[offset + 2] = (byte) FieldTypeCodes.getFieldCode(style.getColorValue());
			}

		}
	}

	protected abstract void writeSortBlock(byte[] data);

	protected abstract void writeGridBlock(byte[] data);

	protected final void writeAll() {
		byte[] data = null;
		ByteBlock block = this.findBlock(this.getGridSpacing());
		if (block != null) {
			data = block.getData();
		}

		// When the grid-spacing block is absent, its four writers are skipped.
		if (data != null) {
			this.writeLayoutBlock(data);
			this.writeSortBlock(data);
			this.writeGridBlock(data);
			this.writeFormatBlock(data);
		}

		ByteBlock progressBlock = this.findBlock(this.getLineHeight());
		if (progressBlock != null && progressBlock.getData() != null) {
			this.writeProgressLines(progressBlock.getData());
		}

		block = this.findBlock(this.getRowHeight());
		if (block != null && block.getData() != null) {
			// writeBlocks gets no data argument and runs only when the row-height block exists
			// with data.
			this.writeBlocks();
		}

		byte[] extraData = this.buildExtraData();
		// Non-empty extra data replaces the label-width block with a type-26 block; empty extra
		// data removes that key.
		if (extraData.length > 0) {
			this.getStore().getBlocks().set_Item(this.getLabelWidth(), new ByteBlock(26, extraData));
		} else {
			this.getStore().getBlocks().removeItemByKey(this.getLabelWidth());
		}

		// The bar-style blocks are rebuilt last, after all other blocks, using the view's current
		// style lists.
		this.updateBarStylesBlock();
		this.updateCustomBarStylesBlock();
	}

	protected abstract void writeFormatBlock(byte[] data);

}
