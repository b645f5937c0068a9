/*
 * One laid-out line: the items placed on it and its total width and height. The size is copied in
 * both the setter and the getter so the stored value cannot be changed from outside, while the
 * items list is kept as given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.collection.AssignmentList;

final class TextLine {
    private AssignmentList<EmptyMarker> items;
    private SizeF size = new SizeF();

    public TextLine(AssignmentList<EmptyMarker> items, SizeF size) {
        this.setItems(items);
        this.setSize(size.copy());
    }

    public final AssignmentList<EmptyMarker> getItems() {
        return this.items;
    }

    private void setItems(AssignmentList<EmptyMarker> value) {
        this.items = value;
    }

    public final SizeF getSize() {
        return this.size.copy();
    }

    private void setSize(SizeF value) {
        this.size = value.copy();
    }
}
