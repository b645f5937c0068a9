package com.aspose.tasks;

/**
 * Reads a value from a {@link TaskNode}.
 */
interface ValueExtractor {
    Object extract(TaskNode d);
}
