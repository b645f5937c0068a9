package com.aspose.tasks;

final class TaskFieldOffsets2 extends FunctionCodeMap
{
    public TaskFieldOffsets2()
    {
        put(108, 10);
        put(54, 0);
        put(55, 4);
        put(56, 8);
        put(57, 12);
        put(58, 16);
        put(59, 20);
        put(63, 34);
        put(66, 36);
        put(195, 40);
        put(67, 46);
        put(68, 54);
        put(69, 62);
        put(70, 70);
        put(71, 78);
        put(72, 94);
        put(73, 86);
        put(74, 94);
        put(75, 102);
        put(78, 9);
        put(79, 13);
        put(80, 14);
        put(81, 30);
        put(82, 31);
        put(255852596, 52);
        put(255852597, 53);
        put(255852839, 295);
        put(255852840, 296);
        put(255852833, 289);
        put(255852834, 290);
        put(255852835, 291);
        put(255852836, 292);
        put(95, 297);
        put(96, 630);
        put(97, 631);
        put(98, 634);
        put(255853213, 669);
        put(255853214, 670);

        putFlags(109, new BitFlagMask[] { new BitFlagMask(35, (byte)0x01) });
        putFlags(110, new BitFlagMask[] { new BitFlagMask(35, (byte)0x02) });

        put(117, 9);

        put(113, 2);
    }
}
