/*
 * Holds one shared IndexTables built from three fixed ids and two empty arrays.
 */
package com.aspose.tasks;

class TaskFieldIds2
{
    private static final IndexTables fieldIds = new IndexTables(new int[]{255853180, 255853182, 255853181}, new int[] { }, new int[] { });

    public static IndexTables getFieldIds()
    {
        return fieldIds;
    }

}
