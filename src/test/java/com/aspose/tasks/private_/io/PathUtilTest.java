/*
 * Checks how PathUtil splits a path into directory, file name and extension, and how combine joins
 * two parts. Both slash kinds count as separators, and combine adds the platform separator only
 * when the first part doesn't already end in one.
 */
package com.aspose.tasks.private_.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import org.junit.jupiter.api.Test;

class PathUtilTest {
    @Test
    void takesPathsApart() {
        // Backslash and forward slash both end the directory part, and only the last dot in the
        // name starts the extension.
        assertEquals("plan.v2.mpp", PathUtil.getFileName("C:\\work/out\\plan.v2.mpp"));
        assertEquals("plan.v2", PathUtil.getFileNameWithoutExtension("/work/plan.v2.mpp"));
        assertEquals(".mpp", PathUtil.getExtension("/work/plan.v2.mpp"));
        // A dot in a directory name is no extension, and a trailing dot gives an empty extension
        // rather than ".".
        assertEquals("", PathUtil.getExtension("/work.d/plan"));
        assertEquals("", PathUtil.getExtension("plan."));
        // Repeated separators before the name are trimmed from the directory, but a root stays
        // "/", and the root itself has no directory, so the result is null.
        assertEquals("/work/out", PathUtil.getDirectoryName("/work/out//plan.mpp"));
        assertEquals("", PathUtil.getDirectoryName("plan.mpp"));
        assertEquals("/", PathUtil.getDirectoryName("/plan.mpp"));
        assertNull(PathUtil.getDirectoryName("/"));
        assertNull(PathUtil.getFileName(null));
    }

    @Test
    void joinsPaths() {
        assertEquals("out" + File.separatorChar + "page1.png", PathUtil.combine("out", "page1.png"));
        assertEquals("out/page1.png", PathUtil.combine("out/", "page1.png"));
        // A rooted second part replaces the first outright, and an empty second part leaves the
        // first unchanged.
        assertEquals("/abs/p.png", PathUtil.combine("out", "/abs/p.png"));
        assertEquals("out", PathUtil.combine("out", ""));
        String file = "/tmp/x/plan.mpp";
        assertEquals("/tmp/x" + File.separatorChar + "page.png", PathUtil.combine(PathUtil.getDirectoryName(file), "page.png"));
        assertEquals("/page.png", PathUtil.combine(PathUtil.getDirectoryName("/plan.mpp"), "page.png"));
    }
}
