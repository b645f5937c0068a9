/*
 * Presets FieldSizeMap counts for four keys when it is constructed.
 */
package com.aspose.tasks;

class ExtendedSizeTable extends FieldSizeMap
{
    ExtendedSizeTable()
    {
        setCount(43, 8);
        setCount(41, 10);
        setCount(45, 16);
        setCount(44, 18);
    }
}
