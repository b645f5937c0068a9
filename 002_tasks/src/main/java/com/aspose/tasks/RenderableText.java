package com.aspose.tasks;

import com.aspose.tasks.private_.rendering.Painter;

interface RenderableText {
    void draw(Painter painter);

    TextRenderer getTextRenderer();

    float getLineSpacing();

    SelectionFrame getFont();

    float getDescent();
}
