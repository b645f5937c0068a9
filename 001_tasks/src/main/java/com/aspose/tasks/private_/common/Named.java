/*
 * Declares a single getName method for types that report a name.
 */
package com.aspose.tasks.private_.common;

/**
 * Something that has a name.
 */
public interface Named {
    String getName();
}
