package com.aspose.tasks;

/**
 * Each call pairs an attribute key with an offset. The calls are not in offset order, and some
 * offsets are shared by more than one key.
 */
final class TaskOffsetMap extends AttributeOffsetMap {
    public TaskOffsetMap() {
        addOffset(108, 10);
        addOffset(54, 0);
        addOffset(55, 4);
        addOffset(56, 8);
        addOffset(57, 12);
        addOffset(58, 16);
        addOffset(59, 20);
        addOffset(60, 24);
        addOffset(61, 28);
        addOffset(62, 30);
        addOffset(63, 34);

        addOffset(66, 36);

        addOffset(195, 40);

        addOffset(67, 46);
        addOffset(68, 54);
        addOffset(69, 62);
        addOffset(70, 70);
        addOffset(71, 78);
        addOffset(72, 94);
        addOffset(73, 86);
        addOffset(74, 94);
        addOffset(75, 102);
        addOffset(78, 9);
        addOffset(79, 13);
        addOffset(80, 14);
        addOffset(81, 30);
        addOffset(82, 31);
        addOffset(83, 71);
        addOffset(84, 49);
        addOffset(85, 50);
        addOffset(86, 51);
        addOffset(87, 52);
        addOffset(88, 53);
        addOffset(89, 295);
        addOffset(90, 296);
        addOffset(91, 289);
        addOffset(92, 290);
        addOffset(93, 291);
        addOffset(94, 292);
        addOffset(95, 297);
        addOffset(96, 630);
        addOffset(97, 631);
        addOffset(98, 634);
        addOffset(99, 669);
        addOffset(100, 670);
        // Keys 109 and 110 take entry lists rather than single offsets; both entries share the
        // first value 35.
        addOffsets(109, new OffsetEntry[]{new OffsetEntry(35, 1)});
        addOffsets(110, new OffsetEntry[]{new OffsetEntry(35, 2)});

        addOffset(117, 9);

        addOffset(113, 2);
    }
}
