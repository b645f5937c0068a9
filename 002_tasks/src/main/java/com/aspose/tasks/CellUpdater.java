package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.drawing.PointValue;
import com.aspose.tasks.private_.runtime.Operators;

final class CellUpdater {
    private final AbstractGridLayout layout;
    private final int index;
    private final List<TaskItemCollection> cells;

    public CellUpdater(List<TaskItemCollection> items, int index, AbstractGridLayout layout) {
        this.cells = items;
        this.layout = layout;
        this.index = index;
    }

    public final void apply() {
        updateCells();
        cells.itemAt(index).add(layout);
    }

    private void updateCells() {
        if (layout.getFormat() == null) {
            return;
        }

        if (PointValue.areEqual(layout.getFormat().getFont(), PointValue.EMPTY)) {
            layout.getFormat().setFont(new PointValue(layout.getBounds().getLocation().getX(), layout.getBounds().getLocation().getY() - 30.0F));
        }

        if (cells.size() < index + 1) {
            cells.addItem(new TaskItemCollection(layout.getOwner(), cells.itemAt(index - 1).getSize().copy()));
        }

        if (!StringHelper.isNullOrEmpty(layout.getFormat().getTag())) {
            final PointValue tagPosition = new PointValue(layout.getFormat().getFont().getX(), layout.getFormat().getFont().getY());
            cells.itemAt(index).add(layout.getOwner().createTextBlock(tagPosition.copy(), layout.getFormat().getSize().copy(), StringHelper.normalize(layout.getFormat().getTag()), layout.getStyle().getHeaderTextStyle(), 0));
        }

        if (!StringHelper.isNullOrEmpty(layout.getFormat().getText())) {
            final PointValue textPosition = new PointValue(layout.getFormat().getFont().getX(), layout.getFormat().getFont().getY() + 5.0F);
            ShapeGroup text = layout.getOwner().measureText(textPosition.copy(), layout.getFormat().getSize().copy(), layout.getFormat().getText(), layout.getStyle().getRowTextStyle(), Operators.convert(Float.valueOf(layout.getFormat().getFont().getY() + layout.getFormat().getSize().getHeight()), 13), 0);

            cells.itemAt(index).add(text);
        }
    }
}
