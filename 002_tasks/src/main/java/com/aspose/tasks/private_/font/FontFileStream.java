/*
 * Base for embedded font program streams, each naming the descriptor key that references it.
 */
package com.aspose.tasks.private_.font;

import com.aspose.tasks.private_.pdf.PdfStream;

public abstract class FontFileStream extends PdfStream {
    protected FontFileStream(com.aspose.tasks.private_.pdf.PdfDocument document) {
        super(document);
    }

    public abstract String getFileKey();
}
