/*
 * Fills six entries through setCount, keys 120 to 125, with values from 0 to 18.
 */
package com.aspose.tasks;

final class BaselineOffsetTable extends ItemValueMap {
    public BaselineOffsetTable() {
        this.setCount(120, 0);
        this.setCount(121, 4);
        this.setCount(122, 8);
        this.setCount(123, 12);
        this.setCount(124, 18);
        this.setCount(125, 14);
    }
}
