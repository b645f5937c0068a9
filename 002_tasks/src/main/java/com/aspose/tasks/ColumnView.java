package com.aspose.tasks;

import com.aspose.tasks.private_.u2l.PageRow;
import com.aspose.tasks.private_.drawing.SizeF;

final class ColumnView {
   private ViewColumn column;
   private PageRow definition;
   private SizeF settings;
   private TextStyle textStyle;

   public ColumnView(PageRow definition, TextStyle textStyle, ViewColumn column, SizeF settings) {
      this.definition = new PageRow();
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

   public final PageRow getDefinition() {
      return this.definition.copy();
   }

   private void setDefinition(PageRow definition) {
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
