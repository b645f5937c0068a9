/*
 * Renderable text that also gives its save options, text style, pen and formatter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Pen;

interface TextStyleHost extends RenderableText {
    SaveOptions getSaveOptions();

    TextStyle getTextStyle();

    Pen getFormatter();

    TextFormatter getWriter();
}
