/*
 * Registers six fixed key-to-count pairs through setCount when an ItemValueMap subclass is
 * constructed.
 */
package com.aspose.tasks;

final class PrimaveraCodeMap extends ItemValueMap
{
    public PrimaveraCodeMap()
    {
        setCount(120, 0);
        setCount(121, 4);
        setCount(122, 8);
        setCount(123, 12);
        setCount(124, 0x12);
        setCount(125, 14);
    }
}
