package com.aspose.tasks;

class FieldMappingTable extends FunctionCodeMap {

    public FieldMappingTable() {
        this.addMapping(108, 10);
        this.addMapping(78, 9);
        this.addMapping(79, 13);
        this.addMapping(80, 14);
        this.addMapping(81, 30);
        this.addMapping(82, 31);
        this.addMapping(255852596, 52);
        this.addMapping(255852597, 53);
        this.addMapping(255852839, 295);
        this.addMapping(255852840, 296);
        this.addMapping(255852833, 289);
        this.addMapping(255852834, 290);
        this.addMapping(255852835, 291);
        this.addMapping(255852836, 292);
        this.addMapping(95, 297);
        this.addMapping(96, 630);
        this.addMapping(97, 631);
        this.addMapping(98, 634);
        this.addMapping(255853213, 669);
        this.addMapping(255853214, 670);
        this.addBitFieldMapping(109, new BitFlagMask(35, (byte) 1));
        this.addBitFieldMapping(110, new BitFlagMask(35, (byte) 2));
        this.addMapping(117, 9);
        this.addMapping(113, 2);
    }
}
