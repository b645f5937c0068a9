package com.aspose.tasks;

// Shifts every index of the wrapped layout data by a fixed offset.
final class OffsetRange implements DurationInfo {
    private BitMask mapping;
    private final PrintLayoutData target;
    private final int offset;

    public OffsetRange(PrintLayoutData target, int offset, BitMask mapping) {
        this.mapping = new BitMask();
        this.target = target;
        this.offset = offset;
        setMapping(mapping.copy());
    }

    @Override
    public final int getFirstIndex() {
        return target.getFirstIndex() + offset;
    }

    @Override
    public final int getLastIndex() {
        return target.getLastIndex() + offset;
    }

    @Override
    public final BitMask getHeaderView() {
        return getMapping().shifted(9);
    }

    @Override
    public final int getFirstRow() {
        return target.getFirstRow() + offset;
    }

    @Override
    public final int getLastRow() {
        return target.getLastRow() + offset;
    }

    @Override
    public final int getFirstColumn() {
        return target.getFirstColumn() + offset;
    }

    @Override
    public final int getLastColumn() {
        return target.getLastColumn() + offset;
    }

    @Override
    public final int getFirstCell() {
        return target.getFirstCell() + offset;
    }

    @Override
    public final BitMask getMapping() {
        return mapping.copy();
    }

    private void setMapping(BitMask value) {
        this.mapping = value.copy();
    }

    @Override
    public final int getStartOffset() {
        return target.getStartOffset() + offset;
    }

    @Override
    public final int getEndOffset() {
        return target.getEndOffset() + offset;
    }

    @Override
    public final BitMask getFooterView() {
        return getMapping().shifted(8);
    }
}
