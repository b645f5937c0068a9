package com.aspose.tasks;

class FixedOffsetTable extends ValueRegistry {
    FixedOffsetTable() {
        setIntOverride(120, 0);
        setIntOverride(121, 4);
        setIntOverride(122, 8);
        setIntOverride(123, 12);
        setIntOverride(124, 14);
        setIntOverride(125, 16);
    }
}
