package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Node;

/**
 * @see TextElement
 */
final class TaskPanelView extends TextElement {
    /**
     * @param renderer The {@link com.aspose.tasks.BarRenderer2}.
     * @param size     A {@link com.aspose.tasks.private_.drawing.Size}.
     */
    public TaskPanelView(BarRenderer2 renderer, SizeF size) {
        super(renderer, size.getWidth(), size.getHeight(), false);
    }

    /**
     * @param element A {@link com.aspose.tasks.private_.drawing.Node} to be added into the Content.
     */
    public final void addEntry(Node element) {
        getContent().addChild(element);
    }
}
