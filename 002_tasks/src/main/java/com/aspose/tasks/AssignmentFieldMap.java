package com.aspose.tasks;

/**
 Maps assignment field keys to their positions in the assignment record.
 */
class AssignmentFieldMap extends AttributeOffsetMap {
    /**
     * Keys map to byte positions in the assignment record. Keys 64, 65, 72, 76, 87 and 88 are
     * looked up by AssignmentBaselineWriter2. Positions are not in key order, so check existing
     * entries before adding one.
     */
    public AssignmentFieldMap() {
        addEntry(54, 0x0);

        addEntry(55, 0x4);
        addEntry(56, 0x8);
        addEntry(57, 0xc);

        addEntry(58, 0x10);

        addEntry(59, 0x14);
        addEntry(60, 0x18);

        addEntry(61, 0x1C);
        addEntry(62, 0x1E);
        addEntry(63, 0x22);
        addEntry(66, 0x24);
        addEntry(195, 0x28);

        addEntry(67, 0x2E);

        addEntry(68, 0x36);

        addEntry(69, 0x3E);
        addEntry(70, 0x46);
        addEntry(71, 0x4E);
        addEntry(72, 0x5E);
        addEntry(73, 0x56);
        addEntry(74, 0x5E);
        addEntry(75, 0x66);


        addEntry(78, 0x6);
        addEntry(79, 0x7);
        addEntry(80, 0x8);
        addEntry(81, 0x9);
        addEntry(82, 0xa);
        addEntry(83, 0x47);

        addEntry(84, 0xC);
        addEntry(85, 0xE);
        addEntry(86, 0xF);

        addEntry(87, 0x34);

        addEntry(88, 0x35);

        addEntry(72, 0x010);
        addEntry(76, 0x020);
        addEntry(64, 0x092);
        addEntry(65, 0x093);

        addEntry(95, 0x10b);
        addEntry(89, 0x127);
        addEntry(90, 0x128);
        addEntry(91, 0x121);
        addEntry(92, 0x122);
        addEntry(93, 0x123);
        addEntry(94, 0x124);
        addEntry(95, 0x129);
        addEntry(96, 0x276);
        addEntry(97, 0x277);
        addEntry(98, 0x27a);

        addEntry(99, 0x29d);
        addEntry(100, 0x29e);
    }
}
