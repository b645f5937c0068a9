package com.aspose.tasks.private_.document;

import com.aspose.tasks.private_.css.FontFaceWriter;

/**
 * The document being exported: its title, its language and the style sheet its pages register
 * their fonts and rules in.
 */
public class Document {
    private String title;
    private String language;
    private FontFaceWriter styleSheet;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final FontFaceWriter getStyleSheet() {
        return styleSheet;
    }

    public final void setStyleSheet(FontFaceWriter styleSheet) {
        this.styleSheet = styleSheet;
    }
}
