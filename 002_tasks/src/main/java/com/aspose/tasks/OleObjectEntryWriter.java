/*
 * Fills a byte row for one OLE object at fixed offsets: the id at 0, the storage name from 4, an
 * icon flag at byte 116 and the view uid at 120.
 */
package com.aspose.tasks;

/**
 * Writes the table row of an OLE object, laid out as OleObjectLoader.readObject reads it back.
 */
final class OleObjectEntryWriter {
    private final StorageEntry header;

    OleObjectEntryWriter(StorageEntry header) {
        this.header = header;
    }

    final void write(OleObject object, byte[] fixedData, byte[] data) {
        ByteWriter.writeInt32(object.getId(), data, 0);
        ByteWriter.writeString(object.getObjectName(), data, 4);
        if (object.getDisplayAsIcon()) {
            // The 4 bit is OR-ed in, so other flags already in byte 116 are kept, and a false
            // value leaves that bit as it was.
            data[116] = (byte) (data[116] | 4);
        }
        ByteWriter.writeInt32(object.getViewUid(), data, 120);
    }
}
