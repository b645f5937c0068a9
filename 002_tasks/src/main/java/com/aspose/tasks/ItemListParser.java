/*
 * Parses a byte block into a list of TiffPropertyParser entries, one for each directory record
 * whose offset lies inside the block. loadItems clears the list first, so each call replaces
 * earlier results.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class ItemListParser {
    private Collection2<TiffPropertyParser> items;

    public ItemListParser() {
        setItems(new ItemList<TiffPropertyParser>());
    }

    public final Collection2<TiffPropertyParser> getItems() {
        return items;
    }

    private void setItems(Collection2<TiffPropertyParser> value) {
        items = value;
    }

    public final void loadItems(byte[] data) {
        getItems().clear();

        int currentPos = 0;

        // The first 24 bytes (two shorts, an int and a GUID) are read only to advance the
        // position, and the record count sits at byte 24.
        BinaryConverter.readInt16FromBytes(data, currentPos);
        currentPos += 2;
        BinaryConverter.readInt16FromBytes(data, currentPos);
        currentPos += 2;
        BinaryConverter.readInt32FromBytes(data, currentPos);
        currentPos += 4;
        BinaryConverter.readGuidFromBytes(data, currentPos);
        currentPos += 16;
        int storeOffset = BinaryConverter.readInt32FromBytes(data, currentPos);
        currentPos += 4;

        // Each record is a 16-byte GUID plus a 4-byte offset, so with two records they start at 28
        // and 48; records with an out-of-range offset are skipped.
        for (int i = 0; i < storeOffset; i++) {
            BinaryConverter.readGuidFromBytes(data, currentPos);
            currentPos += 16;
            int offset = BinaryConverter.readInt32FromBytes(data, currentPos);
            currentPos += 4;
            if (offset < 0 || offset >= data.length)
                continue;
            TiffPropertyParser propiter = new TiffPropertyParser();
            propiter.parse(data, offset);
            getItems().addItem(propiter);
        }
    }
}
