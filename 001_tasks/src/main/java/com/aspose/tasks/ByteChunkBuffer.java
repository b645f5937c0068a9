/*
 * Collects byte arrays in insertion order and keeps a running total of their lengths, so
 * toByteArray can allocate the result once and copy each chunk after the one before it; appendInt
 * and appendShort encode numbers through ByteWriter into their own small chunks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class ByteChunkBuffer {
	private int size;

	private final ItemList<byte[]> chunks;

	public ByteChunkBuffer() {
		chunks = new ItemList<byte[]>();
	}

	/**
	 * The argument only sizes the chunk list; the byte total still starts at zero.
	 */
	public ByteChunkBuffer(int size) {
		chunks = new ItemList<byte[]>(size);
	}

	/**
	 * Null or zero-length chunks are dropped, so they never count toward getChunkCount.
	 */
	final void append(byte[] chunk) {
		if (chunk == null || chunk.length == 0)
			return;

		chunks.addItem(chunk);
		size += chunk.length;
	}

	final void appendAll(ByteChunkBuffer otherBuffer) {
		if (otherBuffer.getChunkCount() == 0)
			return;

		// The other buffer's arrays are added as they are, not copied, so later writes to them
		// show in both buffers.
		Iterator iterator = otherBuffer.chunks.iterator();
		try {
			while (iterator.hasNext()) {
				byte[] chunk = (byte[]) iterator.next();
				chunks.addItem(chunk);
				size += chunk.length;
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	final void appendInt(int value) {
		byte[] chunk = new byte[4];
		ByteWriter.writeInt32(value, chunk, 0);

		chunks.addItem(chunk);
		size += 4;
	}

	final void appendShort(short value) {
		byte[] chunk = new byte[2];
		ByteWriter.writeInt16(value, chunk, 0);

		chunks.addItem(chunk);
		size += 2;
	}

	final int getSize() {
		return size;
	}

	final int getChunkCount() {
		return chunks.size();
	}

	final byte[] toByteArray() {
		byte[] bytes = new byte[getSize()];
		copyInto(bytes, 0);
		return bytes;
	}

	/**
	 * Example: chunks of 4 and 2 bytes are written at offsets 0 and 4 of a 6-byte array.
	 */
	private void copyInto(byte[] destination, int index) {
		Iterator iterator = chunks.iterator();
		try {
			while (iterator.hasNext()) {
				byte[] chunk = (byte[]) iterator.next();
				ArrayHelper.copy(ArrayHelper.wrap(chunk), 0, ArrayHelper.wrap(destination), index, chunk.length);
				index += chunk.length;
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
