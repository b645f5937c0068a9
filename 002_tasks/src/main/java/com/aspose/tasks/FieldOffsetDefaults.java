package com.aspose.tasks;

class FieldOffsetDefaults extends FieldFormulaTable {
    FieldOffsetDefaults() {
        setFieldType(120, 0);
        setFieldType(121, 4);
        setFieldType(122, 8);
        setFieldType(123, 12);
        setFieldType(124, 14);
        setFieldType(125, 16);
    }
}
