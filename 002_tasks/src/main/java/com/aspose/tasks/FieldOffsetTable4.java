package com.aspose.tasks;

final class FieldOffsetTable4 extends FieldOffsetTable3 {

    public FieldOffsetTable4() {
        setIntOverride(108, 10);
        setIntOverride(54, 0);
        setIntOverride(55, 4);
        setIntOverride(56, 8);
        setIntOverride(57, 12);
        setIntOverride(58, 16);
        setIntOverride(59, 20);
        setIntOverride(63, 34);
        setIntOverride(66, 36);
        setIntOverride(195, 40);
        setIntOverride(67, 46);
        setIntOverride(68, 54);
        setIntOverride(69, 62);
        setIntOverride(70, 70);
        setIntOverride(71, 78);
        setIntOverride(73, 86);
        setIntOverride(74, 94);
        setIntOverride(75, 102);
        setIntOverride(78, 9);
        setIntOverride(79, 13);
        setIntOverride(80, 14);
        setIntOverride(81, 30);
        setIntOverride(82, 31);
        setIntValue(255852839, 295);
        setIntValue(255852840, 296);
        setIntValue(255852833, 289);
        setIntValue(255852834, 290);
        setIntValue(255852835, 291);
        setIntValue(255852836, 292);
        setIntOverride(95, 297);
        setIntOverride(96, 630);
        setIntOverride(97, 631);
        setIntOverride(98, 634);
        setIntValue(255853213, 669);
        setIntValue(255853214, 670);
        setValueOverrides(109, new BitFlagMask[]{new BitFlagMask(35, (byte) 1)});
        setValueOverrides(110, new BitFlagMask[]{new BitFlagMask(35, (byte) 2)});
        setIntOverride(117, 9);
        setIntOverride(113, 2);
    }

}
