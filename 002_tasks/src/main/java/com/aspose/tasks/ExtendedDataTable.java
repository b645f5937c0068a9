/*
 * Indexes length-prefixed byte records held in one byte array by an entry id and a table id. The
 * overriding readEntry(count, initialOffset) reads count index records from the input stream, each
 * holding an entry id, a table id and a position. Positions in range go to readEntry(entryId,
 * tableId, pos), which cuts the slice from data and files it through addEntry into a per-entry
 * MaskedIdMap in the inherited cache. getEntry returns that map for one entry id.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

final class ExtendedDataTable extends LazyLoadedCache<MaskedIdMap<ByteSlice>> {
    private byte[] data;

    public ExtendedDataTable(ResourceProvider provider) {
        this(provider.openStream(ConstantStrings.keyAC),
                provider.readBytes(ConstantStrings.keyAB));
    }

    public ExtendedDataTable(InputStream2 in, byte[] data) {
        super(in);

        // If either source is null, data stays null.
        if (in == null || data == null) {
            return;
        }

        this.data = data;
    }

    private void readEntry(int entryId, int tableId, int pos) {
        final int size = ByteWriter.readInt32FromBytes(data, pos);
        // The record is dropped when its 4-byte length prefix plus body would run past the end of
        // data. For example, pos 10 with size 20 needs at least 34 bytes.
        if (data.length < pos + 4 + size) {
            return;
        }

        final ByteSlice buffer = new ByteSlice(data, pos + 4, size);
        addEntry(entryId, tableId, buffer.copy());
    }

    private void addEntry(int entryId, int tableId, ByteSlice buffer) {
        MaskedIdMap<ByteSlice> table;
        MaskedIdMap<ByteSlice>[] tableHolder = new MaskedIdMap[]{null};
        // The first record seen for an entry id creates that entry's MaskedIdMap and registers it
        // in the cache; later records reuse the map.
        if (!getCache().tryGetValue(Integer.valueOf(entryId), tableHolder)) {
            table = new MaskedIdMap<ByteSlice>(ByteSlice.class, false, true);
            getCache().addItem(Integer.valueOf(entryId), table);
        } else {
            table = tableHolder[0];
        }

        // A buffer is stored only when isValidIndex reports false for this tableId.
        if (!table.isValidIndex(tableId)) {
            table.setItem(tableId, buffer.copy());
        }
    }

    final MaskedIdMap<ByteSlice> getEntry(int entryId) {
        MaskedIdMap<ByteSlice>[] tableHolder = new MaskedIdMap[]{null};
        getCache().tryGetValue(entryId, tableHolder);
        return tableHolder[0];
    }

    @Override
    protected void readEntry(int count, int initialOffset) {
        for (int i = 0; i < count; i++) {
            final int entryId = ByteWriter.readVarInt(getInput(), 3);
            final int tableId = ByteWriter.readVarInt(getInput(), 1);
            final int position = ByteWriter.readInt32(getInput());

            // Positions below 0 or beyond initialOffset - 4 are skipped without touching data.
            if (position < 0 || position > initialOffset - 4) {
                continue;
            }

            readEntry(entryId, tableId, position);
        }
    }
}
