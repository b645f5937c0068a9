package com.aspose.tasks;


/**
 Represents Table text style class with specific Field property.
 */
public class TableTextStyle extends TextStyle {
    private int field;
    private int rowUid;

    /**
     Constructor for class representing Table text style.
     */
    public TableTextStyle(int rowUid) {
        setRowUid(rowUid);
        setBackgroundPattern(1);
    }

    TableTextStyle(int rowUid, FontDescriptor copyFrom) {
        super(copyFrom);
        setRowUid(rowUid);
        setBackgroundPattern(1);
    }

    /**
     Gets the field associated with the style.
     */
    public final int getField() {
        return field;
    }

    /**
     Sets the field associated with the style.
     */
    public final void setField(int value) {
        field = value;
    }

    /**
     Returns Item Type of the style. Read-only.
     @return Item Type id.
     */
    public int getItemType() {
        return 21;
    }

    /**
     Gets unique identifier of the corresponding element.
     */
    public final int getRowUid() {
        return rowUid;
    }

    /**
     Sets unique identifier of the corresponding element.
     */
    final void setRowUid(int value) {
        rowUid = value;
    }
}
