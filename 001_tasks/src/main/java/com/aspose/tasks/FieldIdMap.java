package com.aspose.tasks;

///<summary>
///This class represents extension of field map, providing binary offsets
///for field codes
///</summary>
class FieldIdMap extends FunctionCodeMap {
    public FieldIdMap() {
        addMapping(54, 0);
        addMapping(55, 4);

        addMapping(56, 8);
        addMapping(57, 12);

        addMapping(58, 16);

        addMapping(59, 20);

        addMapping(63, 34);
        addMapping(66, 36);
        addMapping(195, 40);
        addMapping(67, 46);
        addMapping(68, 54);
        addMapping(69, 62);
        addMapping(70, 70);
        addMapping(71, 78);
        addMapping(72, 94);
        addMapping(73, 86);
        addMapping(74, 94);
        addMapping(75, 102);

        addMapping(78, 6);
        addMapping(79, 7);
        addMapping(80, 8);
        addMapping(81, 9);
        addMapping(82, 10);

        addMapping(255852596, 52);
        addMapping(255852597, 53);
        addMapping(72, 16);
        addMapping(76, 32);

        addMapping(64, 146);
        addMapping(65, 147);

        addMapping(95, 267);

        addMapping(255852839, 295);
        addMapping(255852840, 296);

        addMapping(255852833, 289);
        addMapping(255852834, 290);
        addMapping(255852835, 291);
        addMapping(255852836, 292);

        addMapping(95, 297);

        addMapping(96, 630);
        addMapping(97, 631);
        addMapping(98, 634);

        addMapping(255853213, 669);
        addMapping(255853214, 670);
    }
}
