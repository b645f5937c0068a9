/*
 * A style node that keeps an inline image, its source and the behind-text and in-line flags beside
 * its attributes; it has no parent until add sets one.
 */
package com.aspose.tasks.private_.formatting;

import com.aspose.tasks.private_.elements.InlineImage;
import com.aspose.tasks.private_.media.ImageSource;

/**
 * An image placed in a line of the formatted content, with the line attributes it was placed with.
 */
public class InlineStyle extends StyleNode {
    private final InlineImage image;
    private final boolean behindText;
    private final boolean inLine;
    private final ImageSource source;

    public InlineStyle(InlineImage image, boolean behindText, boolean inLine, ImageSource source,
            StyleAttributes attributes) {
        super(attributes, null);
        this.image = image;
        this.behindText = behindText;
        this.inLine = inLine;
        this.source = source;
    }
}
