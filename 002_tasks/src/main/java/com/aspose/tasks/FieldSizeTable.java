/*
 * Registers a fixed byte size, through the inherited setSize, for every code from 0x81 to 0x92
 * when the table is constructed; code 0x88 gets size 0.
 */
package com.aspose.tasks;

class FieldSizeTable extends DataBlock {
    public FieldSizeTable() {
        setSize(0x81, 1);
        setSize(0x82, 3);
        setSize(0x83, 3);
        setSize(0x84, 2);
        setSize(0x85, 8);
        setSize(0x86, 20);
        setSize(0x87, 420);
        setSize(0x88, 0);
        setSize(0x89, 2);
        setSize(0x8a, 4);
        setSize(0x8b, 8);
        setSize(0x8c, 6);
        setSize(0x8d, 78);
        setSize(0x8e, 88);
        setSize(0x8f, 92);
        setSize(0x90, 72);
        setSize(0x91, 12);
        setSize(0x92, 24);
    }
}
