/*
 * Holds the FontSource of an installed face; FontCollection.findFontFile creates one for each
 * successful lookup.
 */
package com.aspose.tasks.private_.fonts;

/**
 * The installed font file of a face.
 */
public class FontFile {
    private final FontSource source;

    FontFile(FontSource source) {
        this.source = source;
    }

    public final FontSource getSource() {
        return source;
    }
}
