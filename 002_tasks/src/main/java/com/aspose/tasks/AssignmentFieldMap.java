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
        setFieldType(54, 0x0);

        setFieldType(55, 0x4);
        setFieldType(56, 0x8);
        setFieldType(57, 0xc);

        setFieldType(58, 0x10);

        setFieldType(59, 0x14);
        setFieldType(60, 0x18);

        setFieldType(61, 0x1C);
        setFieldType(62, 0x1E);
        setFieldType(63, 0x22);
        setFieldType(66, 0x24);
        setFieldType(195, 0x28);

        setFieldType(67, 0x2E);

        setFieldType(68, 0x36);

        setFieldType(69, 0x3E);
        setFieldType(70, 0x46);
        setFieldType(71, 0x4E);
        setFieldType(72, 0x5E);
        setFieldType(73, 0x56);
        setFieldType(74, 0x5E);
        setFieldType(75, 0x66);


        setFieldType(78, 0x6);
        setFieldType(79, 0x7);
        setFieldType(80, 0x8);
        setFieldType(81, 0x9);
        setFieldType(82, 0xa);
        setFieldType(83, 0x47);

        setFieldType(84, 0xC);
        setFieldType(85, 0xE);
        setFieldType(86, 0xF);

        setFieldType(87, 0x34);

        setFieldType(88, 0x35);

        setFieldType(72, 0x010);
        setFieldType(76, 0x020);
        setFieldType(64, 0x092);
        setFieldType(65, 0x093);

        setFieldType(95, 0x10b);
        setFieldType(89, 0x127);
        setFieldType(90, 0x128);
        setFieldType(91, 0x121);
        setFieldType(92, 0x122);
        setFieldType(93, 0x123);
        setFieldType(94, 0x124);
        setFieldType(95, 0x129);
        setFieldType(96, 0x276);
        setFieldType(97, 0x277);
        setFieldType(98, 0x27a);

        setFieldType(99, 0x29d);
        setFieldType(100, 0x29e);
    }
}
