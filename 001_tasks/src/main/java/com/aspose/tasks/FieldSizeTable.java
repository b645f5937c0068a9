package com.aspose.tasks;

class FieldSizeTable extends ItemValueMap {

    FieldSizeTable() {
        add(126, 0);
        add(127, 4);
        add(128, 8);
        add(129, 1);
        add(130, 8);
        add(131, 8);
        add(132, 2);
        add(133, 8);
        add(134, 20);
        add(135, 420);
        add(136, 0);
        add(137, 2);
        add(138, 4);
        add(139, 8);
        add(140, 14);
        add(141, 78);
        add(142, 88);
        add(143, 92);
        add(144, 72);
        add(145, 20);
        add(146, 32);
        addEntries(222298112, new FieldEntry[] { new FieldEntry(8, (byte) 8) });
        addEntries(222298135, new FieldEntry[] { new FieldEntry(8, (byte) 16) });
        addEntries(149, new FieldEntry[] { new FieldEntry(8, (byte) 64) });
        addEntries(222298113, new FieldEntry[] { new FieldEntry(9, (byte) 1) });
        addEntries(151, new FieldEntry[] { new FieldEntry(8, (byte) 16) });
        addEntries(152, new FieldEntry[] { new FieldEntry(9, (byte) 4) });
    }

    @Override
    byte[] getData() {
        return new byte[] { (byte) 71 };
    }

    @Override
    int getLimit() {
        return 8;
    }
}
