/*
 * Binds a CSS saving callback and an HTML writer for styles written into the document itself;
 * everything it holds and does comes from TextWriter.
 */
package com.aspose.tasks.private_.styles;

import com.aspose.tasks.private_.resources.CssSavingCallback;
import com.aspose.tasks.private_.resources.HtmlWriter;

/**
 * The style text writer used when the styles go into the document itself.
 */
public class DocumentTextWriter extends TextWriter {
    public DocumentTextWriter(CssSavingCallback cssCallback, HtmlWriter writer) {
        super(cssCallback, writer);
    }
}
