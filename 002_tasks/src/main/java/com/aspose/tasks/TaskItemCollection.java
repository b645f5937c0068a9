package com.aspose.tasks;

import com.aspose.tasks.private_.geometry.Dimensions;
import com.aspose.tasks.private_.layout.PageElement;

final class TaskItemCollection extends TitledPage
{
    public TaskItemCollection(TextRenderer textRenderer, Dimensions containerSize)
    {
        super(textRenderer, containerSize.getWidth(), containerSize.getHeight(), false);
    }

    public final void add(PageElement item)
    {
        getContent().addElement(item);
    }
}
