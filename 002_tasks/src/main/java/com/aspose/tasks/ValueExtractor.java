package com.aspose.tasks;

/**
 * Reads a value from a {@link ProjectNode}.
 */
interface ValueExtractor {
    Object extract(ProjectNode d);
}
