/*
 * Serializes a map of field ids to indexed byte values into two blobs. One is a table of 8-byte
 * entries behind a 24-byte header. The other holds length-prefixed values. The constructor builds
 * both at once and the getters return the stored arrays. Each table entry points into the values
 * blob by byte offset.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ExtendedAttributeData implements BlobSource {
	private static final byte[] HEADER_MAGIC = {};

	public ExtendedAttributeData(GenericDictionary<Integer, ByteArrayValueType> source) {
		this.source = source;
		build();
	}

	@Override
	public final byte[] getPrimaryBytes() {
		return valueBytes;
	}

	@Override
	public final byte[] getSecondaryBytes() {
		return tableBytes;
	}

	private final GenericDictionary<Integer, ByteArrayValueType> source;
	private byte[] valueBytes = ArrayUtils.emptyBytes(),
			tableBytes = ArrayUtils.emptyBytes();

	private void build() {
		// With a null source both blobs stay empty arrays.
		if (source == null) {
			return;
		}

		int dataOffset, count, o, fieldId;

		dataOffset = 0;
		ByteChunkBuffer buff = new ByteChunkBuffer();
		// The header goes into the chunk buffer first but is filled only after the loop, because
		// it needs the final entry count and values length.
		byte header1[] = new byte[24];
		buff.add(header1);
		ByteChunkBuffer valuesBuffer = new ByteChunkBuffer(8 * source.size());
		byte bytes[];
		count = 0;
		Iterator iterator = source.iterator();
		try {
			while (iterator.hasNext()) {
				KeyValuePair pair = (KeyValuePair) iterator.next();
				fieldId = (Integer) pair.getKey();
				ByteArrayValueType descriptor = (ByteArrayValueType) pair.getValue();
				// Null descriptors are skipped and add no table bytes.
				if (descriptor == null) {
					continue;
				}

				bytes = new byte[8 * descriptor.keys().size()];
				buff.add(bytes);
				o = 0;
				Iterator entries = descriptor.iterator();
				try {
					while (entries.hasNext()) {
						KeyValuePair elem = (KeyValuePair) entries.next();
						byte index = ((Integer) elem.getKey()).byteValue();
						// Each entry writes fieldId as an int32, then byte o + 3 is overwritten
						// with the value index, and the value's offset goes at o + 4.
						ByteWriter.writeInt32(fieldId, bytes, o);
						bytes[o + 3] = index;
						ByteWriter.writeInt32(dataOffset, bytes, o + 4);
						o += 8;
						byte[] value = (byte[]) elem.getValue();
						valuesBuffer.add(ByteWriter.intToBytes(value.length));
						// Example: values of 3 and 5 bytes get offsets 0 and 7, because each
						// offset also counts the 4-byte length prefix.
						dataOffset += 4;
						valuesBuffer.add(value);
						dataOffset += value.length;
						count++;
					}
				} finally {
					if (TypeUtil.isInstance(entries, ClosableIterator.class)) {
						((ClosableIterator) entries).dispose();
					}
				}

			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		valueBytes = valuesBuffer.toByteArray();
		ByteWriter.copyBytes(HEADER_MAGIC, header1, 0);
		ByteWriter.writeInt32(0, header1, 4);
		ByteWriter.writeInt32(count, header1, 8);
		ByteWriter.writeInt32(0, header1, 0xC);
		ByteWriter.writeInt32(0, header1, 0x10);
		ByteWriter.writeInt32(valueBytes.length, header1, 0x14);
		tableBytes = buff.toByteArray();
	}
}
