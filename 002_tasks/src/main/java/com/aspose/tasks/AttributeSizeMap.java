/*
 * Fills the ExtendedDataDefinitions base with one setCount value for each key from 129 to 146, all
 * fixed at construction.
 */
package com.aspose.tasks;

class AttributeSizeMap extends ExtendedDataDefinitions
{
    public AttributeSizeMap()
    {
        super();

        setCount(129, 1);
        setCount(130, 3);
        setCount(131, 3);
        setCount(132, 2);
        setCount(133, 8);
        setCount(134, 20);
        setCount(135, 420);
        // Key 136 is registered with 0 instead of being left out.
        setCount(136, 0);
        setCount(137, 2);
        setCount(138, 4);
        setCount(139, 8);
        setCount(140, 6);
        setCount(141, 78);
        setCount(142, 88);
        setCount(143, 92);
        setCount(144, 72);
        setCount(145, 12);
        setCount(146, 24);
    }
}
