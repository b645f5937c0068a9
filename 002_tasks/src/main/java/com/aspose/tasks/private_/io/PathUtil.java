/*
 * Pure string functions that take paths apart and join them; only getFullPath and
 * getDefaultDirectory touch the file system, and both resolve against the working directory.
 * lastSeparator is the shared scan. Every getter cuts at the last '/', '\' or ':' it finds, so
 * "C:x" has file name "x" and directory "C:". combine and getDirectoryName also use isRooted to
 * decide when a path stands on its own.
 */
package com.aspose.tasks.private_.io;

import java.io.File;

/**
 * Splits and joins file paths. Both '/' and '\' count as directory separators, and ':' ends a
 * drive name, so paths written on either kind of system are taken apart the same way.
 */
public final class PathUtil {
    private PathUtil() {
    }

    private static boolean isSeparator(char c) {
        return c == '/' || c == '\\';
    }

    /**
     * Scans from the end so the cut falls at the last separator; -1 means there is none, so
     * getFileName then returns the whole string.
     */
    private static int lastSeparator(String path) {
        for (int i = path.length() - 1; i >= 0; i--) {
            char c = path.charAt(i);
            if (isSeparator(c) || c == ':') {
                return i;
            }
        }
        return -1;
    }

    /**
     * Joins two paths with a separator. When path2 is rooted it is returned alone; an empty part
     * gives the other.
     */
    public static String combine(String path1, String path2) {
        if (path1 == null || path2 == null) {
            throw new NullPointerException(path1 == null ? "path1" : "path2");
        }
        if (path2.length() == 0) {
            return path1;
        }
        // Example: combine("a", "/x") and combine("a", "C:x") both return the second argument
        // unchanged.
        if (path1.length() == 0 || isRooted(path2)) {
            return path2;
        }
        // A trailing separator or drive colon is kept rather than doubled: combine("dir/", "x")
        // gives "dir/x", while combine("a", "b") inserts the platform separator.
        char last = path1.charAt(path1.length() - 1);
        if (isSeparator(last) || last == ':') {
            return path1 + path2;
        }
        return path1 + File.separatorChar + path2;
    }

    private static boolean isRooted(String path) {
        // && binds tighter than ||, so a path is rooted when it starts with a separator or has ':'
        // as its second character.
        return path.length() > 0 && isSeparator(path.charAt(0)) || path.length() > 1 && path.charAt(1) == ':';
    }

    /**
     * The part after the last separator; null for null.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(lastSeparator(path) + 1);
    }

    public static String getFileNameWithoutExtension(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        // lastIndexOf drops only the final extension: "a.tar.gz" gives "a.tar", and ".bashrc"
        // gives "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * The extension with its leading dot, or "" when the file name has none; null for null.
     */
    public static String getExtension(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        // A trailing dot counts as no extension, so "file." gives "", but a leading dot does not,
        // so ".bashrc" gives ".bashrc".
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot);
    }

    /**
     * The part before the last separator (the root for a file in it), or "" when there is none; null for null or
     * a root.
     */
    public static String getDirectoryName(String path) {
        if (path == null) {
            return null;
        }
        int end = lastSeparator(path);
        if (end < 0) {
            return "";
        }
        // Only a path that is nothing but a root, such as "/" or "C:\", reaches this null.
        if (end == path.length() - 1 && (end == 0 || isRooted(path) && end <= 2)) {
            return null;
        }
        int cut = end;
        // Backs over a run of separators so "a//b" gives "a" rather than "a/".
        while (cut > 0 && isSeparator(path.charAt(cut - 1))) {
            cut--;
        }
        // A drive colon stays in the result, so "C:x" gives "C:". Math.max keeps a lone leading
        // separator, so "/x" gives "/".
        return path.substring(0, path.charAt(end) == ':' ? end + 1 : Math.max(cut, 1));
    }

    public static String getFullPath(String path) {
        if (path == null) {
            throw new NullPointerException("path");
        }
        return new File(path).getAbsolutePath();
    }

    /**
     * The directory that relative paths start from: the process's working directory.
     */
    public static String getDefaultDirectory() {
        return new File("").getAbsolutePath();
    }
}
