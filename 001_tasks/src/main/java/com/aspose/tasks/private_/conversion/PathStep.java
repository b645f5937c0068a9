/*
 * Describes one step of a compiled path as a doubly linked node: PathMatcher moves forward through
 * getNext and back through getOwner.
 */
package com.aspose.tasks.private_.conversion;

/**
 * One step of a compiled path: the element or attribute name it matches, the step before it (its
 * owner, null for the first) and the step after it (null for the last).
 */
public interface PathStep {
	String getName();

	String getNamespace();

	PathStep getOwner();

	PathStep getNext();

	boolean isAttribute();
}
