package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Writes data into a Gantt chart view package.
 */
class GanttViewWriter extends ViewDataWriter
{
	/**
	 * Filled by buildExtraData through saveGroup. writeData compares it with getCategoryMap(), so while
	 * it is still empty writeData adds no fonts.
	 */
	private Dictionary<java.lang.Integer, FontDescriptor> fontIndex = new Dictionary<java.lang.Integer, FontDescriptor>();

	/**
	 * Initialises a new instance of the class.
	 * 
	 * @param reader
	 *            Table blocks with view data.
	 */
	public GanttViewWriter(BlockTableReader reader)
	{
		super(reader);
	}

	/**
	 * The new key is one more than the largest existing key: keys 0, 1, 5 give 6. On an empty
	 * dictionary the key becomes 1. The entry stores only family and size,
	 * because the style goes in the record's own byte.
	 */
	private static void addFontEntry(Dictionary<java.lang.Integer, FontDescriptor> fontsDict, TableTextStyle ts)
	{
		// find new table entry position
		int max = 0;
		Iterator iterator = fontsDict.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, FontDescriptor> fi = (KeyValuePair<Integer, FontDescriptor>) iterator.next();
				if (fi.getKey() > max)
				{
					max = fi.getKey();
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		fontsDict.addItem(
			max + 1,
			new FontDescriptor(ts.getFontFamilyValue().getName(), ts.getFont().getSize()));
	}

	/**
	 * Starts from a dictionary built from getCategoryMap(). It adds one entry for each table text style
	 * whose family and size are not already present.
	 */
	private Dictionary<java.lang.Integer, FontDescriptor> saveGroup()
	{
		final Dictionary<java.lang.Integer, FontDescriptor> resDict = new Dictionary<java.lang.Integer, FontDescriptor>(getCategoryMap());

		Iterator iterator = getChartView().getTableTextStyleList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TableTextStyle ts = (TableTextStyle) iterator.next();
				if (!containsFont(resDict, ts))
				{
					addFontEntry(resDict, ts);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return resDict;
	}

	/**
	 * Only keys absent from origFonts count as new. Entries are matched by key alone, not by font.
	 */
	private GenericDictionary<java.lang.Integer, FontDescriptor> findNewFonts(
			Dictionary<java.lang.Integer, FontDescriptor> origFonts,
			Dictionary<java.lang.Integer, FontDescriptor> newFonts)
	{
		final Dictionary<java.lang.Integer, FontDescriptor> result = new Dictionary<java.lang.Integer, FontDescriptor>();
		Iterator iterator = newFonts.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, FontDescriptor> fi = (KeyValuePair<Integer, FontDescriptor>) iterator.next();
				if (!origFonts.containsKey(fi.getKey()))
				{
					result.addItem(fi.getKey(), fi.getValue());
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	// -------------------------------------------------------------------- //
	// Writing methods
	// -------------------------------------------------------------------- //


	/**
	 * Creates the bar style writer for the view.
	 * 
	 * @return bar style writer
	 */
	@Override
	protected GanttBarStyleProcessor createBlockMap()
	{
		return new GanttBarStyleWriter2(getChartView());
	}

	/**
	 * Initialises property defaults.
	 */
	@Override
	protected void initDefaults()
	{
		super.initDefaults();
		setBlockId(574619656);
	}

	private int blockId;

	private int getBlockId()
	{
		return blockId;
	}

	private void setBlockId(int value)
	{
		blockId = value;
	}

	/**
	 * Both the empty colour and an all-zero ARGB count as no colour, so neither sets a flag bit.
	 */
	private static boolean hasColor(com.aspose.tasks.private_.drawing.Color c)
	{
		return com.aspose.tasks.private_.drawing.Color.notEquals(c, com.aspose.tasks.private_.drawing.Color.empty())
				&& (c.getA() & 0xff) + (c.getR() & 0xff) + (c.getG() & 0xff) + (c.getB() & 0xff) > 0;
	}

	/**
	 * Fonts match by family and nearly equal point size. Style is ignored, since it is stored
	 * separately in each record.
	 */
	private static boolean containsFont(
			Dictionary<java.lang.Integer, FontDescriptor> fonts,
			TableTextStyle ts)
	{
		Iterator iterator = fonts.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, FontDescriptor> f = (KeyValuePair<Integer, FontDescriptor>) iterator.next();
				if (f.getValue().getFontFamily().equals(ts.getFontFamilyValue())
						&& CommonUtils.isNearlyEqualFloat(f.getValue().getSize(), ts.getFont().getSize()))
				{
					return true;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return false;
	}

	/**
	 * Adds the fonts missing from the font table to the target data.
	 * 
	 * @param target
	 *            destination buffer.
	 */
	public final void writeData(DynamicByteBlob target)
	{
		// When there are no new fonts, target stays untouched. Otherwise target is parsed as a
		// block table, the new fonts go into the data of record 54525952, and the whole table is
		// serialised back into target.
		final GenericDictionary<java.lang.Integer, FontDescriptor> newFonts = findNewFonts(getCategoryMap(), fontIndex);
		if (newFonts.size() > 0)
		{
			// create repository
			final BlockTableReader repository = new BlockTableReader(new com.aspose.tasks.private_.io.MemoryStream(
				target.getData()));
			// add new fonts
			final FontTableWriter w = new FontTableWriter(
				repository.getBlocks().get_Item(
					54525952).getData(), newFonts);
			w.write();
			// save repository
			target.setData((new BlockTableWriter(repository.getBlocks())).toBytes());
		}
	}

	// -------------------------------------------------------------------- //
	// Writing routines
	// -------------------------------------------------------------------- //

	/**
	 * Writes nothing for this view.
	 */
	@Override
	protected void writeBlocks()
	{
	}

	/**
	 * Writes grid line properties.
	 * 
	 * @param data
	 *            grid data buffer
	 */
	@Override
	protected void writeLayoutBlock(byte[] data)
	{
		writeGridlines(data, 667, getChartView().getGridlineByType(3));
		writeGridlines(data, 697, getChartView().getGridlineByType(4));
		writeGridlines(data, 727, getChartView().getGridlineByType(7));
		writeGridlines(data, 757, getChartView().getGridlineByType(8));
		writeGridlines(data, 787, getChartView().getGridlineByType(15));
		writeGridlines(data, 817, getChartView().getGridlineByType(2));
		writeGridlines(data, 847, getChartView().getGridlineByType(0));
		writeGridlines(data, 877, getChartView().getGridlineByType(9));
		writeGridlines(data, 907, getChartView().getGridlineByType(13));
		writeGridlines(data, 937, getChartView().getGridlineByType(14));
		writeGridlines(data, 967, getChartView().getGridlineByType(10));
		writeGridlines(data, 997, getChartView().getGridlineByType(11));
		writeGridlines(data, 1027, getChartView().getGridlineByType(12));
		writeGridlines(data, 1057, getChartView().getGridlineByType(1));
	}

	/**
	 * Writes properties for the specified grid line.
	 * 
	 * @param data
	 *            grid data buffer.
	 * @param offset
	 *            offset of the given grid line properties.
	 * @param g
	 *            grid lines data.
	 */
	@Override
	protected void writeGridlines(byte[] data, int offset, Gridlines g)
	{
		// A type with no gridlines leaves its 30 bytes as they are in the buffer.
		if (g == null)
		{
			return;
		}

		// Same layout as GanttViewReader.readGridlines: colour +0, patterns and interval +13..+15,
		// interval colour +16.
		BinaryConverter.writeColor(g.getNormalColorValue().copy(), data, offset);
		data[offset + 13] = (byte) g.getNormalPattern();
		data[offset + 14] = (byte) g.getInterval();
		data[offset + 15] = (byte) g.getIntervalPattern();
		BinaryConverter.writeColor(g.getIntervalColorValue().copy(), data, offset + 16);
	}

	/**
	 * Writes progress lines properties.
	 * 
	 * @param data
	 *            progress line data buffer.
	 */
	@Override
	protected void writeProgressLines(byte[] data)
	{
		// The base call comes first. With null data, nothing Gantt-specific is written.
		super.writeProgressLines(data);

		if (data == null)
		{
			return;
		}

		ProgressLines lines = getChartView().getProgressLines();
		BinaryConverter.writeColor(lines.getLineColorValue().copy(), data, 92);
		data[104] = (byte) lines.getLinePattern();
		BinaryConverter.writeColor(lines.getProgressPointColorValue().copy(), data, 105);
		data[117] = (byte) lines.getProgressPointShape();
		BinaryConverter.writeColor(lines.getOtherLineColorValue().copy(), data, 118);
		data[130] = (byte) lines.getOtherLinePattern();
		BinaryConverter.writeColor(lines.getOtherProgressPointColorValue().copy(), data, 131);
		data[143] = (byte) lines.getOtherProgressPointShape();
		BinaryConverter.writeInt16(lines.getSelectedDateValues().size(), data, 50);

		// Dates are written as unsigned 16-bit values at 144 + 2 * i, the layout readProgressLines
		// expects.
		int offset = 144;
		for (int i = 0; i < lines.getSelectedDateValues().size() && offset < data.length; i++, offset += 2)
		{
			BinaryConverter.copyBytes(BinaryConverter.encodeDateShort(((DateTimeValue) lines.getSelectedDateValues().get(i))
				.copy()), data, offset);
		}
	}

	/**
	 * Writes TableTextStyle to the specified buffer.
	 * 
	 * @param fontsDict
	 *            dictionary of fonts used.
	 * @param blk
	 *            target view data buffer.
	 * @param offset
	 *            target offset of the text style properties.
	 * @param style
	 *            text style to store.
	 */
	@Override
	protected void writeTableTextStyle(
			Dictionary<java.lang.Integer, FontDescriptor> fontsDict,
			byte[] blk,
			int offset,
			TableTextStyle style)
	{
		// Record layout matches GanttViewReader.readTableTextStyle. Field 0 is stored as -1, the
		// reverse of the reader's mapping.
		BinaryConverter.writeInt32(style.getRowUid(), blk, offset);
		if (style.getField() == 0)
		{
			BinaryConverter.writeInt32(-1, blk, offset + 4);
		}
		else
		{
			BinaryConverter.writeInt32(style.getField(), blk, offset + 4);
		}
		// Only a positive index is written. Otherwise byte +8 keeps its current value, which is 0
		// in the zeroed buffer from buildExtraData.
		int fontWriteIdx = findStyleIndex(fontsDict, style.getFontFamilyValue(), style.getFont().getSize());
		if (fontWriteIdx > 0)
		{
			blk[offset + 8] = (byte) fontWriteIdx;
		}

		blk[offset + 11] = (byte) style.getFont().getStyle();
		BinaryConverter.writeColor(style.getColorValue().copy(), blk, offset + 12);
		BinaryConverter.writeColor(style.getBackgroundValue().copy(), blk, offset + 24);
		BinaryConverter.writeInt16(style.getBackgroundPattern(), blk, offset + 36);

		// finally, fill flags
		byte flags = 0x10;
		if (hasColor(style.getColorValue().copy()))
		{
			flags |= 1 << 3; // Color
		}

		if (hasColor(style.getBackgroundValue().copy()))
		{
			flags |= 1 << 6; // BackColor
		}

		if (style.getBackgroundPattern() != 0)
		{
			flags |= 1 << 7; // BackPattern
		}

		// Style bits map as the reader expects: 1 to bit 0, 2 to bit 2, 4 to bit 1, and 8 to bit 0
		// of byte +41. Byte +41 is ORed, so any bit already there stays.
		if ((style.getFont().getStyle() & 1) == 1)
		{
			flags |= 1;
		}

		if ((style.getFont().getStyle() & 2) == 2)
		{
			flags |= 1 << 2;
		}

		if ((style.getFont().getStyle() & 4) == 4)
		{
			flags |= 1 << 1;
		}

		if ((style.getFont().getStyle() & 8) == 8)
		{
			blk[offset + 40 + 1] |= 1;
		}

		// Written last, after all bits are collected.
		blk[offset + 40] = flags;
	}

	/**
	 * Builds the table text style data, collecting the fonts it uses.
	 * 
	 * @return table text style data buffer
	 */
	@Override
	protected byte[] buildExtraData()
	{
		// Must run before the loop: every style's font has to be in fontIndex before
		// writeTableTextStyle looks up its index, and writeData reads fontIndex later.
		fontIndex = saveGroup();

		// 44 bytes per style, matching readFormatBlock.
		final byte[] resData = new byte[44 * getChartView().getTableTextStyleList().size()];
		int offset = 0;
		Iterator iterator = getChartView().getTableTextStyleList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TableTextStyle tableTextStyle = (TableTextStyle) iterator.next();
				writeTableTextStyle(fontIndex, resData, offset, tableTextStyle);
				offset += 44;
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return resData;
	}

	/**
	 * Writes TextStyle data to the specified buffer.
	 * 
	 * @param blk
	 *            target view data buffer to save style in.
	 * @param offset
	 *            offset of the saved text style.
	 * @param style
	 *            text style to store.
	 */
	@Override
	protected void writeTextStyle(byte[] blk, int offset, TextStyle style)
	{
		// A style with no font or no font name leaves its record unchanged.
		if (style == null || style.getFont().getName() == null || StringUtil.isNullOrEmpty(style.getFontFamilyValue().getName()))
		{
			return;
		}

		int fontWriteIdx = findStyleIndex(getCategoryMap(), style.getFontFamilyValue(), style.getFont().getSize());
		if (fontWriteIdx > 0)
		{
			blk[offset] = (byte) fontWriteIdx;
		}

		blk[offset + 3] = (byte) style.getFont().getStyle();
		BinaryConverter.writeColor(style.getColorValue().copy(), blk, offset + 4);
		BinaryConverter.writeColor(style.getBackgroundValue().copy(), blk, offset + 16);
		// For an all-zero background ARGB, bytes +7 and +19 both become 0xFF. +7 is the byte
		// readTextStyle tests for transparency.
		if (((style.getBackgroundValue().getA() & 0xFF) + (style.getBackgroundValue().getR() & 0xFF)
				+ (style.getBackgroundValue().getG() & 0xFF) + (style.getBackgroundValue().getB() & 0xFF)) == 0)
		{
			blk[offset + 7] = (byte) (blk[offset + 8] | 0xFF);
			blk[offset + 19] = (byte) (blk[offset + 19] | 0xFF);
		}

		BinaryConverter.writeInt16(style.getBackgroundPattern(), blk, offset + 28);
	}

	/**
	 * Writes group text styles.
	 * 
	 * @param data
	 *            appropriate extra data buffer
	 */
	@Override
	protected void writeSortBlock(byte[] data)
	{
		// Same 32-byte spacing and offset-to-type pairs as readGroupBlock, from 26 through 538.
		writeTextStyle(data, 26, getChartView().getTextStyleByItemType(12));
		writeTextStyle(data, 58, getChartView().getTextStyleByItemType(0));
		writeTextStyle(data, 90, getChartView().getTextStyleByItemType(2));
		writeTextStyle(data, 122, getChartView().getTextStyleByItemType(1));
		writeTextStyle(data, 154, getChartView().getTextStyleByItemType(5));
		writeTextStyle(data, 186, getChartView().getTextStyleByItemType(3));
		writeTextStyle(data, 218, getChartView().getTextStyleByItemType(9));
		writeTextStyle(data, 250, getChartView().getTextStyleByItemType(8));
		writeTextStyle(data, 282, getChartView().getTextStyleByItemType(15));
		writeTextStyle(data, 314, getChartView().getTextStyleByItemType(16));
		writeTextStyle(data, 346, getChartView().getTextStyleByItemType(17));
		writeTextStyle(data, 378, getChartView().getTextStyleByItemType(13));
		writeTextStyle(data, 410, getChartView().getTextStyleByItemType(14));
		writeTextStyle(data, 442, getChartView().getTextStyleByItemType(18));
		writeTextStyle(data, 474, getChartView().getTextStyleByItemType(19));
		writeTextStyle(data, 506, getChartView().getTextStyleByItemType(20));
		writeTextStyle(data, 538, getChartView().getTextStyleByItemType(7));
	}

	/**
	 * Writes timescale tier properties.
	 * 
	 * @param data
	 *            header data buffer
	 */
	@Override
	protected void writeGridBlock(byte[] data)
	{
		// The flag byte is built from zero, so bits other than 0, 1, 3 and 4 of byte 1086 are
		// cleared. It is stored only after both tiers are handled.
		byte flags = 0;

		TimescaleTier middle = getChartView().getMiddleTimescaleTier();
		if (middle.getShowTicks())
		{
			flags |= 1;
		}

		if (middle.getUsesFiscalYear())
		{
			flags |= 1 << 3;
		}

		data[1152] = (byte) middle.getUnit();
		data[1156] = (byte) middle.getCount();
		BinaryConverter.writeInt16(middle.getLabel(), data, 1160);
		data[1166] = (byte) middle.getAlignment();

		TimescaleTier bottom = getChartView().getBottomTimescaleTier();
		if (bottom.getShowTicks())
		{
			flags |= 1 << 1;
		}

		if (bottom.getUsesFiscalYear())
		{
			flags |= 1 << 4;
		}

		data[1154] = (byte) bottom.getUnit();
		data[1158] = (byte) bottom.getCount();
		BinaryConverter.writeInt16(bottom.getLabel(), data, 1162);
		data[1164] = (byte) bottom.getAlignment();
		BinaryConverter.writeInt16(getChartView().getTimescaleSizePercentage()
			& 0xffff, data, 1180);

		data[1086] = flags;

		// The top tier goes into the stored block record rather than into data.
		saveFilter();
	}

	/**
	 * Writes the top timescale tier into the stored view block.
	 */
	private void saveFilter()
	{
		// If the store has no record with this block id, the top tier is not written. Writes go
		// into that record's data array.
		byte[] data = getStore().getBlocks().containsKey(getBlockId())
				? getStore().getBlocks().get_Item(getBlockId()).getData()
				: null;
		if (data == null)
		{
			return;
		}

		TimescaleTier top = getChartView().getTopTimescaleTier();
		// Only bit 0 changes, and the other bits are kept.
		data[41349] = (byte) (data[41349] & 0xFF & 0xfe);
		if (top.getShowTicks())
		{
			data[41349] = (byte) (data[41349] & 0xFF | 1);
		}

		data[41361] = (byte) (data[41361] & 0xFF & 0xfe);
		if (top.getUsesFiscalYear())
		{
			data[41361] = (byte) (data[41361] & 0xFF | 1);
		}

		data[41311] = (byte) top.getUnit();
		data[41313] = (byte) top.getCount();
		BinaryConverter.writeInt16(top.getLabel(), data, 41315);
		data[41317] = (byte) top.getAlignment();
	}

	/**
	 * Writes root properties.
	 * 
	 * @param data
	 *            root data buffer
	 */
	@Override
	protected void writeFormatBlock(byte[] data)
	{
		// Each flag below clears and then sets only bit 0, keeping the other bits of its byte.
		BinaryConverter.writeColor(getChartView().getBarColorValue().copy(), data, 2223);

		data[2237] = (byte) (data[2237] & 0xFF & 0xfe);
		if (getChartView().getShowDrawings())
		{
			data[2237] = (byte) (data[2237] & 0xFF | 1);
		}

		data[2239] = (byte) (data[2239] & 0xFF & 0xfe);
		if (getChartView().getBarRounding())
		{
			data[2239] = (byte) (data[2239] & 0xFF | 1);
		}

		data[2241] = (byte) (data[2241] & 0xFF & 0xfe);
		if (getChartView().getShowBarSplits())
		{
			data[2241] = (byte) (data[2241] & 0xFF | 1);
		}

		data[2251] = (byte) (data[2251] & 0xFF & 0xfe);
		if (getChartView().getRollUpGanttBars())
		{
			data[2251] = (byte) (data[2251] & 0xFF | 1);
		}

		data[1188] = (byte) (data[1188] & 0xFF & 0xfe);
		if (getChartView().getHideRollupBarsWhenSummaryExpanded())
		{
			data[1188] = (byte) (data[1188] & 0xFF | 1);
		}

		data[2244] = (byte) getChartView().getBarSize();
	}
}
