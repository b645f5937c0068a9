/*
 * Maps field keys 120 to 125 onto byte offsets 0, 4, 8, 12, 14 and 16 within a link record.
 */
package com.aspose.tasks;

class FieldOffsetDefaults extends ItemValueMap {
    FieldOffsetDefaults() {
        setCount(120, 0);
        setCount(121, 4);
        setCount(122, 8);
        setCount(123, 12);
        setCount(124, 14);
        setCount(125, 16);
    }
}
