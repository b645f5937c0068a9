/*
 * Acts as both a collection and its own iterator over one stored value: iterator() returns this,
 * and next() returns whatever setValue last stored, or null before any call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.GcHelper;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;

abstract class SingleValueIterator<T> implements AssignmentList<T>,
		ItemIterator<T> {
	/**
	 * Marks the iteration finished through the overridable hook, then suppresses finalization.
	 */
	@Override
	public final void dispose() {
		setFinished(true);
		GcHelper.suppressFinalize(this);
	}

	/**
	 * Does nothing here, so dispose only suppresses finalization unless a subclass overrides this
	 * hook.
	 */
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
