/*
 * Page that lays out task items, sized from a container's width and height; add hangs each given
 * node under the page's root.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Node;

final class TaskItemCollection extends TitledPage
{
    public TaskItemCollection(TextRenderer textRenderer, SizeF containerSize)
    {
        super(textRenderer, containerSize.getWidth(), containerSize.getHeight(), false);
    }

    public final void add(Node item)
    {
        getRoot().addChild(item);
    }
}
