/*
 * Builds a fixed attribute offset map when constructed: the constructor passes literal key and
 * value pairs to the inherited setCount, and gives keys 109 and 110 one BitFlagMask each through
 * setExtraHandlers. The class holds no state or logic of its own beyond these calls.
 */
package com.aspose.tasks;

final class TaskOffsetMap extends AttributeOffsetMap {
    public TaskOffsetMap() {
        // Every value here is a literal, so each new instance holds the same entries.
        setCount(108, 10);
        setCount(54, 0);
        setCount(55, 4);
        setCount(56, 8);
        setCount(57, 12);
        setCount(58, 16);
        setCount(59, 20);
        setCount(60, 24);
        setCount(61, 28);
        setCount(62, 30);
        setCount(63, 34);

        setCount(66, 36);

        setCount(195, 40);

        setCount(67, 46);
        setCount(68, 54);
        setCount(69, 62);
        setCount(70, 70);
        setCount(71, 78);
        setCount(72, 94);
        setCount(73, 86);
        setCount(74, 94);
        setCount(75, 102);
        setCount(78, 9);
        setCount(79, 13);
        setCount(80, 14);
        setCount(81, 30);
        setCount(82, 31);
        setCount(83, 71);
        setCount(84, 49);
        setCount(85, 50);
        setCount(86, 51);
        setCount(87, 52);
        setCount(88, 53);
        setCount(89, 295);
        setCount(90, 296);
        setCount(91, 289);
        setCount(92, 290);
        setCount(93, 291);
        setCount(94, 292);
        setCount(95, 297);
        setCount(96, 630);
        setCount(97, 631);
        setCount(98, 634);
        setCount(99, 669);
        setCount(100, 670);
        // Both masks share the first argument 35 and differ only in their second argument, 1 for
        // key 109 and 2 for key 110.
        setExtraHandlers(109, new BitFlagMask[]{new BitFlagMask(35, 1)});
        setExtraHandlers(110, new BitFlagMask[]{new BitFlagMask(35, 2)});

        setCount(117, 9);

        setCount(113, 2);
    }
}
