package com.aspose.tasks;

import com.aspose.tasks.private_.collections.AccessorMap;

final class SeriesDataLoader extends TimescaleReader {
    public SeriesDataLoader(Project project) {
        super(project);
    }

    @Override
    protected AccessorMap<Integer, ByteSegment> loadTable(
            KeyedTable<ByteSegment> data) {
        return new SparseEntryReader(data.getValue(1).copy())
            .getEntries();
    }
}
