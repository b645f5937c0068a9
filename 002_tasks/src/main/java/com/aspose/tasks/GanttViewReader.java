/*
 * Decodes a binary chart-view layout into the chart view held by the base reader. Filters, bar
 * styles, gridlines, progress lines, table and caption text styles, timescale settings and display
 * options are each read from fixed byte offsets within the slice the base class passes to the
 * matching override. Font references are resolved through the timescale's font table; a missing
 * font either yields a style without a font or drops the entry. Bar styles and timescale tiers are
 * delegated to the two helper readers held in fields.
 */
package com.aspose.tasks;

import com.aspose.tasks.ItemPredicate;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class GanttViewReader extends BinaryViewReader {
	/**
	 * Decodes the full and compact bar style lists for readSectionWithFlag and readFooter.
	 */
	private final GanttBarStyleReader2 textDecoder;
	/**
	 * Applies timescale settings to the chart view in readBars; built once with a fixed argument.
	 */
	private final TimescaleTierWriter gridlineReader;

	public GanttViewReader(GenericDictionary<Integer, ByteSlice> accessors) {
		super(accessors);
		this.textDecoder = new GanttBarStyleReader2();
		this.gridlineReader = new TimescaleTierWriter(41311);
	}

	@Override
	protected void readSection(ByteSlice data) {
		// The filter count is a 16-bit value at byte 8, and records begin 8 bytes later, at byte
		// 16.
		int offset = 8;
		int filterCount = ByteWriter.readUInt16At(data.copy(), offset) & 0xFFFF;
		offset += 8;
		FixedRecordLayout recordLayout = new FixedRecordLayout();

		int filterId = 0;
        int criteriaOffset;
		while (filterId < filterCount) {
			int filterOffset = offset;
			// Each record carries its length at +4 and a type at +26; a zero in either ends the
			// whole read, so any filters after it are skipped.
			int filterLength = ByteWriter.readUInt16At(data.copy(), offset + 4) & 0xFFFF;
			int filterType = ByteWriter.readUInt16At(data.copy(), offset + 26) & 0xFFFF;
			if (filterLength != 0 && filterType != 0) {
				// Criteria start 12 bytes into the record.
				criteriaOffset = offset + 12;
				int[] offsetRef = new int[] {criteriaOffset};
				FilterCriteria criteria = recordLayout.buildCriteriaAt(data.copy(), offsetRef, -1, filterType);
				// The next record starts at whichever is farther, the point where criteria parsing
				// ended or the declared record end; e.g. a 40-byte record at 16 whose criteria end
				// at 50 moves offset to max(50, 56) = 56.
				offset = MathHelper.max(offsetRef[0], filterOffset + filterLength);
				if (criteria != null) {
					Filter autoFilter = new Filter();
					// Filter indexes are 1-based and follow record position, so a record that
					// yields no criteria leaves a gap in the numbering.
					autoFilter.setIndex(filterId + 1);
					autoFilter.setCriteria(criteria);
					this.getChartView().getAutoFilters().add(autoFilter);
				}

				++filterId;
			} else {
				return;
			}
		}

	}


	    @Override
	    protected void readSectionWithFlag(ByteSlice data, boolean isRaw) {
	      this.getChartView().setBarStyleList(this.textDecoder.readBarStyles(data.copy()));
	   }

	   @Override
	   protected void readFooter(ByteSlice data) {
	      this.getChartView().setCustomBarStyleList(this.textDecoder.readCompactBarStyles(data.copy()));
	   }

	// Clears the font style bits whose "set" flags are missing from the record.
	private static int readTextFlags(ByteSlice data, int offset, byte flagByte) {
		// The masks -2, -3, -5 and -9 clear bits 1, 2, 4 and 8. Bit 2 depends on flag 4 and bit 4
		// on flag 2. Example: if normalization gives 0x0F, flagByte is 0x01 and the byte at +41 is
		// zero, bit 1 stays and bits 2, 4 and 8 are cleared, giving 0x01.
		int flags = ByteWriter.normalizeFlags(data.byteAt(offset + 11));
		if (!TaskHelper2.hasFlag(flagByte, 1)) {
			flags &= -2;
		}

		if (!TaskHelper2.hasFlag(flagByte, 4)) {
			flags &= -3;
		}

		if (!TaskHelper2.hasFlag(flagByte, 2)) {
			flags &= -5;
		}

		if (!TaskHelper2.hasFlag(data.byteAt(offset + 40 + 1), 1)) {
			flags &= -9;
		}

		return flags;
	}

	   @Override
	   protected void readHeader(ByteSlice data) {
	      // Fourteen gridline records sit at a 30-byte stride from 667 to 1057, each paired with
	      // its gridline type; the list order follows these calls, not the type numbers.
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 667, 3));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 697, 4));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 727, 7));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 757, 8));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 787, 15));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 817, 2));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 847, 0));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 877, 9));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 907, 13));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 937, 14));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 967, 10));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 997, 11));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 1027, 12));
	      this.getChartView().getGridlineList().addItem(this.readGridlines(data.copy(), 1057, 1));
	   }

	   @Override
	   protected Gridlines readGridlines(ByteSlice data, int offset, int itemType) {
	      // Field layout relative to offset: normal color at 0, normal pattern at 13, interval at
	      // 14, interval pattern at 15, interval color at 16; single bytes are masked with 255 so
	      // they read as 0 to 255.
	      Gridlines gridlines = new Gridlines();
	      gridlines.setType(itemType);
	      gridlines.setNormalColorValue(BinaryConverter.readColor(data.copy(), offset));
	      gridlines.setNormalPattern(data.byteAt(offset + 13) & 255);
	      gridlines.setInterval(data.byteAt(offset + 14) & 255);
	      gridlines.setIntervalPattern(data.byteAt(offset + 15) & 255);
	      gridlines.setIntervalColorValue(BinaryConverter.readColor(data.copy(), offset + 16));
	      return gridlines;
	   }

	   @Override
	   protected void readProgressLines(ByteSlice data) {
	      // The base reader runs first, and the colors, patterns and shapes below then overwrite
	      // progress-line fields from their fixed offsets.
	      super.readProgressLines(data.copy());
	      ProgressLines progressLines = this.getChartView().getProgressLines();
	      progressLines.setLineColorValue(BinaryConverter.readColor(data.copy(), 92));
	      progressLines.setLinePattern(data.byteAt(104) & 255);
	      progressLines.setProgressPointColorValue(BinaryConverter.readColor(data.copy(), 105));
	      progressLines.setProgressPointShape(data.byteAt(117) & 255);
	      progressLines.setOtherLineColorValue(BinaryConverter.readColor(data.copy(), 118));
	      progressLines.setOtherLinePattern(data.byteAt(130) & 255);
	      progressLines.setOtherProgressPointColorValue(BinaryConverter.readColor(data.copy(), 131));
	      progressLines.setOtherProgressPointShape(data.byteAt(143) & 255);
	      // The selected-date count is a 16-bit value at byte 50; the dates follow from byte 144,
	      // two bytes apart.
	      int backShadeCount = ByteWriter.readUInt16At(data.copy(), 50) & '\uffff';
	      if (backShadeCount > 0) {
			int backShadeOffset = 144;
			int backShadeIndex = 0;

			// The loop stops at the count or at the end of the slice, whichever comes first; e.g.
			// a count of 3 with a 148-byte slice reads dates at 144 and 146 only.
			while (backShadeIndex < backShadeCount && backShadeOffset < data.getLength()) {
				progressLines.getSelectedDateValues().addItem(BinaryConverter.readDateShort(data.copy(), backShadeOffset).copy());
				++backShadeIndex;
				backShadeOffset += 2;
			}
	      }

	   }

	   @Override
	   protected TableTextStyle readTableTextStyle(ByteSlice data, int offset) {
	      // A table text record holds the row UID at 0, the field at +4, the font index at +8 and
	      // a flag byte at +40; a field of -1 is stored as 0.
	      int rowUid = ByteWriter.readInt32At(data.copy(), offset);
	      byte flags = data.byteAt(offset + 40);
	      int field = ByteWriter.readInt32At(data.copy(), offset + 4);
	      if (field == -1) {
			field = 0;
	      }

	      int fontIndex = data.byteAt(offset + 8) & 255;
	      FontDescriptor[] descriptors = new FontDescriptor[]{null};
	      boolean found = this.getTimescale().tryGetFont(fontIndex, descriptors);
	      FontDescriptor descriptor = descriptors[0];
	      TableTextStyle style;
	      int fontStyle;
	      // With a resolved font, the record's style bits are filtered by readTextFlags, and a new
	      // descriptor is made only when they differ from the font's own style; without a font the
	      // style is built with the row UID alone.
	      if (found) {
			fontStyle = readTextFlags(data.copy(), offset, flags);
			if (fontStyle != descriptor.getStyle()) {
				descriptor = new FontDescriptor(descriptor, fontStyle);
			}

			style = new TableTextStyle(rowUid, descriptor);
			style.setField(field);
	      } else {
			style = new TableTextStyle(rowUid);
			style.setField(field);
	      }

	      // Flag bit 8 enables the text color at +12, bit 64 the background at +24 and bit 128 the
	      // pattern at +36; a cleared bit gives an empty color or pattern 0.
	      style.setColorValue((TaskHelper2.hasFlag(flags, 8) ? ByteWriter.readArgbColor(data.copy(), offset + 12) : Color.empty()));
	      style.setBackgroundValue((TaskHelper2.hasFlag(flags, 64) ? ByteWriter.readArgbColor(data.copy(), offset + 24) : Color.empty()));
	      style.setBackgroundPattern(TaskHelper2.hasFlag(flags, 128) ? data.byteAt(offset + 36) & 255 : 0);
	      return style;
	   }

	   @Override
	   protected void readLegend(ByteSlice data) {
	      // Records are 44 bytes each; integer division drops a trailing partial record, so a
	      // 100-byte slice yields two styles, read at 0 and 44.
	      int count = data.getLength() / 44;
	      int offset = 0;

	      for(int index = 0; index < count; ++index) {
			TableTextStyle style = this.readTableTextStyle(data.copy(), offset);
			this.getChartView().getTableTextStyleList().addItem(style);
			offset += 44;
	      }

	   }

	   @Override
	   protected TextStyle readTextStyle(ByteSlice data, int offset, int itemType) {
	      FontDescriptor[] descriptors = new FontDescriptor[]{null};
	      // Returns null when the font index at offset cannot be resolved; readCaption later
	      // removes those nulls.
	      int missing = !this.getTimescale().tryGetFont(data.byteAt(offset) & 255, descriptors) ? 1 : 0;
	      FontDescriptor descriptor = descriptors[0];
	      if (missing != 0) {
			return null;
	      } else {
			// Style bits come from +3 and replace the font's style only when they differ from it.
			int fontStyle = ByteWriter.normalizeFlags(data.byteAt(offset + 3));
			if (fontStyle != descriptor.getStyle()) {
				descriptor = new FontDescriptor(descriptor, fontStyle);
			}

			TextStyle style = new TextStyle(descriptor);
			style.setItemType(itemType);
			style.setColorValue(ByteWriter.readArgbColor(data.copy(), offset + 4));
			// A 255 byte at +7 gives an empty background; otherwise the background color is read
			// from +16. The pattern is a 16-bit value at +28.
			style.setBackgroundValue((((data.byteAt(offset + 7) & 255) & 255) == 255 ? Color.empty() : ByteWriter.readArgbColor(data.copy(), offset + 16)));
			style.setBackgroundPattern(ByteWriter.readUInt16At(data.copy(), offset + 28) & '\uffff');
			return style;
	      }
	   }

	   @Override
	   protected void readCaption(ByteSlice data) {
	      // Nineteen caption text styles are read at a 32-byte stride from 26 to 602, each tagged
	      // with its item type; nulls for unresolved fonts are added here and removed below.
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 26, 12));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 58, 0));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 90, 2));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 122, 1));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 154, 5));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 186, 3));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 218, 9));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 250, 8));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 282, 15));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 314, 16));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 346, 17));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 378, 13));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 410, 14));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 442, 18));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 474, 19));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 506, 20));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 538, 7));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 570, 22));
	      this.getChartView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 602, 4));
	      // Drop the styles whose font could not be resolved.
	      this.getChartView().getTextStyleList().removeAll(new Predicate<TextStyle>() {
	         @Override
	         public boolean test(TextStyle val) {
	            return val == null;
	         }
	      });
	   }

	   @Override
	   protected void readBars(ByteSlice data) {
	      // The whole slice goes to the timescale tier writer, which applies it to the chart view.
	      this.gridlineReader.writeTimescale(this.getChartView(), data.copy());
	   }

	   @Override
	   protected void readFilters(ByteSlice data) {
	      // Display switches are single bytes at fixed offsets, where any nonzero value means on;
	      // bar size is read as an unsigned byte, and the bar color starts at 2223.
	      this.getChartView().setShowDrawings((data.byteAt(2237) & 255) != 0);
	      this.getChartView().setBarRounding((data.byteAt(2239) & 255) != 0);
	      this.getChartView().setShowBarSplits((data.byteAt(2241) & 255) != 0);
	      this.getChartView().setRollUpGanttBars((data.byteAt(2251) & 255) != 0);
	      this.getChartView().setHideRollupBarsWhenSummaryExpanded((data.byteAt(2253) & 255) != 0);
	      this.getChartView().setBarSize(data.byteAt(2244) & 255);
	      this.getChartView().setBarColorValue(BinaryConverter.readColor(data.copy(), 2223));
	   }
}
