/*
 * Reads its values from a stream lazily: the first getValues call triggers a single load, and
 * later calls return the same map. The load reads six 32-bit integers, keeps only the third and
 * sixth, and passes them as a key and a value to the subclass's storeEntry.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class ValueReaderBase<T> {
	private boolean loaded;

	private final GenericDictionary<Integer, T> values;

	private InputStream2 reader;

	protected ValueReaderBase(final InputStream2 reader) {
		this.values = new Dictionary<Integer, T>();
		this.setReader(reader);
	}

	final GenericDictionary<Integer, T> getValues() {
		// Load happens at most once per instance, because load marks the reader as loaded.
		if (!this.isLoaded()) {
			this.load();
		}

		return this.values;
	}

	protected final InputStream2 getReader() {
		return this.reader;
	}

	private void setReader(final InputStream2 value) {
		this.reader = value;
	}

	protected final boolean isLoaded() {
		return this.loaded;
	}

	protected final void setLoaded(final boolean value) {
		this.loaded = value;
	}

	/**
	 * Subclasses decide how a key and value read from the stream are stored.
	 */
	protected abstract void storeEntry(int key, int value);

	private void load() {
		// The flag is set before reading, so if a read throws, later getValues calls do not retry
		// the load.
		this.setLoaded(true);
		// only the third and the sixth field are used
		ByteWriter.readInt32(this.getReader());
		ByteWriter.readInt32(this.getReader());
		final int key = ByteWriter.readInt32(this.getReader());
		ByteWriter.readInt32(this.getReader());
		ByteWriter.readInt32(this.getReader());
		final int value = ByteWriter.readInt32(this.getReader());
		this.storeEntry(key, value);
	}
}
