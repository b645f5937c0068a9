/*
 * Looks up one fixed id in an IdEntryTable when constructed and keeps a copy of the bit mask found
 * there, or an empty mask when the entry is absent.
 */
package com.aspose.tasks;

/**
 * The snapshot mask of a project settings table read through a ScaleMapping, as SnapshotHolder holds it
 * for the tables of TypedSlots.
 */
final class ProjectHeader {
    private BitMask2 snapshot = new BitMask2();

    public ProjectHeader(IdEntryTable table) {
        // A one-element array serves as the out-parameter that tryGetEntry fills when it returns
        // true.
        BitMask2[] result = new BitMask2[] { new BitMask2() };
        if (table.tryGetEntry(255853208, result)) {
            snapshot = result[0].copy();
        }
    }
}
