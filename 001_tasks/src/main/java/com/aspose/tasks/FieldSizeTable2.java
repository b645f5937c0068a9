/*
 * Fills a FieldSizeTable with fixed sizes for ids 129 through 146 on construction, one setSize
 * call per id.
 */
package com.aspose.tasks;

class FieldSizeTable2 extends FieldSizeTable {
    public FieldSizeTable2() {
        setSize(129, 1);
        setSize(130, 3);
        setSize(131, 3);
        setSize(132, 2);
        setSize(133, 8);
        setSize(134, 20);
        setSize(135, 420);
        // Id 136 is registered with a size of zero.
        setSize(136, 0);
        setSize(137, 2);
        setSize(138, 4);
        setSize(139, 8);
        setSize(140, 6);
        setSize(141, 78);
        setSize(142, 88);
        setSize(143, 92);
        setSize(144, 72);
        setSize(145, 12);
        setSize(146, 24);
    }
}
