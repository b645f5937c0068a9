/*
 * At construction, takes one bit mask entry from an id counter table and exposes copies of it
 * afterwards.
 */
package com.aspose.tasks;

final class SnapshotHolder {
    private BitMask snapshot = new BitMask();

    public SnapshotHolder(IdCounterTable table) {
        BitMask mask = new BitMask();
        BitMask[] result = new BitMask[] { mask };
        // tryGetEntry reports its result through the one-element array; if nothing is found, the
        // snapshot stays the default new BitMask.
        boolean found = table.tryGetEntry(255853208, result);
        BitMask temp = result[0].copy();
        if (found) {
            setSnapshot(temp.copy());
        }
    }

    public final BitMask getSnapshot() {
        return snapshot.copy();
    }

    private void setSnapshot(BitMask value) {
        snapshot = value.copy();
    }
}
