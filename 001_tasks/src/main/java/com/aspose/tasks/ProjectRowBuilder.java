/*
 * A timescale loader that reads the compound item at fixed key 541065222 and returns the entries
 * EntryTable2 parses from a copy of it.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class ProjectRowBuilder extends TimescaleLoader {
    public ProjectRowBuilder(Project project) {
        super(project);
    }

    @Override
    protected GenericDictionary<Integer, ByteSlice> loadValues(IndexedItems<ByteSlice> compound) {
        ByteSlice data = compound.itemAt(541065222).copy();
        return new EntryTable2(data.copy()).getEntries();
    }
}
