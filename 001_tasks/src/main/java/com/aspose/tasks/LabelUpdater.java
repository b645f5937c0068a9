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

    public final void apply() {
        this.buildLabels();
        this.items.get(this.index).register(this.context);
    }

    private void buildLabels() {
        if (this.context.getStyle() == null) {
            return;
        }
        if (Point.areEqual(this.context.getStyle().getPosition(), Point.EMPTY)) {
            this.context.getStyle().setPosition(new Point(this.context.getBounds().getLocation().getX(), this.context.getBounds().getLocation().getY() - 30.0f));
        }
        if (this.items.size() < this.index + 1) {
            this.items.addItem(new ViewRowRecorder(this.context.getOwner(), this.items.get(this.index - 1).getPage().getIndex()));
        }
        if (!StringUtil.isNullOrEmpty(this.context.getStyle().getTitle())) {
            final Point point = new Point(this.context.getStyle().getPosition().getX(), this.context.getStyle().getPosition().getY());
            this.items.get(this.index).addBar(this.context.getOwner().createTitleBar(point.copy(), this.context.getStyle().getSize().getWidth(), StringUtil.normalize(this.context.getStyle().getTitle()), this.context.getFormat().getTitleFont(), 0));
        }
        if (!StringUtil.isNullOrEmpty(this.context.getStyle().getSubtitle())) {
            final Point point2 = new Point(this.context.getStyle().getPosition().getX(), this.context.getStyle().getPosition().getY() + 5.0f);
            final ScheduleSnapshot bar = this.context.getOwner().createLabelBar(point2.copy(), this.context.getStyle().getSize().getWidth(), this.context.getStyle().getSubtitle(), this.context.getFormat().getSubtitleFont(), TypeUtil.toInt(Float.valueOf(this.context.getStyle().getPosition().getY() + this.context.getStyle().getSize().getHeight()), 13), 0);
            this.items.get(this.index).addBar(bar);
        }
    }
}
