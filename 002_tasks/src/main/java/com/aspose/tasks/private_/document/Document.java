/*
 * Holds the style sheet for the export. It is null until setStyleSheet is called, and
 * getStyleSheet returns whatever was set last.
 */
package com.aspose.tasks.private_.document;

import com.aspose.tasks.private_.css.FontFaceWriter;

/**
 * The document being exported: the style sheet its pages register their fonts and rules in.
 */
public class Document {
    private FontFaceWriter styleSheet;

    public final FontFaceWriter getStyleSheet() {
        return styleSheet;
    }

    public final void setStyleSheet(FontFaceWriter styleSheet) {
        this.styleSheet = styleSheet;
    }
}
