package com.aspose.tasks.private_.archive;

import com.aspose.tasks.private_.io.InputStream2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds a zip archive from named entries and writes it to a stream.
 */
public final class ArchiveBuilder {
    private final List<String> names = new ArrayList<String>();
    private final List<String> comments = new ArrayList<String>();
    private final List<InputStream2> sources = new ArrayList<InputStream2>();

    /**
     * Adds an entry whose content is read from the given stream when the archive is saved.
     */
    public void addEntry(String name, String comment, InputStream2 source) {
        names.add(name);
        comments.add(comment);
        sources.add(source);
    }

    /**
     * Writes the archive with all added entries to the output stream.
     */
    public void save(InputStream2 output) {
        try {
            ZipOutputStream zip = new ZipOutputStream(output.toOutputStream());
            byte[] buffer = new byte[16384];
            for (int i = 0; i < names.size(); i++) {
                ZipEntry entry = new ZipEntry(names.get(i));
                String comment = comments.get(i);
                if (comment != null && comment.length() > 0) {
                    entry.setComment(comment);
                }
                zip.putNextEntry(entry);
                InputStream input = sources.get(i).toInputStream();
                for (int count = input.read(buffer, 0, buffer.length); count > 0; count = input.read(buffer, 0, buffer.length)) {
                    zip.write(buffer, 0, count);
                }
                zip.closeEntry();
            }
            zip.finish();
            zip.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Releases the entry streams.
     */
    public void dispose() {
        for (InputStream2 source : sources) {
            if (source != null) {
                source.dispose();
            }
        }
        names.clear();
        comments.clear();
        sources.clear();
    }
}
