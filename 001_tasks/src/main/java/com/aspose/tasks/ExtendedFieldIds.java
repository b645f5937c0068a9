/*
 * Builds one IndexTables from three int arrays in a static initializer and shares that single
 * instance through getFieldIds. The third array is empty.
 */
package com.aspose.tasks;

/**
 * Holds the field id tables.
 */
class ExtendedFieldIds {

    private static final IndexTables fieldIds;

    static {
        fieldIds = new IndexTables(new int[]{
                239075349,
                239075350,
                239075351,
        }, new int[]{
                239075336
        }, new int[]{
        });
    }

    public static IndexTables getFieldIds() {
        return fieldIds;
    }
}
