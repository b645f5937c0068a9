package com.aspose.tasks;

import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.streams.ResponseStreams;

abstract class LazyLoadedCache<T> {
	private boolean loaded;
	private ResponseStreams input;
	private final AccessorMap<Integer, T> cache = new Dictionary<>();

	protected LazyLoadedCache(ResponseStreams input) {
		setInput(input);
	}

	final AccessorMap<Integer, T> getCache() {
		if (!isLoaded()) {
			load();
		}
		return cache;
	}

	protected final ResponseStreams getInput() {
		return input;
	}

	private void setInput(ResponseStreams value) {
		input = value;
	}

	protected final boolean isLoaded() {
		return loaded;
	}

	protected final void setLoaded(boolean value) {
		loaded = value;
	}

	protected abstract void readEntry(int id, int value);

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
