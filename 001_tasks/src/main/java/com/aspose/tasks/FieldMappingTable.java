/*
 * Fills the inherited FunctionCodeMap once, in the constructor, with fixed pairs through setCount
 * and setSize. It also registers BitFlagMask handlers for keys 109 and 110.
 */
package com.aspose.tasks;

class FieldMappingTable extends FunctionCodeMap {

    public FieldMappingTable() {
        this.setCount(108, 10);
        // Keys 78 and 117 are both given 9 as the second value, so those values are not unique
        // across entries.
        this.setCount(78, 9);
        this.setCount(79, 13);
        this.setCount(80, 14);
        this.setCount(81, 30);
        this.setCount(82, 31);
        this.setSize(255852596, 52);
        this.setSize(255852597, 53);
        this.setSize(255852839, 295);
        this.setSize(255852840, 296);
        this.setSize(255852833, 289);
        this.setSize(255852834, 290);
        this.setSize(255852835, 291);
        this.setSize(255852836, 292);
        this.setCount(95, 297);
        this.setCount(96, 630);
        this.setCount(97, 631);
        this.setCount(98, 634);
        this.setSize(255853213, 669);
        this.setSize(255853214, 670);
        // Both handlers use 35 and differ only in the byte values 1 and 2, which are distinct
        // single bits.
        this.setExtraHandler(109, new BitFlagMask(35, (byte) 1));
        this.setExtraHandler(110, new BitFlagMask(35, (byte) 2));
        this.setCount(117, 9);
        this.setCount(113, 2);
    }
}
