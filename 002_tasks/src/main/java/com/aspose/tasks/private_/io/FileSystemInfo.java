package com.aspose.tasks.private_.io;

import com.aspose.tasks.private_.Exceptions.ArgumentException;
import com.aspose.tasks.private_.Exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.StringHelper;

public abstract class FileSystemInfo {
    private static DateTicks epoch = new DateTicks(1601, 1, 1);
    protected String fullPath;
    protected String path;
    boolean opened = false;

    protected FileSystemInfo() {
        // fullPath stays null until a subclass sets it.
        this.fullPath = null;
    }

    /**
     * Only null and empty or whitespace-only paths are rejected; nothing else about the path is
     * checked.
     */
    protected void validatePath(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        } else if (StringHelper.trim(path).length() == 0) {
            throw new ArgumentException("An empty file name is not valid.");
        }
    }
}
