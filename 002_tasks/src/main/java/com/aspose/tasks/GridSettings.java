/*
 * Holds grid appearance settings: a gridline, text style and visibility flag for rows and columns,
 * plus a text style and visibility flag for cells. The constructor fills every style and gridline
 * slot with a default object and recolors some of them, and createDefault starts from that state
 * and adjusts it further. Row and column gridlines and text styles have only private setters, so
 * callers change them by mutating the objects the getters return.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;

final class GridSettings {
   private Gridline rowGridline;
   private boolean rowVisible;
   private TextStyle rowTextStyle;
   private Gridline columnGridline;
   private TextStyle columnTextStyle;
   private boolean columnVisible;
   private TextStyle cellTextStyle;
   private boolean cellVisible;
   /**
    * A separate default gridline of its own, apart from the row and column ones; the constructor
    * sets its pattern to 0.
    */
   private final Gridline blankGridline = Gridline.createDefault();

   /**
    * Each style and gridline slot is filled by its own createDefault call before colors are
    * applied through the getters, so the getters are non-null by then. rowVisible and
    * columnVisible keep Java's default of false; only cell visibility is turned on.
    */
   public GridSettings() {
      this.setCellVisible(true);
      this.setCellTextStyle(TextStyle.createDefaultStyle());
      this.setRowTextStyle(TextStyle.createDefaultStyle());
      this.setColumnTextStyle(TextStyle.createDefaultStyle());
      this.setRowGridline(Gridline.createDefault());
      this.setColumnGridline(Gridline.createDefault());
      this.getCellTextStyle().setColorValue(Color.headerText());
      this.getRowTextStyle().setColorValue(Color.foreground());
      this.getColumnGridline().setColorValue(Color.gridline());
      this.blankGridline.setPattern(0);
   }

   public final Gridline getRowGridline() {
      return this.rowGridline;
   }

   private void setRowGridline(Gridline rowGridline) {
      this.rowGridline = rowGridline;
   }

   public final boolean isRowVisible() {
      return this.rowVisible;
   }

   private void setRowVisible(boolean rowVisible) {
      this.rowVisible = rowVisible;
   }

   /**
    * Builds on the no-argument constructor. It turns row visibility on, replaces the cell text
    * style with a new TextStyle colored as alternate header text, and recolors the row gridline
    * and column text style with the foreground color. Column visibility stays false.
    */
   public static GridSettings createDefault() {
      TextStyle style = new TextStyle();
      style.setColorValue(Color.alternateHeaderText());
      GridSettings settings = new GridSettings();
      settings.setRowVisible(true);
      settings.setCellTextStyle(style);
      settings.getRowGridline().setColorValue(Color.foreground());
      settings.getColumnTextStyle().setColorValue(Color.foreground());
      return settings;
   }

   public final TextStyle getRowTextStyle() {
      return this.rowTextStyle;
   }

   private void setRowTextStyle(TextStyle rowTextStyle) {
      this.rowTextStyle = rowTextStyle;
   }

   public final Gridline getColumnGridline() {
      return this.columnGridline;
   }

   private void setColumnGridline(Gridline columnGridline) {
      this.columnGridline = columnGridline;
   }

   public final TextStyle getColumnTextStyle() {
      return this.columnTextStyle;
   }

   private void setColumnTextStyle(TextStyle columnTextStyle) {
      this.columnTextStyle = columnTextStyle;
   }

   public final boolean isColumnVisible() {
      return this.columnVisible;
   }

   public final void setColumnVisible(boolean columnVisible) {
      this.columnVisible = columnVisible;
   }

   public final TextStyle getCellTextStyle() {
      return this.cellTextStyle;
   }

   public final void setCellTextStyle(TextStyle cellTextStyle) {
      this.cellTextStyle = cellTextStyle;
   }

   public final boolean isCellVisible() {
      return this.cellVisible;
   }

   public final void setCellVisible(boolean cellVisible) {
      this.cellVisible = cellVisible;
   }
}
