/*
 * Serializes a Gantt chart view's table text styles, item text styles, gridlines, progress lines,
 * timescale tiers and bar options into fixed byte positions, as overrides of the GanttViewWriter
 * hooks. buildData first rebuilds the fontTable field: a copy of the font cache, plus a new id for
 * each table text style whose font name and size match no entry. It then writes one 44-byte record
 * per table text style. writeTo must run after buildData: it passes only the ids missing from the
 * cache to a FontTableWriter and appends the rebuilt entries to the given data. writeAux also
 * updates the top timescale tier inside the store entry found under getEntryKey.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 Writes the Gantt view table text styles, text styles, gridlines, progress lines and timescale settings.
*/
final class GanttBarStyleWriter2 extends GanttViewWriter
{
	/**
	 * Font map built by buildData and read by writeTo. Until buildData runs it is empty, so
	 * writeTo then finds no new fonts and writes nothing.
	 */
	private Dictionary<Integer, FontDescriptor> fontTable = new Dictionary<Integer, FontDescriptor>();
	
	public GanttBarStyleWriter2(EntryTable store)
	{
		super(store);
	}
	
	/**
	 * Adds the style's family and size under an id one above the largest key. For example, keys 1,
	 * 2 and 5 give id 6. On an empty table the maximum stays 0, so the id becomes
	 * 1.
	 */
	private static void addFontDescriptor(Dictionary<Integer, FontDescriptor> fontTable, TableTextStyle textStyle) {
		int maxFontId = 0;
		Iterator iterator = fontTable.iterator();
		try {
			while (iterator.hasNext()) {
				KeyValuePair<Integer, FontDescriptor> e = (KeyValuePair<Integer, FontDescriptor>) iterator.next();
				if (e.getKey() > maxFontId) {
					maxFontId = e.getKey();
				}
			}
		} finally {
			// The iterator is disposed in the finally block, so it is released even when a cast or
			// lookup inside the loop throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		fontTable.addItem(maxFontId + 1, new FontDescriptor(textStyle.getFont().getName(), textStyle.getFont().getSize()));
	}
	
	/**
	 * Starts from a copy of the font cache, so existing ids are kept. Each match is checked
	 * against the growing table, so two styles with the same name and size add only one id.
	 */
	private Dictionary<Integer, FontDescriptor> saveFontEntry()
	{
		Dictionary<Integer, FontDescriptor> fontTable = new Dictionary<Integer, FontDescriptor>(this.getFontCache());
		
		Iterator iterator = this.getChartView().getTableTextStyles().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TableTextStyle textStyle = (TableTextStyle) iterator.next();
				// search for font entry
				if (!containsMatchingFont(fontTable, textStyle))
				{
					addFontDescriptor(fontTable, textStyle);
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
		
		return fontTable;
	}

	/**
	 * New fonts are found by key alone: any id in savedFonts that is absent from the cache is
	 * returned with its descriptor. Example: cache ids 1 and 2 with saved ids 1, 2 and 3 gives
	 * only id 3.
	 */
	private GenericDictionary<Integer, FontDescriptor> findNewFonts(Dictionary<Integer, FontDescriptor> cache, Dictionary<Integer, FontDescriptor> savedFonts)
	{
		Dictionary<Integer, FontDescriptor> newFonts = new Dictionary<Integer, FontDescriptor>();
		
		Iterator iterator = savedFonts.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, FontDescriptor> kp = (KeyValuePair<Integer, FontDescriptor>) iterator.next();
				if (!cache.containsKey(kp.getKey()))
				{
					newFonts.addItem(kp.getKey(), kp.getValue());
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
		return newFonts;
	}
	
	@Override
	protected GanttBarStyleBase getFieldWriter()
	{
		// Bar style fields are handled by a separate GanttBarStyleWriter built over the same chart
		// view.
		return new GanttBarStyleWriter(this.getChartView());
	}


	
	
	/**
	 Helper method to test if the given color is visible.
	 
	 @param color Color
	 @return true if the color is visible else false.
	*/
	private static boolean hasVisibleColor(Color color)
	{
		// A color counts as visible only when it is not the empty color and at least one ARGB
		// channel is nonzero, so a color with all four channels at zero is treated as not visible.
		return !Color.areEqual(color, Color.empty()) 
			   && (color.getR() & 255) + (color.getG() & 255) + (color.getB() & 255) + (color.getA() & 255) > 0;
	}
	
	private static boolean containsMatchingFont(final Dictionary<Integer, FontDescriptor> cache, final TableTextStyle textStyle) {
		boolean containsMatchingFont = false;
		Iterator iterator = cache.iterator();
		try {
			while (iterator.hasNext()) {
				final KeyValuePair<Integer, FontDescriptor> kp = (KeyValuePair<Integer, FontDescriptor>) iterator.next();
				// A font matches when the names are equal and the sizes pass
				// CollectionUtil.nearlyEqual; the loop stops at the first match.
				if (StringUtil.areEqual(kp.getValue().getName(), textStyle.getFont().getName())
						&& CollectionUtil.nearlyEqual(kp.getValue().getSize(), textStyle.getFont().getSize())) {
					containsMatchingFont = true;
					break;
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		
		return containsMatchingFont;
	}

	/**
	 Writes the fonts that are missing from the font cache into the given data.
	 
	 @param data data to update
	*/
	public final void writeTo(CachedBytes data)
	{
		// Only ids missing from the cache are written, so if buildData added no fonts, data is
		// left unchanged.
		GenericDictionary<Integer, FontDescriptor> newFonts = this.findNewFonts(this.getFontCache(), this.fontTable);
		if (newFonts.size() > 0)
		{
			// data is parsed into a fresh EntryTable. The font table entry's bytes go, together
			// with the new fonts, to FontTableWriter, and the whole entry set is then serialized
			// and appended to data.
			EntryTable store = new EntryTable(new MemoryStream(data.getData()));
			byte[] oldData = ((TaggedBytes)store.getEntries().get_Item(54525952)).getBytes();
			FontTableWriter writer = new FontTableWriter(oldData, newFonts);
			writer.write();
			data.append(new ExtendedDataBlock(store.getEntries()).toBytes());
		}
	}
	
	@Override
    protected void writeTaskBars()
	{
		// do nothing
	}

	/**
	 Write gridlines data
	 
	 @param data byte[] to which results written
	*/
	@Override
	protected void writeHeader(byte[] data)
	{
		// Fourteen gridline blocks lie 30 bytes apart, from 667 to 1057. The type passed to
		// getGridlineByType does not follow offset order, so each pairing must stay as written.
		this.writeGridlines(data, 667, this.getChartView().getGridlineByType(3));
		this.writeGridlines(data, 697, this.getChartView().getGridlineByType(4));
		this.writeGridlines(data, 727, this.getChartView().getGridlineByType(7));
		this.writeGridlines(data, 757, this.getChartView().getGridlineByType(8));
		this.writeGridlines(data, 787, this.getChartView().getGridlineByType(15));
		this.writeGridlines(data, 817, this.getChartView().getGridlineByType(2));
		this.writeGridlines(data, 847, this.getChartView().getGridlineByType(0));
		this.writeGridlines(data, 877, this.getChartView().getGridlineByType(9));
		this.writeGridlines(data, 907, this.getChartView().getGridlineByType(13));
		this.writeGridlines(data, 937, this.getChartView().getGridlineByType(14));
		this.writeGridlines(data, 967, this.getChartView().getGridlineByType(10));
		this.writeGridlines(data, 997, this.getChartView().getGridlineByType(11));
		this.writeGridlines(data, 1027, this.getChartView().getGridlineByType(12));
		this.writeGridlines(data, 1057, this.getChartView().getGridlineByType(1));
	}

	/**
	 Write gridlines data
	 
	 @param data byte[] to which results written
	 @param index gridline index
	 @param gridlines Gridlines object
	*/
	@Override
	protected void writeGridlines(byte[] data, int index, Gridlines gridlines)
	{
		// A missing gridline leaves the existing bytes of its block unchanged.
		if (gridlines == null)
		{
			return;
		}
		
		// Block layout from index: normal color at 0, normal pattern at 13, interval at 14,
		// interval pattern at 15 and interval color at 16. Each enum value is cut to one byte.
		ByteWriter.writeColor(gridlines.getNormalColorValue().copy(), data, index);
		data[index+13] = (byte)gridlines.getNormalPattern();
		data[index+14] = (byte)gridlines.getInterval();
		data[index+15] = (byte)gridlines.getIntervalPattern();
		ByteWriter.writeColor(gridlines.getIntervalColorValue().copy(), data, index+16);
	}

	/**
	 Write progress lines data
	 
	 @param data byte[] to which results written
	*/
	@Override
	protected void writeProgressLines(byte[] data)
	{
		// The base writer runs before the null check, so it still receives a null array.
		super.writeProgressLines(data);
		if (data == null)
		{
			return;
		}
		ProgressLines progressLines = this.getChartView().getProgressLines();
		ByteWriter.writeColor(progressLines.getLineColorValue().copy(), data, 92);
		data[104] = (byte)progressLines.getLinePattern();
		ByteWriter.writeColor(progressLines.getProgressPointColorValue().copy(), data, 105);
		data[117] = (byte)progressLines.getProgressPointShape();
		ByteWriter.writeColor(progressLines.getOtherLineColorValue().copy(), data, 118);
		data[130] = (byte)progressLines.getOtherLinePattern();
		ByteWriter.writeColor(progressLines.getOtherProgressPointColorValue().copy(), data, 131);
		data[143] = (byte)progressLines.getOtherProgressPointShape();
		// The count written at 50 is the full list size. Each date's y value is written at 144
		// plus two per index, and the loop stops once j reaches the array length.
		ByteWriter.writeInt16(progressLines.getSelectedDateValues().size(), data, 50);
		// write custom points for this line style
		int i = 0;
		for (int j = 144; i < progressLines.getSelectedDateValues().size() && j < data.length; i++, j += 2)
		{
			ByteWriter.copyBytes(ByteWriter.toBytesTagged3(progressLines.getSelectedDateValues().get(i).y()), data, j);
		}
	}

	/**
	 Write table style
	 
	 @param data byte[] to which results written
	 @param offset byte array index
	 @param textStyle TableTextStyle object
	*/
	@Override
	protected void writeTableStyle(Dictionary<Integer, FontDescriptor> fontTable, byte[] data, int offset, TableTextStyle textStyle)
	{
		// Record layout from offset: row uid at 0, field at 4, font id at 8, font style at 11,
		// text color at 12, background at 24, pattern at 36, mask at 40 and the strike flag at 41.
		ByteWriter.writeInt32(textStyle.getRowUid(), data, offset);

		// A field of 0 is stored as -1.
		if (textStyle.getField() == 0)
		{
			ByteWriter.writeInt32(-1, data, offset+4);
		}
		else
		{
			ByteWriter.writeInt32(textStyle.getField(), data, offset+4);
		}
		
		// The id comes from the fontTable argument, which buildData fills. If no id above 0 is
		// found, byte 8 keeps its prior value, which is zero in a new array.
		int fontId = findFontId(fontTable, textStyle.getFont());
		if (fontId > 0) {
			data[offset+8] = (byte)fontId;
		}
		
		data[offset+11] = (byte)textStyle.getFont().getStyle();
		ByteWriter.writeColor(textStyle.getColorValue(), data, offset+12);
		ByteWriter.writeColor(textStyle.getBackgroundValue(), data, offset+24);
		ByteWriter.writeInt16(textStyle.getBackgroundPattern(), data, offset+36);

		// Mask bit 16 is always set. Foreground adds 8, background 64, pattern 128, bold 1, italic
		// 4 and underline 2. Example: font style 5 (bold and underline) with only a visible text
		// color gives 16|8|1|2 = 27.
		byte mask = 16;
		if (hasVisibleColor(textStyle.getColorValue()))
		{
			//add use foreground color info to mask
			mask = (byte)((mask & 255) | 8);
		}
		if (hasVisibleColor(textStyle.getBackgroundValue()))
		{
			//add use background color info to mask
			mask = (byte)((mask & 255) | 64);
		}
		if (textStyle.getBackgroundPattern() != 0)
		{
			//add pattern to mask
			mask = (byte)((mask & 255) | 128);
		}
		if ((textStyle.getFont().getStyle() & 1) == 1)
		{
			//add bold to mask
			mask = (byte)((mask & 255) | 1);
		}
		if ((textStyle.getFont().getStyle() & 2) == 2)
		{
			//add italics to mask
			mask = (byte)((mask & 255) | 4);
		}
		if ((textStyle.getFont().getStyle() & 4) == 4)
		{
			//add underline to mask
			mask = (byte)((mask & 255) | 2);
		}
		// Strike is not part of the mask byte; it sets bit 0 of the following byte and keeps that
		// byte's other bits.
		if ((textStyle.getFont().getStyle() & 8) == 8)
		{
			//add strike to mask
			data[offset+40+1] = (byte)((data[offset+40+1] & 255) | 1);
		}
		//write the style mask
		data[offset+40] = mask;
	}

	/**
	 Build the table text styles data, 44 bytes per style.
	 
	 @return the table text styles data
	*/
	@Override
    protected byte[] buildData()
	{
		// fontTable is rebuilt before any record is written, because writeTableStyle reads ids
		// from it and writeTo later compares it with the cache.
		this.fontTable = saveFontEntry();
		
		// i is the record offset, so three styles start at 0, 44 and 88. A view with no table text
		// styles gives an empty array.
		byte[] data1 = new byte[44*this.getChartView().getTableTextStyles().size()];
		int i = 0;
		Iterator iterator = this.getChartView().getTableTextStyles().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TableTextStyle textStyle = (TableTextStyle) iterator.next();
				writeTableStyle(this.fontTable, data1, i, textStyle);
				i += 44;
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		
		return data1;
	}

	/**
	 Save text style
	 
	 @param data byte[] to which results written
	 @param offset byte array index
	 @param textStyle TextStyle object
	*/
	@Override
	protected void writeTextStyle(byte[] data, int offset, TextStyle textStyle)
	{
		// A null style, or a font with a null or empty name, leaves the slot untouched.
		if (textStyle == null)
		{
			return;
		}
		
		if (StringUtil.isNullOrEmpty(textStyle.getFont().getName()))
		{
			return;
		}
		
		int pos = offset;
		
		// Unlike table styles, the font id here is looked up in the font cache, not in fontTable.
		int fontId = this.findFontId(this.getFontCache(), textStyle.getFont());
		if (fontId > 0)
		{
			data[pos] = (byte) fontId;
		}
		data[pos + 3] = (byte) textStyle.getFont().getStyle();
		
		ByteWriter.writeColor(textStyle.getColorValue(), data, pos + 4);
		
		ByteWriter.writeColor(textStyle.getBackgroundValue(), data, pos + 16);
		
		// When all four background channels are zero, bytes 7 and 19 of the slot end up as 255.
		if ((textStyle.getBackgroundValue().getR() & 255) + (textStyle.getBackgroundValue().getG() & 255) + (textStyle.getBackgroundValue().getB() & 255) + (textStyle.getBackgroundValue().getA() & 255) == 0)
		{
			data[pos + 7] = (byte)((data[pos+8] & 255) | 255);
			data[pos + 19] = (byte)((data[pos+19] & 255) | 255);
		}
		ByteWriter.writeInt16(textStyle.getBackgroundPattern(), data, pos+28);
	}

	/**
	 Save text styles data
	 
	 @param data byte[] to which results written
	*/
	@Override
	protected void writeExtra(byte[] data)
	{
		// Seventeen 32-byte slots run from 26 to 538. Each offset is tied to a fixed item type,
		// and the types are not in numeric order.
		this.writeTextStyle(data, 26, this.getChartView().getTextStyleByItemType(12));
		this.writeTextStyle(data, 58, this.getChartView().getTextStyleByItemType(0));
		this.writeTextStyle(data, 90, this.getChartView().getTextStyleByItemType(2));
		this.writeTextStyle(data, 122, this.getChartView().getTextStyleByItemType(1));
		this.writeTextStyle(data, 154, this.getChartView().getTextStyleByItemType(5));
		this.writeTextStyle(data, 186, this.getChartView().getTextStyleByItemType(3));
		this.writeTextStyle(data, 218, this.getChartView().getTextStyleByItemType(9));
		this.writeTextStyle(data, 250, this.getChartView().getTextStyleByItemType(8));
		this.writeTextStyle(data, 282, this.getChartView().getTextStyleByItemType(15));
		this.writeTextStyle(data, 314, this.getChartView().getTextStyleByItemType(16));
		this.writeTextStyle(data, 346, this.getChartView().getTextStyleByItemType(17));
		this.writeTextStyle(data, 378, this.getChartView().getTextStyleByItemType(13));
		this.writeTextStyle(data, 410, this.getChartView().getTextStyleByItemType(14));
		this.writeTextStyle(data, 442, this.getChartView().getTextStyleByItemType(18));
		this.writeTextStyle(data, 474, this.getChartView().getTextStyleByItemType(19));
		this.writeTextStyle(data, 506, this.getChartView().getTextStyleByItemType(20));
		this.writeTextStyle(data, 538, this.getChartView().getTextStyleByItemType(7));
	}

	/**
	 Save timescale settings
	 
	 @param data byte[] to which results written
	*/
	@Override
	protected void writeAux(byte[] data)
	{
		// The mask starts at 0 and replaces byte 1086 whole: middle ticks 1, middle fiscal year 8,
		// bottom ticks 2, bottom fiscal year 16. Example: ticks on both tiers and no fiscal years
		// gives 3.
		byte mask = 0;
		
		TimescaleTier middleTier = this.getChartView().getMiddleTimescaleTier();
		if (middleTier.getShowTicks())
		{
			mask = (byte)((mask & 255) | 1);
		}
		if (middleTier.getUsesFiscalYear())
		{
			mask = (byte)((mask & 255) | 8);
		}
		// Middle tier unit, count, label and alignment go to 1152, 1156, 1160 and 1166. The bottom
		// tier uses 1154, 1158, 1162 and 1164.
		data[1152] = (byte)middleTier.getUnit();
		data[1156] = (byte)middleTier.getCount();
		ByteWriter.writeInt16(middleTier.getLabel(), data, 1160);
		data[1166] = (byte)middleTier.getAlignment();
		
		TimescaleTier bottomTier = this.getChartView().getBottomTimescaleTier();
		if (bottomTier.getShowTicks())
		{
			mask = (byte)((mask & 255) | 2);
		}
		if (bottomTier.getUsesFiscalYear())
		{
			mask = (byte)((mask & 255) | 16);
		}
		data[1154] = (byte)bottomTier.getUnit();
		data[1158] = (byte)bottomTier.getCount();
		ByteWriter.writeInt16(bottomTier.getLabel(), data, 1162);
		data[1164] = (byte)bottomTier.getAlignment();

		// The size percentage is masked to its low 16 bits before the two-byte write.
		ByteWriter.writeInt16(this.getChartView().getTimescaleSizePercentage() & 65535, data, 1180);
		
		data[1086] = mask;
		
		// The top tier is written into the store entry rather than into data.
		this.saveProgressEntry();
	}

	/**
	 Writing the top level timescale properties
	*/
	private void saveProgressEntry()
	{
		byte[] progressData = null;
		
		// If there is no entry under getEntryKey, the top tier is not written.
		if (this.getStore().getEntries().containsKey(this.getEntryKey()))
		{
			progressData = ((TaggedBytes)this.getStore().getEntries().get_Item(this.getEntryKey())).getBytes();
		}
		
		if (progressData == null)
		{
			return;
		}
		
		TimescaleTier tier = this.getChartView().getTopTimescaleTier();
		
		// Each flag byte has bit 0 cleared and then set from the tier. Its other bits are kept,
		// and a false flag is written as 0 instead of keeping an older value.
		progressData[41349] = (byte)(progressData[41349] & 255 & ~1);
		if (tier.getShowTicks())
		{
			progressData[41349] = (byte) ((progressData[41349]&255) | 1);
		}
		
		progressData[41361] = (byte)(progressData[41361] & 255 & ~1);
		if (tier.getUsesFiscalYear())
		{
			progressData[41361] = (byte) ((progressData[41361]&255) | 1);
		}
			
		// Unit, count, label and alignment go to 41311, 41313, 41315 and 41317; the byte writes
		// are cut to 8 bits.
		progressData[41311] = (byte)tier.getUnit();
		progressData[41313] = (byte)tier.getCount();
		ByteWriter.writeInt16(tier.getLabel(), progressData, 41315);
		progressData[41317] = (byte)tier.getAlignment();
	}

	/**
	 Save the view properties
	 
	 @param data byte[] to which results written
	*/
	@Override
	protected void writeTrailer(byte[] data)
	{
		// Bar color goes to 2223. Each boolean then clears and sets bit 0 of its own byte (2237,
		// 2239, 2241, 2251, 1188), leaving the other bits as they were.
		ByteWriter.writeColor(this.getChartView().getBarColorValue(), data, 2223);
		data[2237] = (byte)(data[2237]&255 & ~1);
		if (this.getChartView().getShowDrawings())
		{
			data[2237] = (byte) ((data[2237]&255) | 1);
		}
		data[2239] = (byte)(data[2239]&255 & ~1);
		if (this.getChartView().getBarRounding())
		{
			data[2239] = (byte) ((data[2239]&255) | 1);
		}
		data[2241] = (byte)(data[2241]&255 & ~1);
		if (this.getChartView().getShowBarSplits())
		{
			data[2241] = (byte) ((data[2241]&255) | 1);
		}
		data[2251] = (byte)(data[2251]&255 & ~1);
		if (this.getChartView().getRollUpGanttBars())
		{
			data[2251] = (byte) ((data[2251]&255) | 1);
		}
		data[1188] = (byte)(data[1188]&255 & ~1);
		if (this.getChartView().getHideRollupBarsWhenSummaryExpanded())
		{
			data[1188] = (byte) ((data[1188]&255) | 1);
		}
		// Bar size is cut to one byte.
		data[2244] = (byte)this.getChartView().getBarSize();
	}

}
