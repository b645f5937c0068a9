/*
 * Values implement cloneValue to return a copy of themselves, typed as Object.
 */
package com.aspose.tasks.private_.runtime;

/**
 * A value that gives a copy of itself.
 */
public interface CloneableValue {
    Object cloneValue();
}
