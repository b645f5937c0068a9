/*
 * A single-method factory that TypeUtil stores per class and uses to build default and new
 * instances.
 */
package com.aspose.tasks.private_.runtime;

/**
 * Makes the default instance of a value type; registered with {@link TypeUtil#registerFactory}.
 */
public interface ObjectFactory {
	Object create();
}
