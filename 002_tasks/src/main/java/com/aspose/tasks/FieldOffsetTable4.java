/*
 * Registers a fixed set of numeric keys on top of FieldOffsetTable3 when an instance is
 * constructed. It calls the inherited setCount, setSize and setExtraHandlers setters once per key.
 */
package com.aspose.tasks;

final class FieldOffsetTable4 extends FieldOffsetTable3 {

    public FieldOffsetTable4() {
        // Most keys here are small integers passed through setCount. The eight nine-digit keys,
        // from 255852833 on, go through setSize instead.
        setCount(108, 10);
        setCount(54, 0);
        setCount(55, 4);
        setCount(56, 8);
        setCount(57, 12);
        setCount(58, 16);
        setCount(59, 20);
        setCount(63, 34);
        setCount(66, 36);
        setCount(195, 40);
        setCount(67, 46);
        setCount(68, 54);
        setCount(69, 62);
        setCount(70, 70);
        setCount(71, 78);
        setCount(73, 86);
        setCount(74, 94);
        setCount(75, 102);
        setCount(78, 9);
        setCount(79, 13);
        setCount(80, 14);
        setCount(81, 30);
        setCount(82, 31);
        setSize(255852839, 295);
        setSize(255852840, 296);
        setSize(255852833, 289);
        setSize(255852834, 290);
        setSize(255852835, 291);
        setSize(255852836, 292);
        setCount(95, 297);
        setCount(96, 630);
        setCount(97, 631);
        setCount(98, 634);
        setSize(255853213, 669);
        setSize(255853214, 670);
        // Keys 109 and 110 each get a one-element BitFlagMask array. Both use first argument 35
        // and differ only in the byte, 1 versus 2.
        setExtraHandlers(109, new BitFlagMask[]{new BitFlagMask(35, (byte) 1)});
        setExtraHandlers(110, new BitFlagMask[]{new BitFlagMask(35, (byte) 2)});
        setCount(117, 9);
        setCount(113, 2);
    }

}
