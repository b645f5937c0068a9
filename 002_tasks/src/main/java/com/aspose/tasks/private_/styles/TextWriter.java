/*
 * Holds the CSS saving callback and the HTML writer that its subclasses write style text through.
 * Both are set once in the constructor and never change, so a subclass shares one callback and one
 * writer for its whole life.
 */
package com.aspose.tasks.private_.styles;

import com.aspose.tasks.private_.resources.CssSavingCallback;
import com.aspose.tasks.private_.resources.HtmlWriter;

/**
 * Writes the style text of an export, through the export's CSS saving callback and its writer.
 */
public abstract class TextWriter {
    protected final CssSavingCallback cssCallback;
    protected final HtmlWriter writer;
    
    protected TextWriter(CssSavingCallback cssCallback, HtmlWriter writer) {
        this.cssCallback = cssCallback;
        this.writer = writer;
    }
}
