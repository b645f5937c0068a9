/*
 * Writes a Gantt chart view's settings back into a keyed table of binary blocks. applyView stores
 * the view and font table, resets defaults, then runs persistViewData. That method patches the
 * blocks in a fixed order: the main block's sections, progress lines, table styles, the view
 * block, bar-style task data, and last the custom bar-style entry. Subclasses supply the style
 * processor and the section writers, using the protected helpers here to place fonts, colours and
 * flags at fixed offsets. Fonts are stored as indexes obtained from the font table, which may add
 * the font as a side effect.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


abstract class GanttViewBinaryWriter extends GanttViewStateBase {
   /**
    * Every block is read and replaced through this table's getBlocks map, which is keyed by the
    * integers returned from the state getters.
    */
   private final BlockTableReader viewData;

   protected GanttViewBinaryWriter(BlockTableReader viewData) {
      this.viewData = viewData;
   }

   protected abstract GanttBarStyleProcessor getStyleProcessor();

   protected final BlockTableReader getViewData() {
      return this.viewData;
   }

   /**
    * Despite its name, this method only looks up the block stored under the key. Callers treat a
    * null result as "no such block".
    */
   private ByteBlock setBarHeight(int key) {
      return DictionaryHelper.get(this.viewData.getBlocks(), key);
   }

   protected abstract void writeTableStyles();

   private byte[] encodeData(byte[] data, boolean isTaskData) {
      // With no bar styles, the input array is returned unchanged.
      if (this.getChartView().getBarStyleList().size() > 0) {
         data = this.getStyleProcessor().encodeStyles(data, this.getChartView().getBarStyleList(), isTaskData);
      }

      return data;
   }

   private byte[] encodeBytes(byte[] data) {
      // Unlike encodeData, this always runs the encoder, even when the custom style list is empty.
      return this.getStyleProcessor().encodeStylesDefault(data, this.getChartView().getCustomBarStyleList());
   }

   private void writeFirstEntry() {
      ByteBlock existing = this.setBarHeight(this.getColumnWidth());
      byte[] encoded;
      ByteBlock entry;
      // The block is always written as type 27. Any existing data is passed to the encoder first,
      // and the old entry is removed before the new one is added under the same key.
      if (existing == null) {
         encoded = this.encodeBytes(ArrayUtils.emptyBytes());
         entry = new ByteBlock(27, encoded);
         this.getViewData().getBlocks().addItem(this.getColumnWidth(), entry);
      } else {
         encoded = this.encodeBytes(existing.getData());
         entry = new ByteBlock(27, encoded);
         this.getViewData().getBlocks().removeItemByKey(this.getColumnWidth());
         this.getViewData().getBlocks().addItem(this.getColumnWidth(), entry);
      }

   }

   private void writeFontDescriptor(byte[] bytes, int offset, FontDescriptor descriptor) {
      int fontIndex = this.getTimescale().findOrAddFont(descriptor, true);
      // A negative index leaves both bytes untouched. Index 0 is written here, whereas
      // writeTextStyle skips it.
      if (fontIndex > -1) {
         bytes[offset] = (byte)fontIndex;
         bytes[offset + 1] = (byte)descriptor.getStyle();
      }

   }

   public final void applyView(GanttChartView view, FontTable fontTable) {
      this.setChartView(view);
      this.setTimescale(fontTable);
      this.resetDefaults();
      this.persistViewData();
   }

   protected abstract void writeViewHeader(byte[] bytes);

   protected void writeGridlines(byte[] bytes, int offset, Gridlines gridlines) {
      // A null gridlines object leaves the buffer as it was. Offsets 1 and 2 are never written.
      if (gridlines != null) {
         bytes[offset] = (byte)CodeTable.toCode(gridlines.getNormalColorValue());
         bytes[offset + 3] = (byte)gridlines.getNormalPattern();
         bytes[offset + 4] = (byte)gridlines.getInterval();
         bytes[offset + 5] = (byte)gridlines.getIntervalPattern();
         bytes[offset + 6] = (byte)CodeTable.toCode(gridlines.getIntervalColorValue());
      }
   }

   protected void writeProgressLines(byte[] bytes) {
      if (bytes != null) {
         ProgressLines progressLines = this.getChartView().getProgressLines();
         RecurringInterval recurringInterval = progressLines.getRecurringInterval();
         // boolean options are stored in bit 0 of their byte
         bytes[2] = (byte)(bytes[2] & 255 & -2);
         if (progressLines.getDisplayAtCurrentDate()) {
            // Clearing with -2 keeps every other bit: 0x05 becomes 0x04, and setting the flag
            // turns it back into 0x05.
            bytes[2] = (byte)(bytes[2] & 255 | 1);
         }

         bytes[4] = (byte)(bytes[4] & 255 & -2);
         if (progressLines.getDisplayAtRecurringIntervals()) {
            bytes[4] = (byte)(bytes[4] & 255 | 1);
         }

         // The recurring interval fills offsets 6 to 40, between the flags at 4 and 44.
         this.writeRecurringInterval(recurringInterval, bytes);
         bytes[44] = (byte)(bytes[44] & 255 & -2);
         if (progressLines.getBeginAtProjectStart()) {
            bytes[44] = (byte)(bytes[44] & 255 | 1);
         }

         BinaryConverter.copyBytes(BinaryConverter.encodeDateShort(progressLines.getBeginAtValue()), bytes, 46);
         bytes[48] = (byte)(bytes[48] & 255 & -2);
         if (progressLines.getDisplaySelected()) {
            bytes[48] = (byte)(bytes[48] & 255 | 1);
         }

         // This is a whole byte, not a bit flag: 0 for the baseline plan, 1 otherwise.
         bytes[52] = (byte)(progressLines.isBaselinePlan() ? 0 : 1);
         bytes[56] = (byte)(bytes[56] & 255 & -2);
         if (progressLines.getShowDate()) {
            bytes[56] = (byte)(bytes[56] & 255 | 1);
         }

         BinaryConverter.writeInt16(progressLines.getDateFormat(), bytes, 58);
         // The font index and style go at offsets 60 and 61.
         this.writeFontDescriptor(bytes, 60, progressLines.getFont());
      }
   }

   private void writeRecurringInterval(RecurringInterval interval, byte[] bytes) {
      bytes[6] = (byte)interval.getInterval();
      bytes[8] = (byte)interval.getDailyDayNumber();
      bytes[10] = (byte)(bytes[10] & 255 & -2);
      if (interval.getDailyWorkday()) {
         bytes[10] = (byte)(bytes[10] & 255 | 1);
      }

      // one flag per day of the week
      for(int day = 1; day < 8; ++day) {
         bytes[12 + day * 2] = (byte)(bytes[12 + day * 2] & 255 & -2);
         if (interval.getWeeklyDayList().containsItem(day)) {
            bytes[12 + day * 2] = (byte)(bytes[12 + day * 2] & 255 | 1);
         }
      }

      bytes[28] = (byte)interval.getMonthlyDayMonthNumber();
      bytes[30] = (byte)interval.getWeeklyWeekNumber();
      bytes[32] = (byte)(bytes[32] & 255 & -2);
      if (interval.getMonthlyDay()) {
         bytes[32] = (byte)(bytes[32] & 255 | 1);
      }

      bytes[34] = (byte)interval.getMonthlyDayDayNumber();
      bytes[36] = (byte)interval.getMonthlyFirstLastDay();
      bytes[38] = (byte)interval.getMonthlyFirstLastMonthNumber();
      bytes[40] = (byte)(bytes[40] & 255 & -2);
      if (interval.getMonthlyFirstLast()) {
         bytes[40] = (byte)(bytes[40] & 255 | 1);
      }

   }

   private void writeTaskData() {
      // Without bar styles, only the row-height block is dropped and the margin block is left as
      // stored.
      if (this.getChartView().getBarStyleList().size() <= 0) {
         if (this.viewData.getBlocks().containsKey(this.getRowHeight())) {
            this.viewData.getBlocks().removeItemByKey(this.getRowHeight());
         }

      } else {
         byte[] encoded;
         byte[] data;
         ByteBlock entry = this.setBarHeight(this.getRowHeight());
         if (entry != null) {
            data = entry.getData();
            encoded = this.encodeData(data, true);
            // The block type is kept, and set_Item replaces the entry in place.
            entry = new ByteBlock(entry.getType(), encoded);
            this.viewData.getBlocks().set_Item(this.getRowHeight(), entry);
         }

         entry = this.setBarHeight(this.getMarginSize());
         if (entry != null) {
            data = entry.getData();
            encoded = this.encodeData(data, false);
            entry = new ByteBlock(entry.getType(), encoded);
            this.viewData.getBlocks().set_Item(this.getMarginSize(), entry);
         } else {
            // A missing margin block is created from empty data using the single-argument block
            // constructor.
            encoded = this.encodeData(ArrayUtils.emptyBytes(), false);
            entry = new ByteBlock(encoded);
            this.getViewData().getBlocks().addItem(this.getMarginSize(), entry);
         }

      }
   }

   protected void writeTableTextStyle(byte[] bytes, int offset, TableTextStyle style) {
      // Layout from offset: row uid at +0, field at +4 (a field of 0 is stored as -1), font index
      // at +8, font style at +9, colour code at +10, and 0xFF at +12.
      BinaryConverter.writeInt32(style.getRowUid(), bytes, offset);
      if (style.getField() == 0) {
         BinaryConverter.writeInt32(-1, bytes, offset + 4);
      } else {
         BinaryConverter.writeInt32(style.getField(), bytes, offset + 4);
      }

      // The font index is cast to a byte without the range check used by the other font writers.
      bytes[offset + 8] = (byte)this.getTimescale().findOrAddFont(style.getFont(), true);
      bytes[offset + 9] = (byte)style.getFont().getStyle();
      bytes[offset + 10] = (byte)CodeTable.toCode(style.getColorValue());
      bytes[offset + 12] = -1;
   }

   protected abstract byte[] buildViewBytes();

   protected void writeTextStyle(byte[] bytes, int offset, TextStyle style) {
      if (style != null) {
         // An empty font name skips the font, style and colour bytes alike.
         if (!StringUtil.isNullOrEmpty(style.getFont().getName())) {
            int fontIndex = this.getTimescale().findOrAddFont(style.getFont(), true);
            if (fontIndex > 0) {
               bytes[offset] = (byte)fontIndex;
            }

            bytes[offset + 1] = (byte)style.getFont().getStyle();
            bytes[offset + 2] = (byte)CodeTable.toCode(style.getColorValue());
         }
      }
   }

   protected abstract void writeTableHeader(byte[] bytes);

   protected abstract void writeFooter(byte[] bytes);

   protected abstract void writeTrailer(byte[] bytes);

   private void persistViewData() {
      byte[] mainData = null;
      ByteBlock entry = this.setBarHeight(this.getMarginSize());
      // The section writers change the array returned by getData in place, and the block is not
      // re-added afterwards.
      if (entry != null) {
         mainData = entry.getData();
      }

      if (mainData != null) {
         this.writeViewHeader(mainData);
         this.writeTableHeader(mainData);
         this.writeFooter(mainData);
         this.writeTrailer(mainData);
      }

      entry = this.setBarHeight(this.getLabelOffset());
      byte[] bytes;
      if (entry != null && entry.getData() != null) {
         bytes = entry.getData();
         this.writeProgressLines(bytes);
      }

      entry = this.setBarHeight(this.getBarHeight());
      if (entry != null && entry.getData() != null) {
         // Only the presence of this block is checked; writeTableStyles takes no arguments.
         this.writeTableStyles();
      }

      // an empty view block removes the stored entry
      bytes = this.buildViewBytes();
      if (bytes.length > 0) {
         // The view bytes are stored as a new block of type 26.
         this.viewData.getBlocks().set_Item(this.getTextPadding(), new ByteBlock(26, bytes));
      } else {
         this.viewData.getBlocks().removeItemByKey(this.getTextPadding());
      }

      // Task data and the custom-style entry are written last, after the view block has been
      // stored.
      this.writeTaskData();
      this.writeFirstEntry();
   }
}
