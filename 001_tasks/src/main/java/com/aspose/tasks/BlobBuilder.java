/*
 * Packs integer-keyed byte payloads into one array with an 8-byte header, an index of 8 bytes per
 * entry and then the payloads back to back. The constructor records the entry count and builds at
 * once, so getData returns the finished blob. build walks the entries twice: first to write keys
 * and offsets, then to copy the payloads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.KeyValuePair;

class BlobBuilder {
    private byte[] data = new byte[0];
    /**
     * Captured before build; it sizes the index and is written to the header as the entry count.
     */
    private final int count;
    private final EntryValueSetter entries;

    public BlobBuilder(EntryValueSetter entries) {

        this.entries = entries;
        count = entries.size();

        build();
    }

    public final byte[] getData() {
        return data;
    }

    private void build() {
        final int INDEX_LENGTH = 8;

		/*Index: one key/offset pair per entry after the 8-byte header*/
        {
            byte[][] tmpData = new byte[][]{data};
            ListUtils.resize(tmpData, INDEX_LENGTH + 8 * count);
            data = tmpData[0];
        }

        // Index entries start right after the header. When the first loop ends, idx equals 8 + 8 *
        // count, which is exactly where the payloads begin, so the second loop continues from
        // there.
        int idx = 8;
        int payloadStart = data.length;

        Iterator iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                ByteWriter.writeInt32(((Integer) pair.getKey()).intValue(), data, idx);
                ByteWriter.writeInt32(payloadStart, data, idx + 4);
                idx += 8;

                // Each offset is the running sum of the earlier payload lengths. For example, two
                // entries with payloads of 3 and 5 bytes get offsets 24 and 27, and the blob is 32
                // bytes long.
                payloadStart += ((byte[]) pair.getValue()).length;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        {
            byte[][] tmpData = new byte[][]{data};
            ListUtils.resize(tmpData, payloadStart);
            data = tmpData[0];
        }

        // This pass must see the entries in the same order as the first pass, or the payloads
        // would not sit at the offsets written in the index.
        Iterator payloadIterator = entries.iterator();
        try {
            while (payloadIterator.hasNext()) {
                byte[] rawData = (byte[]) ((KeyValuePair) payloadIterator.next()).getValue();
                ByteWriter.copyBytes(rawData, data, idx);
                idx += rawData.length;
            }
        } finally {
            if (TypeUtil.isInstance(payloadIterator, ClosableIterator.class)) {
                ((ClosableIterator) payloadIterator).dispose();
            }
        }

        // header: total length at 0, entry count at 4
        ByteWriter.writeInt32(data.length, data, 0);
        ByteWriter.writeInt32(count, data, 4);
    }
}
