package com.aspose.tasks.private_.Exceptions;

/**
 * Represents objects that can make a copy of themselves.
 */
public abstract class DeepCopyable<T> {
	/**
	 * Assigns the current values to the provided object.
	 *
	 * @param toCopy
	 *            Object to assign current values to.
	 */
	public abstract void CloneTo(T toCopy);
	
	/**
	 * Returns a new instance carrying this object's current values.
	 */
	public abstract T Clone();
}
