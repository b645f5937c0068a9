/*
 * Defers reading until first use. getCache calls load once; load reads a six-value int32 header
 * and passes two of its values to the subclass's readEntry. The base class never adds entries to
 * the dictionary itself.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class LazyLoadedCache<T> {
	private boolean loaded;
	private InputStream2 input;
	private final GenericDictionary<Integer, T> cache = new Dictionary<>();

	protected LazyLoadedCache(InputStream2 input) {
		setInput(input);
	}

	final GenericDictionary<Integer, T> getCache() {
		if (!isLoaded()) {
			load();
		}
		return cache;
	}

	protected final InputStream2 getInput() {
		return input;
	}

	private void setInput(InputStream2 value) {
		input = value;
	}

	protected final boolean isLoaded() {
		return loaded;
	}

	protected final void setLoaded(boolean value) {
		loaded = value;
	}

	protected abstract void readEntry(int id, int value);

	/**
	 * loaded is set before reading, so if reading throws, later getCache calls return the
	 * dictionary without retrying.
	 */
	private void load() {
		setLoaded(true);
		// the header holds six values; only the third and the sixth are used
		ByteWriter.readInt32(getInput());
		ByteWriter.readInt32(getInput());
		int id = ByteWriter.readInt32(getInput());
		ByteWriter.readInt32(getInput());
		ByteWriter.readInt32(getInput());
		readEntry(id, ByteWriter.readInt32(getInput()));
	}
}
