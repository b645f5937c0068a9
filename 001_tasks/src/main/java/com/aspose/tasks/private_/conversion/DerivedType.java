/*
 * Holds a derivation mode, which stays 0 until a subclass calls setMode.
 */
package com.aspose.tasks.private_.conversion;

/**
 * A type derived from another one; the mode says how (set by the subclass at construction).
 */
public abstract class DerivedType {
	private int mode;

	public final int getMode() {
		return mode;
	}

	protected final void setMode(int value) {
		mode = value;
	}
}
