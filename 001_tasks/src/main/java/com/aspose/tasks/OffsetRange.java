/*
 * Wraps a PrintLayoutData and reports each of its integer positions and levels plus a fixed
 * offset, while the format bit masks come from a mapping captured at construction. Row and cell
 * formats are not stored separately: both are built from the column format by shifting it.
 */
package com.aspose.tasks;

// Shifts every index of the wrapped layout data by a fixed offset.
final class OffsetRange implements DurationInfo {
    private BitMask mapping;
    private final PrintLayoutData target;
    private final int offset;

    public OffsetRange(PrintLayoutData target, int offset, BitMask mapping) {
        // The field starts as an empty mask so it is never null, and is then replaced through
        // setMapping with the caller's mask.
        this.mapping = new BitMask();
        this.target = target;
        this.offset = offset;
        // The caller's mask passes through copy() here and again inside setMapping before it is
        // stored.
        setMapping(mapping.copy());
    }

    @Override
    public final int getRowHeight() {
        // Every integer getter adds the same offset to the target's value: with a target row
        // height of 20 and an offset of 3 this returns 23, and a negative offset subtracts
        // instead.
        return target.getRowHeight() + offset;
    }

    @Override
    public final int getColumnWidth() {
        return target.getColumnWidth() + offset;
    }

    @Override
    public final BitMask getRowFormat() {
        // Built from a fresh column-format copy shifted by 9, so it always follows the stored
        // mapping.
        return getColumnFormat().shifted(9);
    }

    @Override
    public final int getStartRow() {
        return target.getStartRow() + offset;
    }

    @Override
    public final int getEndRow() {
        return target.getEndRow() + offset;
    }

    @Override
    public final int getStartColumn() {
        return target.getStartColumn() + offset;
    }

    @Override
    public final int getEndColumn() {
        return target.getEndColumn() + offset;
    }

    @Override
    public final int getGroupLevel() {
        return target.getGroupLevel() + offset;
    }

    @Override
    public final BitMask getColumnFormat() {
        // Returns mapping.copy() rather than the field, and getRowFormat and getCellFormat both
        // start from this result.
        return mapping.copy();
    }

    private void setMapping(BitMask value) {
        this.mapping = value.copy();
    }

    @Override
    public final int getIndentLevel() {
        return target.getIndentLevel() + offset;
    }

    @Override
    public final int getSortOrder() {
        return target.getSortOrder() + offset;
    }

    @Override
    public final BitMask getCellFormat() {
        // Same source as the row format but shifted by 8.
        return getColumnFormat().shifted(8);
    }
}
