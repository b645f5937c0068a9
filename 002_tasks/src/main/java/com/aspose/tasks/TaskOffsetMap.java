package com.aspose.tasks;

/**
 * Each call pairs an attribute key with an offset. The calls are not in offset order, and some
 * offsets are shared by more than one key.
 */
final class TaskOffsetMap extends AttributeOffsetMap {
    public TaskOffsetMap() {
        setFieldType(108, 10);
        setFieldType(54, 0);
        setFieldType(55, 4);
        setFieldType(56, 8);
        setFieldType(57, 12);
        setFieldType(58, 16);
        setFieldType(59, 20);
        setFieldType(60, 24);
        setFieldType(61, 28);
        setFieldType(62, 30);
        setFieldType(63, 34);

        setFieldType(66, 36);

        setFieldType(195, 40);

        setFieldType(67, 46);
        setFieldType(68, 54);
        setFieldType(69, 62);
        setFieldType(70, 70);
        setFieldType(71, 78);
        setFieldType(72, 94);
        setFieldType(73, 86);
        setFieldType(74, 94);
        setFieldType(75, 102);
        setFieldType(78, 9);
        setFieldType(79, 13);
        setFieldType(80, 14);
        setFieldType(81, 30);
        setFieldType(82, 31);
        setFieldType(83, 71);
        setFieldType(84, 49);
        setFieldType(85, 50);
        setFieldType(86, 51);
        setFieldType(87, 52);
        setFieldType(88, 53);
        setFieldType(89, 295);
        setFieldType(90, 296);
        setFieldType(91, 289);
        setFieldType(92, 290);
        setFieldType(93, 291);
        setFieldType(94, 292);
        setFieldType(95, 297);
        setFieldType(96, 630);
        setFieldType(97, 631);
        setFieldType(98, 634);
        setFieldType(99, 669);
        setFieldType(100, 670);
        // Keys 109 and 110 take entry lists rather than single offsets; both entries share the
        // first value 35.
        setDefaultFormulas(109, new BitMaskKey[]{new BitMaskKey(35, 1)});
        setDefaultFormulas(110, new BitMaskKey[]{new BitMaskKey(35, 2)});

        setFieldType(117, 9);

        setFieldType(113, 2);
    }
}
