/*
 * copy() returns a new default instance, since the class holds no state.
 */
package com.aspose.tasks.private_.shared;

/**
 * The options a TIFF reader decodes with; each strip or tile decoder gets its own copy.
 */
public class LoadOptions {
    public LoadOptions copy() {
        return new LoadOptions();
    }
}
