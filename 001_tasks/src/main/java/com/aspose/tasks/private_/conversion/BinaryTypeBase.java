/*
 * Keeps flags fixed at construction and leaves the maximum value length to subclasses.
 */
package com.aspose.tasks.private_.conversion;

/**
 * Base of the binary types: the flags given at construction, and the largest length of a value.
 */
public abstract class BinaryTypeBase {
	private final int flags;

	protected BinaryTypeBase(int flags) {
		this.flags = flags;
	}

	public final int getFlags() {
		return flags;
	}

	public abstract int getMaxLength();
}
