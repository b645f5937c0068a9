/*
 * Static helpers that check file names and then create, open, test, delete or move files. They use
 * java.io.File for existence tests and FileStream for streams, with mode and access given as
 * FileMode and FileAccess integer codes.
 */
package com.aspose.tasks.private_.io;

import com.aspose.tasks.exceptions.DirectoryNotFoundException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;

import java.io.File;

public class FileUtil {
    public static FileStream createStream(String path) {
        // Create (2) with ReadWrite (3): an existing file is deleted and reopened empty, and a
        // missing one is created.
        return new FileStream(path, 2, 3);
    }

    public static void deleteFile(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        } else if (StringUtil.trim(path).length() == 0) {
            throw new ArgumentException("path");
        } else {
            String directoryName = PathUtil.getDirectoryName(path);
            // A non-empty directory part that does not exist throws DirectoryNotFoundException. A
            // missing file in an existing directory is silently ignored, and so is a path naming a
            // directory, since isFile is false for both.
            if (!StringUtil.isNullOrEmpty(directoryName) && !Directory.exists(directoryName)) {
                throw new DirectoryNotFoundException(StringUtil.format("Could not find a part of the path \"{0}\".", new Object[]{path}));
            } else {
                File file = new File(path);
                if (file.isFile() && file.exists() && !file.delete()) {
                    throw new IOException2("File was not deleted: " + path);
                }
            }
        }
    }

    public static boolean fileExists(String path) {
        // Returns false instead of throwing for a null or empty path, for a directory, and when a
        // SecurityException denies the check.
        boolean bool = false;
        if (path == null) {
            return bool;
        } else if (path.length() == 0) {
            return bool;
        } else {
            File file = new File(path);

            try {
                return file.isFile() && file.exists();
            } catch (SecurityException securityException) {
                return false;
            }
        }
    }

    public static void moveFile(String sourceFileName, String destFileName) {
        if (sourceFileName == null) {
            throw new ArgumentNullException("sourceFileName");
        } else if (destFileName == null) {
            throw new ArgumentNullException("destFileName");
        } else if (sourceFileName.length() == 0) {
            // An empty name and a name that trims to empty get different messages, and only the
            // empty case names the argument.
            throw new ArgumentException("An empty file name is not valid.", "sourceFileName");
        } else if (StringUtil.trim(sourceFileName).length() == 0) {
            throw new ArgumentException("The file name is not valid.");
        } else if (destFileName.length() == 0) {
            throw new ArgumentException("An empty file name is not valid.", "destFileName");
        } else if (StringUtil.trim(destFileName).length() == 0) {
            throw new ArgumentException("The file name is not valid.");
        } else {
            File sourceFile = new File(sourceFileName);
            File destFile = new File(destFileName);
            if (!sourceFile.exists()) {
                throw new FileNotFoundException2("No such source file: " + sourceFileName, sourceFileName);
            } else if (!sourceFile.isFile()) {
                throw new IOException2("Can't move directory: " + sourceFileName);
            } else if (destFile.exists()) {
                throw new IOException2("Such directory already exist: " + destFile.getAbsolutePath());
            } else {
                boolean bool = false;
                if (!sourceFile.renameTo(destFile)) {
                    throw new IOException2("File was not moved");
                }
            }
        }
    }

    public static FileStream openStream(String path, int mode, int access, int share) {
        return new FileStream(path, mode, access, share);
    }

    public static FileStream openForRead(String path) {
        // Open (3) with Read (1), so a missing file throws FileNotFoundException2 and the stream
        // cannot write.
        return new FileStream(path, 3, 1, 1);
    }

    public static StreamWriter createWrapper(String path) {
        return new StreamWriter(path);
    }
}
