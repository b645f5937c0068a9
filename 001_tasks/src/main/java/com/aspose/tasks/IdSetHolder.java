/*
 * Holds one shared static IndexTables instance, built from three fixed integer arrays of which the
 * last is empty.
 */
package com.aspose.tasks;

class IdSetHolder
{
    private static final IndexTables idSet = new IndexTables(
            new int[] {222298139},
            new int[] {222298112, 222298137, 222298146},
            new int[] {});

    public static IndexTables getIdSet()
    {
        return idSet;
    }
}
