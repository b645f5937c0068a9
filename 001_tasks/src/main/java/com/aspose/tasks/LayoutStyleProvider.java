package com.aspose.tasks;

import com.aspose.tasks.private_.graphics.GraphicsStyle;

interface LayoutStyleProvider {
    void applyStyle(GraphicsStyle style);

    BarRenderer2 getFontStyle();

    float getLineHeight();

    ShapeBox getTextFormat();

    float getSpacing();
}
