/*
 * Builds the key-to-offset table that AssignmentBaselineWriter2 installs with setMapping before
 * any optional remapping by the assignment data writer. The writer then queries it with getCount
 * for each baseline field it emits.
 */
package com.aspose.tasks;

/**
 Maps assignment field keys to their positions in the assignment record.
 */
class AssignmentFieldMap extends AttributeOffsetMap {
    public AssignmentFieldMap() {
        setCount(54, 0x0);

        setCount(55, 0x4);
        setCount(56, 0x8);
        setCount(57, 0xc);

        setCount(58, 0x10);

        setCount(59, 0x14);
        setCount(60, 0x18);

        setCount(61, 0x1C);
        setCount(62, 0x1E);
        setCount(63, 0x22);
        setCount(66, 0x24);
        setCount(195, 0x28);

        setCount(67, 0x2E);

        setCount(68, 0x36);

        setCount(69, 0x3E);
        setCount(70, 0x46);
        setCount(71, 0x4E);
        setCount(72, 0x5E);
        setCount(73, 0x56);
        setCount(74, 0x5E);
        setCount(75, 0x66);


        setCount(78, 0x6);
        setCount(79, 0x7);
        setCount(80, 0x8);
        setCount(81, 0x9);
        setCount(82, 0xa);
        setCount(83, 0x47);

        setCount(84, 0xC);
        setCount(85, 0xE);
        setCount(86, 0xF);

        // AssignmentBaselineWriter2 passes keys 87 and 88 to getCount for its timephased work and
        // cost blocks.
        setCount(87, 0x34);

        setCount(88, 0x35);

        // AssignmentBaselineWriter2 passes keys 72, 76, 64 and 65 to getCount for baseline work,
        // cost, start and finish.
        setCount(72, 0x010);
        setCount(76, 0x020);
        setCount(64, 0x092);
        setCount(65, 0x093);

        setCount(95, 0x10b);
        setCount(89, 0x127);
        setCount(90, 0x128);
        setCount(91, 0x121);
        setCount(92, 0x122);
        setCount(93, 0x123);
        setCount(94, 0x124);
        setCount(95, 0x129);
        setCount(96, 0x276);
        setCount(97, 0x277);
        setCount(98, 0x27a);

        setCount(99, 0x29d);
        setCount(100, 0x29e);
    }
}
