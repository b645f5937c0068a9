package com.aspose.tasks;

/**
 Represents a Field entry in Project Table (e.g. Id, Name, etc.).
 */
public class TableField {
    private int alignData;
    private int alignTitle;
    private int field;
    private Table parentTable;
    private String title;
    private int width;
    private boolean wrapHeader;
    private boolean wrapText;

    /**
     Default constructor.
     */
    public TableField() {
        setWidth(6);
    }

    /**
     Gets data alignment in cells of the column associated with field.
     */
    public final int getAlignData() {
        return alignData;
    }

    /**
     Sets data alignment in cells of the column associated with field.
     */
    public final void setAlignData(int value) {
        alignData = value;
    }

    /**
     Gets column title alignment for the column associated with table field.
     */
    public final int getAlignTitle() {
        return alignTitle;
    }

    /**
     Sets column title alignment for the column associated with table field.
     */
    public final void setAlignTitle(int value) {
        alignTitle = value;
    }

    /**
     Gets a field associated with the table field.
     */
    public final int getField() {
        return field;
    }

    /**
     Sets a field associated with the table field.
     */
    public final void setField(int value) {
        field = value;
    }

    /**
     Gets parent Table associated with this TableField
     @return Parent Table
     @deprecated DO NOT use this property.
     */
    @Deprecated
    public final Table getParentTable() {
        return parentTable;
    }

    @Deprecated
    final void setParentTable(Table value) {
        parentTable = value;
    }

    /**
     Gets table column title.
     */
    public final String getTitle() {
        return title;
    }

    /**
     Sets table column title.
     */
    public final void setTitle(String value) {
        title = value;
    }

    /**
     Gets table column width.
     */
    public final int getWidth() {
        return width;
    }

    /**
     Sets table column width.
     */
    public final void setWidth(int value) {
        width = value;
    }

    /**
     Gets value indicating whether or not column header titles should be wrapped onto multiple lines if they don't fit into column.
     */
    public final boolean getWrapHeader() {
        return wrapHeader;
    }

    /**
     Sets value indicating whether or not column header titles should be wrapped onto multiple lines if they don't fit into column.
     */
    public final void setWrapHeader(boolean value) {
        wrapHeader = value;
    }

    /**
     Gets value indicating whether or not column data should be wrapped onto multiple lines if it doesn't fit into column.
     */
    public final boolean getWrapText() {
        return wrapText;
    }

    /**
     Sets value indicating whether or not column data should be wrapped onto multiple lines if it doesn't fit into column.
     */
    public final void setWrapText(boolean value) {
        wrapText = value;
    }
}
