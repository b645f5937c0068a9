/*
 * Declares copy, which returns an independent duplicate typed as Object for the caller to cast.
 */
package com.aspose.tasks.private_.runtime;

/**
 * A value that gives an independent copy of itself.
 */
public interface Copyable {
	Object copy();
}
