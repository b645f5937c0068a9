/*
 * Subclasses report their kind, a type code, through one abstract method.
 */
package com.aspose.tasks.private_.conversion;

/**
 * A type that reports its kind (its type code).
 */
public abstract class TypeNode {
	public abstract int getKind();
}
