package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.drawing.Size;

final class TextLine {
    private IGenericEnumerable<EmptyMarker> items;
    private Size size = new Size();

    public TextLine(IGenericEnumerable<EmptyMarker> items, Size size) {
        this.setItems(items);
        this.setSize(size.copy());
    }

    public final IGenericEnumerable<EmptyMarker> getItems() {
        return this.items;
    }

    private void setItems(IGenericEnumerable<EmptyMarker> value) {
        this.items = value;
    }

    public final Size getSize() {
        return this.size.copy();
    }

    private void setSize(Size value) {
        this.size = value.copy();
    }
}
