package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ResourceTracker;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;

abstract class SingleValueIterator<T> implements AssignmentList<T>,
		ItemIterator<T> {
	@Override
	public final void dispose() {
		setFinished(true);
		ResourceTracker.release(this);
	}

	protected void setFinished(boolean value) {
	}

	private T value;

	protected final void setValue(T value) {
		this.value = value;
	}

	@Override
	public final ItemIterator<T> iterator() {
		return this;
	}

	@Override
	public final T next() {
		return value;
	}

	@Override
	public void reset() {
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
