/*
 * Builds two predefined Table definitions of type 1, each with an ordered list of TableField
 * columns. The helpers chain addField to addFieldAligned to addFieldTitled. Each step fills in a
 * default: data alignment 0, then a null title. Columns are appended in call order, so the order
 * of the calls is the column order. The main table gets 14 columns and the secondary table 4. Both
 * start with the same three columns.
 */
package com.aspose.tasks;

class TableFactory {
    private static void addField(Table t, int fieldId, int width) {
        addFieldAligned(t, fieldId, width, 0);
    }

    private static void addFieldAligned(Table t, int fieldId, int width, int dataAlignment) {
        addFieldTitled(t, fieldId, width, dataAlignment, null);
    }

    /**
     * Every field made here has title alignment 0, a wrapped header and unwrapped text. Callers
     * choose only the field id, the width, the data alignment and the title.
     */
    private static void addFieldTitled(Table t, int fieldId, int width, int dataAlignment, String title) {
        TableField tf = new TableField();
        tf.setAlignData(dataAlignment);
        tf.setAlignTitle(0);
        tf.setWidth(width);
        tf.setWrapHeader(true);
        tf.setWrapText(false);
        tf.setField(fieldId);
        tf.setTitle(title);
        t.getTableFields().add(tf);
    }

    static Table createMainTable() {
        Table t = new Table();
        t.setTableType(1);
        t.setName(StringDecoder.decode(new byte[]{}));
        TableFactory.addFieldAligned(t, 205520896, 6, 1);
        TableFactory.addField(t, 205520982, 6);
        // This column is built inline because addFieldTitled turns text wrapping off. It is 20
        // wide, wraps its text and has data alignment 0.
        TableField tf = new TableField();
        tf.setAlignData(0);
        tf.setAlignTitle(0);
        tf.setWidth(20);
        tf.setWrapHeader(true);
        tf.setWrapText(true);
        tf.setField(205520897);
        tf.setTitle(StringDecoder.decode(new byte[]{}));
        t.getTableFields().add(tf);
        TableFactory.addField(t, 205521196, 11);
        TableFactory.addField(t, 205521195, 13);
        TableFactory.addField(t, 205520898, 11);
        TableFactory.addField(t, 205520899, 10);
        // These four columns use data alignment 2 and explicit titles. The other helper-built
        // columns use null titles.
        TableFactory.addFieldTitled(t, 205520900, 10, 2, StringDecoder.decode(new byte[]{}));
        TableFactory.addFieldTitled(t, 205520902, 11, 2, StringDecoder.decode(new byte[]{}));
        TableFactory.addFieldTitled(t, 205520903, 11, 2, StringDecoder.decode(new byte[]{}));
        TableFactory.addFieldTitled(t, 205520914, 11, 2, StringDecoder.decode(new byte[]{}));
        TableFactory.addField(t, 205520915, 10);
        TableFactory.addField(t, 205520901, 14);
        TableFactory.addField(t, 205520906, 13);
        return t;
    }

    static Table createSecondaryTable() {
        Table t = new Table();
        t.setTableType(1);
        t.setName(StringDecoder.decode(new byte[]{}));
        // The same first three columns as the main table, with the same widths and wrapping.
        TableFactory.addFieldAligned(t, 205520896, 6, 1);
        TableFactory.addField(t, 205520982, 6);
        TableField tf = new TableField();
        tf.setAlignData(0);
        tf.setAlignTitle(0);
        tf.setWidth(20);
        tf.setWrapHeader(true);
        tf.setWrapText(true);
        tf.setField(205520897);
        tf.setTitle(StringDecoder.decode(new byte[]{}));
        t.getTableFields().add(tf);
        // A single extra column, data alignment 2, completes the secondary table.
        TableFactory.addFieldAligned(t, 205520909, 10, 2);
        return t;
    }
}
