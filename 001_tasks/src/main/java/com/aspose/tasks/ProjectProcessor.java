/*
 * Abstract hook: subclasses process a project from a byte slice and a byte count.
 */
package com.aspose.tasks;

/**
 * Processes a project.
 */
abstract class ProjectProcessor {
    public abstract void process(Project project, ByteSlice dataBlocks, int dataBytes);
}
