/*
 * Declares a single getText method for types that expose some text.
 */
package com.aspose.tasks.private_.common;

/**
 * Something that gives a text.
 */
public interface TextProvider {
    String getText();
}
