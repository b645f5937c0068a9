/*
 * Holds one column's layout data: the column, its text style, an IntPoint definition and a SizeF
 * of settings, all fixed at construction because every setter is private. The IntPoint and SizeF
 * pass through copy() both when stored and when returned, so callers never receive the held
 * instances. The column and text style are kept and handed out as the same references.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.drawing.SizeF;

final class ColumnView {
   private ViewColumn column;
   private IntPoint definition;
   private SizeF settings;
   private TextStyle textStyle;

   public ColumnView(IntPoint definition, TextStyle textStyle, ViewColumn column, SizeF settings) {
      this.definition = new IntPoint();
      this.settings = new SizeF();
      this.setDefinition(definition.copy());
      this.setTextStyle(textStyle);
      this.setColumn(column);
      this.setSettings(settings.copy());
   }

   public final ViewColumn getColumn() {
      return this.column;
   }

   private void setColumn(ViewColumn column) {
      this.column = column;
   }

   public final IntPoint getDefinition() {
      return this.definition.copy();
   }

   private void setDefinition(IntPoint definition) {
      this.definition = definition.copy();
   }

   public final SizeF getSettings() {
      return this.settings.copy();
   }

   private void setSettings(SizeF settings) {
      this.settings = settings.copy();
   }

   public final TextStyle getTextStyle() {
      return this.textStyle;
   }

   private void setTextStyle(TextStyle textStyle) {
      this.textStyle = textStyle;
   }
}
