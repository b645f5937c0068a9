package com.aspose.tasks;

/**
 * Offsets are not in field order. Field 124 sits at 18, past field 125 at 14.
 */
final class BaselineOffsetTable extends FieldFormulaTable {
    public BaselineOffsetTable() {
        this.addOffset(120, 0);
        this.addOffset(121, 4);
        this.addOffset(122, 8);
        this.addOffset(123, 12);
        this.addOffset(124, 18);
        this.addOffset(125, 14);
    }
}
