/*
 * Subclasses state the largest length a value of their kind may have.
 */
package com.aspose.tasks.private_.conversion;

/**
 * A kind of value with the largest length a value of it may have.
 */
public abstract class TypeKind {
	public abstract int getMaxLength();
}
