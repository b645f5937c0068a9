package com.aspose.tasks.private_.conversion;

/**
 * The validation that a set of path matchers works for.
 */
public interface ValidationContext {
}
