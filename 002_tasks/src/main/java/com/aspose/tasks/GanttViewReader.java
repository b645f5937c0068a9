package com.aspose.tasks;

import com.aspose.tasks.ItemPredicate;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class GanttViewReader extends BinaryViewReader {
	private final GanttBarStyleReader2 textDecoder;
	private final TimescaleTierWriter gridlineReader;

	public GanttViewReader(GenericDictionary<Integer, ByteSlice> accessors) {
		super(accessors);
		this.textDecoder = new GanttBarStyleReader2();
		this.gridlineReader = new TimescaleTierWriter(41311);
	}

	@Override
	protected void readSection(ByteSlice data) {
		int offset = 8;
		int filterCount = ByteWriter.readUInt16(data.copy(), offset) & 0xFFFF;
		offset += 8;
		FixedRecordLayout recordLayout = new FixedRecordLayout();

		int filterId = 0;
        int criteriaOffset;
		while (filterId < filterCount) {
			int filterOffset = offset;
			int filterLength = ByteWriter.readUInt16(data.copy(), offset + 4) & 0xFFFF;
			int filterType = ByteWriter.readUInt16(data.copy(), offset + 26) & 0xFFFF;
			if (filterLength != 0 && filterType != 0) {
				criteriaOffset = offset + 12;
				int[] offsetRef = new int[] {criteriaOffset};
				FilterCriteria criteria = recordLayout.readCriteria(data.copy(), offsetRef, -1, filterType);
				offset = MathHelper.max(offsetRef[0], filterOffset + filterLength);
				if (criteria != null) {
					Filter autoFilter = new Filter();
					autoFilter.setIndex(filterId + 1);
					autoFilter.setCriteria(criteria);
					this.getView().getAutoFilters().add(autoFilter);
				}

				++filterId;
			} else {
				return;
			}
		}

	}


	    @Override
	    protected void readSectionWithFlag(ByteSlice data, boolean isRaw) {
	      this.getView().setBarStyleList(this.textDecoder.readBarStyles(data.copy()));
	   }

	   @Override
	   protected void readFooter(ByteSlice data) {
	      this.getView().setCompactBarStyles(this.textDecoder.readCompactBarStyles(data.copy()));
	   }

	// Clears the font style bits whose "set" flags are missing from the record.
	private static int readTextFlags(ByteSlice data, int offset, byte flagByte) {
		int flags = ByteWriter.extractBitFlags(data.byteAt(offset + 11));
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
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 667, 3));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 697, 4));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 727, 7));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 757, 8));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 787, 15));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 817, 2));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 847, 0));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 877, 9));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 907, 13));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 937, 14));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 967, 10));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 997, 11));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 1027, 12));
	      this.getView().getGridlineList().addItem(this.readGridlines(data.copy(), 1057, 1));
	   }

	   @Override
	   protected Gridlines readGridlines(ByteSlice data, int offset, int itemType) {
	      Gridlines gridlines = new Gridlines();
	      gridlines.setType(itemType);
	      gridlines.setNormalColorValue(ByteWriter.readColor(data.copy(), offset).toColor());
	      gridlines.setNormalPattern(data.byteAt(offset + 13) & 255);
	      gridlines.setInterval(data.byteAt(offset + 14) & 255);
	      gridlines.setIntervalPattern(data.byteAt(offset + 15) & 255);
	      gridlines.setIntervalColorValue(ByteWriter.readColor(data.copy(), offset + 16).toColor());
	      return gridlines;
	   }

	   @Override
	   protected void readProgressLines(ByteSlice data) {
	      super.readProgressLines(data.copy());
	      ProgressLines progressLines = this.getView().getProgressLines();
	      progressLines.setLineColorValue(ByteWriter.readColor(data.copy(), 92).toColor());
	      progressLines.setLinePattern(data.byteAt(104) & 255);
	      progressLines.setProgressPointColorValue(ByteWriter.readColor(data.copy(), 105).toColor());
	      progressLines.setProgressPointShape(data.byteAt(117) & 255);
	      progressLines.setOtherLineColorValue(ByteWriter.readColor(data.copy(), 118).toColor());
	      progressLines.setOtherLinePattern(data.byteAt(130) & 255);
	      progressLines.setOtherProgressPointColorValue(ByteWriter.readColor(data.copy(), 131).toColor());
	      progressLines.setOtherProgressPointShape(data.byteAt(143) & 255);
	      int backShadeCount = ByteWriter.readUInt16(data.copy(), 50) & '\uffff';
	      if (backShadeCount > 0) {
			int backShadeOffset = 144;
			int backShadeIndex = 0;

			while (backShadeIndex < backShadeCount && backShadeOffset < data.getLength()) {
				progressLines.getDateItems().addItem(ByteWriter.readDateShort(data.copy(), backShadeOffset).copy());
				++backShadeIndex;
				backShadeOffset += 2;
			}
	      }

	   }

	   @Override
	   protected TableTextStyle readTableTextStyle(ByteSlice data, int offset) {
	      int rowUid = ByteWriter.readInt32Reader(data.copy(), offset);
	      byte flags = data.byteAt(offset + 40);
	      int field = ByteWriter.readInt32Reader(data.copy(), offset + 4);
	      if (field == -1) {
			field = 0;
	      }

	      int fontIndex = data.byteAt(offset + 8) & 255;
	      FontDescriptor[] descriptors = new FontDescriptor[]{null};
	      boolean found = this.getFontTable().tryGetFont(fontIndex, descriptors);
	      FontDescriptor descriptor = descriptors[0];
	      TableTextStyle style;
	      int fontStyle;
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

	      style.setColorValue((TaskHelper2.hasFlag(flags, 8) ? ByteWriter.readArgbColor(data.copy(), offset + 12) : Color.empty()).toColor());
	      style.setBackgroundColorValue((TaskHelper2.hasFlag(flags, 64) ? ByteWriter.readArgbColor(data.copy(), offset + 24) : Color.empty()).toColor());
	      style.setBackgroundPattern(TaskHelper2.hasFlag(flags, 128) ? data.byteAt(offset + 36) & 255 : 0);
	      return style;
	   }

	   @Override
	   protected void readLegend(ByteSlice data) {
	      int count = data.getLength() / 44;
	      int offset = 0;

	      for(int index = 0; index < count; ++index) {
			TableTextStyle style = this.readTableTextStyle(data.copy(), offset);
			this.getView().getTableTextStyleList().addItem(style);
			offset += 44;
	      }

	   }

	   @Override
	   protected TextStyle readTextStyle(ByteSlice data, int offset, int itemType) {
	      FontDescriptor[] descriptors = new FontDescriptor[]{null};
	      int missing = !this.getFontTable().tryGetFont(data.byteAt(offset) & 255, descriptors) ? 1 : 0;
	      FontDescriptor descriptor = descriptors[0];
	      if (missing != 0) {
			return null;
	      } else {
			int fontStyle = ByteWriter.extractBitFlags(data.byteAt(offset + 3));
			if (fontStyle != descriptor.getStyle()) {
				descriptor = new FontDescriptor(descriptor, fontStyle);
			}

			TextStyle style = new TextStyle(descriptor);
			style.setItemType(itemType);
			style.setColorValue(ByteWriter.readArgbColor(data.copy(), offset + 4).toColor());
			style.setBackgroundColorValue((((data.byteAt(offset + 7) & 255) & 255) == 255 ? Color.empty() : ByteWriter.readArgbColor(data.copy(), offset + 16)).toColor());
			style.setBackgroundPattern(ByteWriter.readUInt16(data.copy(), offset + 28) & '\uffff');
			return style;
	      }
	   }

	   @Override
	   protected void readCaption(ByteSlice data) {
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 26, 12));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 58, 0));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 90, 2));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 122, 1));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 154, 5));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 186, 3));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 218, 9));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 250, 8));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 282, 15));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 314, 16));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 346, 17));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 378, 13));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 410, 14));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 442, 18));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 474, 19));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 506, 20));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 538, 7));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 570, 22));
	      this.getView().getTextStyleList().addItem(this.readTextStyle(data.copy(), 602, 4));
	      // Drop the styles whose font could not be resolved.
	      this.getView().getTextStyleList().removeWhere(new ItemPredicate<TextStyle>() {
	         @Override
	         public boolean matches(TextStyle val) {
	            return val == null;
	         }
	      });
	   }

	   @Override
	   protected void readBars(ByteSlice data) {
	      this.gridlineReader.writeTimescale(this.getView(), data.copy());
	   }

	   @Override
	   protected void readFilters(ByteSlice data) {
	      this.getView().setShowDrawings((data.byteAt(2237) & 255) != 0);
	      this.getView().setBarRounding((data.byteAt(2239) & 255) != 0);
	      this.getView().setShowBarSplits((data.byteAt(2241) & 255) != 0);
	      this.getView().setRollUpGanttBars((data.byteAt(2251) & 255) != 0);
	      this.getView().setHideRollupBarsWhenSummaryExpanded((data.byteAt(2253) & 255) != 0);
	      this.getView().setBarSize(data.byteAt(2244) & 255);
	      this.getView().setBarColorValue(ByteWriter.readColor(data.copy(), 2223));
	   }
}
