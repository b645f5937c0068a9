package com.aspose.tasks.private_.context;

/**
 * The state of one load of an image, shared by the readers of its strips.
 */
public class LoadContext {
}
