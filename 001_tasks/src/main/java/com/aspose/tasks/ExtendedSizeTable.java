package com.aspose.tasks;

/**
 * Extended size table: the extra field sizes are registered when it is constructed.
 */
class ExtendedSizeTable extends FieldSizeMap
{
    ExtendedSizeTable()
    {
        put(43, 8);
        put(41, 10);
        put(45, 16);
        put(44, 18);
    }
}
