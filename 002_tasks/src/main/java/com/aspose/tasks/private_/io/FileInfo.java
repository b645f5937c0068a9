/*
 * Describes one file by name. The constructor rejects a null or blank name and resolves the full
 * path. Existence and size are read through that full path, and toString returns the name as
 * given.
 */
package com.aspose.tasks.private_.io;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;

import java.io.File;

public final class FileInfo extends FileSystemInfo {
    public FileInfo(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        } else {
            validatePath(fileName);
            this.path = fileName;
            this.fullPath = PathUtil.getFullPath(fileName);
        }
    }

    public boolean exists2() {
        return (new File(this.fullPath)).exists();
    }

    public long length2() {
        // A missing file throws FileNotFoundException2 carrying the name as given, rather than
        // returning a length.
        if (!this.exists2()) {
            throw new FileNotFoundException2(StringUtil.concat(new String[]{"Could not find file \"", this.path, "\"."}), this.path);
        } else {
            return (new File(this.fullPath)).length();
        }
    }

    @Override
    public String toString() {
        return this.path;
    }
}
