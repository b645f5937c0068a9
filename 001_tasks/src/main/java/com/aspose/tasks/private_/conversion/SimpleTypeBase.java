/*
 * Stores the type code of a simple type, which only subclasses may set and anyone may read.
 */
package com.aspose.tasks.private_.conversion;

/**
 * A simple type identified by the type code its subclass sets at construction.
 */
public abstract class SimpleTypeBase {
	private int typeCode;

	public final int getTypeCode() {
		return typeCode;
	}

	protected final void setTypeCode(int value) {
		typeCode = value;
	}
}
