/*
 * Serializes integer-keyed byte arrays into one block: an 8-byte header with total length and
 * entry count, an 8-byte (key, offset) index entry per item, then each item's bytes in iteration
 * order. The constructor builds the block immediately and getBytes returns it. Building walks the
 * items twice, so both walks must yield the same entries in the same order, and their number must
 * equal size().
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.KeyValuePair;

class ByteBlockBuilder {
	public ByteBlockBuilder(final EntryValueSetter items) {
		this.items = items;
		itemCount = items.size();
		build();
	}

	public final byte[] getBytes() {
		return data;
	}

	private byte[] data = new byte[0];
	private final int itemCount;
	private final EntryValueSetter items;

	// Layout: total length, entry count, a (key, offset) pair per entry, then the entry data.
	private void build() {
		byte[][] buf = new byte[][] { data };
		// The block is first sized to header plus index, and data offsets start there; e.g. two
		// entries of 3 and 5 bytes give offsets 24 and 27 and a 32-byte block.
		ListUtils.resize(buf, 8 * itemCount + 8);
		data = buf[0];
		int dataOffset = data.length;
		int indexOffset = 8;
		{
			Iterator<KeyValuePair<Integer, byte[]>> iterator = items.iterator();
			try {
				while (iterator.hasNext()) {
					KeyValuePair<Integer, byte[]> entry = iterator.next();
					ByteWriter.writeInt32(entry.getKey(), data, indexOffset);
					ByteWriter.writeInt32(dataOffset, data, indexOffset + 4);
					indexOffset += 8;
					dataOffset += entry.getValue().length;
				}

			} finally {
				// Iterators that need disposal are released even if a write throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator)iterator).dispose();
				}
			}

		}

		buf[0] = data;
		ListUtils.resize(buf, dataOffset);
		data = buf[0];
		{
			// indexOffset now points just past the index, where the first entry's data goes, so it
			// serves as the write cursor.
			Iterator<KeyValuePair<Integer, byte[]>> iterator = items.iterator();
			try {
				while (iterator.hasNext()) {
					byte[] value = iterator.next().getValue();
					ByteWriter.copyBytes(value, data, indexOffset);
					indexOffset += value.length;
				}

			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator)iterator).dispose();
				}
			}

		}

		ByteWriter.writeInt32(data.length, data, 0);
		ByteWriter.writeInt32(itemCount, data, 4);
	}
}
