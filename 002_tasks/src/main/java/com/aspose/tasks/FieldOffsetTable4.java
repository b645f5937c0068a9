package com.aspose.tasks;

final class FieldOffsetTable4 extends FieldOffsetTable3 {

    public FieldOffsetTable4() {
        mapOffset(108, 10);
        mapOffset(54, 0);
        mapOffset(55, 4);
        mapOffset(56, 8);
        mapOffset(57, 12);
        mapOffset(58, 16);
        mapOffset(59, 20);
        mapOffset(63, 34);
        mapOffset(66, 36);
        mapOffset(195, 40);
        mapOffset(67, 46);
        mapOffset(68, 54);
        mapOffset(69, 62);
        mapOffset(70, 70);
        mapOffset(71, 78);
        mapOffset(73, 86);
        mapOffset(74, 94);
        mapOffset(75, 102);
        mapOffset(78, 9);
        mapOffset(79, 13);
        mapOffset(80, 14);
        mapOffset(81, 30);
        mapOffset(82, 31);
        mapOffset(255852839, 295);
        mapOffset(255852840, 296);
        mapOffset(255852833, 289);
        mapOffset(255852834, 290);
        mapOffset(255852835, 291);
        mapOffset(255852836, 292);
        mapOffset(95, 297);
        mapOffset(96, 630);
        mapOffset(97, 631);
        mapOffset(98, 634);
        mapOffset(255853213, 669);
        mapOffset(255853214, 670);
        mapBits(109, new com.aspose.tasks.BitMask[]{new BitMask(35, (byte) 1)});
        mapBits(110, new com.aspose.tasks.BitMask[]{new BitMask(35, (byte) 2)});
        mapOffset(117, 9);
        mapOffset(113, 2);
    }

}
