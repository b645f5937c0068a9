/*
 * Points at a font file by path and reads the file only when its length is asked for or a stream
 * is opened.
 */
package com.aspose.tasks.private_.fonts;

import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.InputStream2;
import java.io.File;

/**
 * The data of a font: a font file on disk.
 */
public class FontSource {
    private final String path;

    public FontSource(String path) {
        this.path = path;
    }

    /** The path of the font file. */
    public final String getPath() {
        return path;
    }

    /** The size of the font data in bytes. */
    public final int getLength() {
        // File.length gives 0 when the file doesn't exist.
        return (int) new File(path).length();
    }

    /** A stream that reads the font data; the caller disposes it. */
    public final InputStream2 openStream() {
        // mode 3 opens the existing file, access 1 reads it
        return new FileStream(path, 3, 1);
    }
}
