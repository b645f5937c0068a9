/*
 * Abstract base for file-system entries, holding a path as given and its resolved full form.
 * Subclasses such as FileInfo fill both after calling validatePath.
 */
package com.aspose.tasks.private_.io;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

public abstract class FileSystemInfo {
    private static DateTimeValue epoch = new DateTimeValue(1601, 1, 1);
    protected String fullPath;
    protected String path;
    boolean opened = false;

    protected FileSystemInfo() {
        this.fullPath = null;
    }

    /**
     * Throws ArgumentNullException for null and ArgumentException for a path that trims to empty;
     * otherwise returns normally.
     */
    protected void validatePath(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        } else if (StringUtil.trim(path).length() == 0) {
            throw new ArgumentException("An empty file name is not valid.");
        }
    }
}
