/*
 * Adds a grid layout to one page of TaskPanelView cells, first placing the layout's tag and text
 * there when it has a format. apply adds the layout itself after updateCells, even when
 * updateCells returns early.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class CellUpdater {
    private final AbstractGridLayout layout;
    private final int index;
    private final ItemList<TaskPanelView> cells;

    public CellUpdater(ItemList<TaskPanelView> items, int index, AbstractGridLayout layout) {
        this.cells = items;
        this.layout = layout;
        this.index = index;
    }

    public final void apply() {
        updateCells();
        cells.get(index).addEntry(layout);
    }

    private void updateCells() {
        if (layout.getFormat() == null) {
            return;
        }

        // An empty font point defaults to 30 units above the top-left of the layout bounds; bounds
        // at (50, 200) give (50, 170).
        if (Point.areEqual(layout.getFormat().getFont(), Point.EMPTY)) {
            layout.getFormat().setFont(new Point(layout.getBounds().getLocation().getX(), layout.getBounds().getLocation().getY() - 30.0F));
        }

        // Only one view is appended, sized like the one before it. So index may be at most one
        // past the last position, and it must be at least 1 when this branch runs.
        if (cells.size() < index + 1) {
            cells.addItem(new TaskPanelView(layout.getOwner(), cells.get(index - 1).getSize().copy()));
        }

        if (!StringUtil.isNullOrEmpty(layout.getFormat().getTag())) {
            final Point tagPosition = new Point(layout.getFormat().getFont().getX(), layout.getFormat().getFont().getY());
            cells.get(index).addEntry(layout.getOwner().createText(tagPosition.copy(), layout.getFormat().getSize().copy(), StringUtil.normalize(layout.getFormat().getTag()), layout.getStyle().getHeaderTextStyle(), 0));
        }

        if (!StringUtil.isNullOrEmpty(layout.getFormat().getText())) {
            // The text goes 5 units below the tag position.
            final Point textPosition = new Point(layout.getFormat().getFont().getX(), layout.getFormat().getFont().getY() + 5.0F);
            ScheduleSnapshot text = layout.getOwner().createLabelWithLines(textPosition.copy(), layout.getFormat().getSize().copy(), layout.getFormat().getText(), layout.getStyle().getRowTextStyle(), TypeUtil.toInt(Float.valueOf(layout.getFormat().getFont().getY() + layout.getFormat().getSize().getHeight()), 13), 0);

            cells.get(index).addEntry(text);
        }
    }
}
