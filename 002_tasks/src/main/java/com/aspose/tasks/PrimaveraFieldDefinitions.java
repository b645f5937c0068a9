/*
 * Holds one shared IndexTables, built once from three fixed integers and two empty arrays.
 */
package com.aspose.tasks;

class PrimaveraFieldDefinitions {
    private static final IndexTables definition = new IndexTables(new int[]{
            188744823, 188744825, 188743766},
            new int[]{}, new int[]{});

    public static IndexTables getDefinition() {
        return definition;
    }
}
