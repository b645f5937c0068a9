/*
 * Adds a grid layout's title text to the row recorder at a given index and then registers the
 * layout itself in that recorder. When the title has no position, it is placed above the layout's
 * bounds. When the recorder list is one entry short, a new recorder is created with the size of
 * the previous one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

final class LabelUpdater {
    private final AbstractGridLayout context;

    private final ItemList<ViewRowRecorder> items;

    private final int index;

    public LabelUpdater(final ItemList<ViewRowRecorder> items, final int index, final AbstractGridLayout context) {
        this.items = items;
        this.context = context;
        this.index = index;
    }

    /**
     * Labels are built first so they are registered in the recorder before the layout context is.
     */
    public final void apply() {
        this.buildLabels();
        this.items.get(this.index).register(this.context);
    }

    /**
     * Without a title nothing is drawn. An unset position becomes 30 units above the bounds'
     * top-left corner, so bounds at (10, 100) give (10, 70).
     */
    private void buildLabels() {
        if (this.context.getTitle() == null) {
            return;
        }
        if (Point.areEqual(this.context.getTitle().getPosition(), Point.EMPTY)) {
            this.context.getTitle().setPosition(new Point(this.context.getBounds().getLocation().getX(), this.context.getBounds().getLocation().getY() - 30.0f));
        }
        // Adds a recorder sized like the one at index - 1. This requires index to be at most the
        // list size and at least 1 whenever the list is short.
        if (this.items.size() < this.index + 1) {
            this.items.addItem(new ViewRowRecorder(this.context.getOwner(), this.items.get(this.index - 1).getSize()));
        }
        // The label text is normalized and drawn with the header text style at the title position.
        if (!StringUtil.isNullOrEmpty(this.context.getTitle().getLabel())) {
            final Point point = new Point(this.context.getTitle().getPosition().getX(), this.context.getTitle().getPosition().getY());
            this.items.get(this.index).register(this.context.getOwner().createText(point.copy(), this.context.getTitle().getSize(), StringUtil.normalize(this.context.getTitle().getLabel()), this.context.getStyle().getHeaderTextStyle(), 0));
        }
        if (!StringUtil.isNullOrEmpty(this.context.getTitle().getName())) {
            // The name is drawn 5 units below the title position with the column text style. The
            // title's bottom edge, position y plus height, is passed to the label as an int.
            final Point point2 = new Point(this.context.getTitle().getPosition().getX(), this.context.getTitle().getPosition().getY() + 5.0f);
            final ScheduleSnapshot bar = this.context.getOwner().createLabelWithLines(point2.copy(), this.context.getTitle().getSize(), this.context.getTitle().getName(), this.context.getStyle().getColumnTextStyle(), TypeUtil.toInt(Float.valueOf(this.context.getTitle().getPosition().getY() + this.context.getTitle().getSize().getHeight()), 13), 0);
            this.items.get(this.index).register(bar);
        }
    }
}
