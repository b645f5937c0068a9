package com.aspose.tasks;

/**
 * Offsets are not in field order. Field 124 sits at 18, past field 125 at 14.
 */
final class BaselineOffsetTable extends FieldFormulaTable {
    public BaselineOffsetTable() {
        this.setFieldType(120, 0);
        this.setFieldType(121, 4);
        this.setFieldType(122, 8);
        this.setFieldType(123, 12);
        this.setFieldType(124, 18);
        this.setFieldType(125, 14);
    }
}
