package com.aspose.tasks;

import com.aspose.tasks.private_.formatting.Formatter;

interface TextStyleHost extends RenderableText {
    SaveOptions getSaveOptions();

    TextStyle getTextStyle();

    Formatter getFormatter();

    TextFormatter getWriter();
}
