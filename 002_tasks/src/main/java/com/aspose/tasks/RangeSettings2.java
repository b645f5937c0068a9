/*
 * Builds three related position objects from a ScaleMapping and rejects inconsistent combinations
 * of -1 markers at construction. The constructor makes a FieldHolder from the end time, an
 * IndexedCellPosition from the end scale and a ResourceAttributes from the converter. All setters
 * are private, so the objects cannot be replaced after construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

final class RangeSettings2 {
    private IndexedCellPosition primary;
    private FieldHolder secondary;
    private ResourceAttributes tertiary;

    public RangeSettings2(ScaleMapping mapping) {
        this.setSecondary(new FieldHolder(mapping.getEndTime()));
        this.setPrimary(new IndexedCellPosition(mapping.getEndScale()));
        this.setTertiary(new ResourceAttributes(mapping.getConverter()));
        // Each check throws InvalidOperationException. For example, a column index of -1 with row
        // index 3 fails the third check, unless the actual start is also -1 and the first check
        // fires instead.
        if (this.getPrimary().getColumnIndex() == -1 && this.getTertiary().getActualStart() == -1) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else if (this.getPrimary().getRowIndex() == -1 && this.getTertiary().getPercentComplete() == -1) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else if (this.getPrimary().getColumnIndex() == -1 && this.getPrimary().getRowIndex() != -1) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    public final IndexedCellPosition getPrimary() {
        return this.primary;
    }

    private void setPrimary(IndexedCellPosition primary) {
        this.primary = primary;
    }

    public final FieldHolder getSecondary() {
        return this.secondary;
    }

    private void setSecondary(FieldHolder secondary) {
        this.secondary = secondary;
    }

    public final ResourceAttributes getTertiary() {
        return this.tertiary;
    }

    private void setTertiary(ResourceAttributes tertiary) {
        this.tertiary = tertiary;
    }
}
