/*
 * Supplies the loadTable step for a project reader: it copies the slice stored under one fixed key
 * and parses it with SparseEntryReader into the id-to-slice dictionary it returns.
 */
package com.aspose.tasks;

final class ProjectCacheFactory extends TimescaleTableReader {
    public ProjectCacheFactory(Project project) {
        super(project);
    }

    @Override
    protected com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> loadTable(IndexedItems<ByteSlice> keyedTable) {
        ByteSlice data = keyedTable.itemAt(0x20400006).copy();
        return new SparseEntryReader(data.copy()).getEntries();
    }
}
