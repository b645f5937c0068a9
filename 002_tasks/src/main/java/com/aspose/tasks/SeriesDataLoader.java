/*
 * Timescale table reader whose table is the item at index 1 of the indexed data, read as sparse
 * entries keyed by integer id.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class SeriesDataLoader extends TimescaleTableReader {
    public SeriesDataLoader(Project project) {
        super(project);
    }

    @Override
    protected GenericDictionary<Integer, ByteSlice> loadTable(
            IndexedItems<ByteSlice> data) {
        return new SparseEntryReader(data.itemAt(1).copy())
            .getEntries();
    }
}
