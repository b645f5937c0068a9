/*
 * Builds a zip package in memory: each addEntry form resolves a path and its bytes, the
 * three-argument forms joining directory and name with a slash, and stores them in an
 * insertion-ordered map keyed by the normalised path. save streams every part, in that order, as
 * one zip entry into the given stream's output side, and dispose empties the map.
 */
package com.aspose.tasks.private_.filter;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.ms.System.Text.Encoding;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Collects named parts and writes them, in the order they were added, as one zip package.
 */
public final class StreamBundle {
    private final LinkedHashMap<String, byte[]> entries = new LinkedHashMap<String, byte[]>();

    /**
     * Adds a part under the directory (empty for the package root); a later part with the same path
     * replaces the earlier one.
     */
    public void addEntry(String name, String directory, String content, Encoding encoding) {
        // Text is encoded at once with the given encoding, so the stored bytes already carry it.
        addEntry(directory == null || directory.length() == 0 ? name : directory + "/" + name, encoding.getBytes(content));
    }

    /**
     * Adds a part read from the stream, under the directory (empty for the package root).
     */
    public void addEntry(String name, String directory, InputStream2 source) {
        try {
            // The whole source is read into memory at once.
            addEntry(directory == null || directory.length() == 0 ? name : directory + "/" + name, source.toInputStream().readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Adds a binary part under its path in the package; a later part with the same path replaces
     * the earlier one.
     */
    public void addEntry(String path, byte[] data) {
        // Backslashes become forward slashes, so a\b.xml and a/b.xml name the same part and the
        // later one wins.
        entries.put(path.replace('\\', '/'), data);
    }

    /**
     * Writes the package to the stream. The stream is left open.
     */
    public void save(InputStream2 stream) {
        OutputStream target = stream.toOutputStream();
        ZipOutputStream zip = new ZipOutputStream(target);
        try {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
                zip.closeEntry();
            }
            // finish writes the zip's closing directory without closing the underlying stream,
            // which is how the stream stays open.
            zip.finish();
            zip.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void dispose() {
        entries.clear();
    }
}
