/*
 * Offers static path checks and directory creation on top of java.io.File; the private constructor
 * keeps the class from being instantiated.
 */
package com.aspose.tasks.private_.io;

import java.io.File;

public final class Directory {
    private Directory() {
    }

    /**
     * True when path names an existing directory; false for null, empty or a file.
     */
    public static boolean exists(String path) {
        return path != null && path.length() > 0 && new File(path).isDirectory();
    }

    /**
     * Creates the directory at path, with the directories above it that are missing.
     */
    public static void ensureExists(String path) {
        new File(path).mkdirs();
    }
}
