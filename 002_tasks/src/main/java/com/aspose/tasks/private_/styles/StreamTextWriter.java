/*
 * Binds a CSS saving callback and an HTML writer for styles written to a stream of their own;
 * everything it holds and does comes from TextWriter.
 */
package com.aspose.tasks.private_.styles;

import com.aspose.tasks.private_.resources.CssSavingCallback;
import com.aspose.tasks.private_.resources.HtmlWriter;

/**
 * The style text writer used when the styles go to a stream of their own.
 */
public class StreamTextWriter extends TextWriter {
    public StreamTextWriter(CssSavingCallback cssCallback, HtmlWriter writer) {
        super(cssCallback, writer);
    }
}
