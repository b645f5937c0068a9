package com.aspose.tasks;

class AttributeSizeMap extends ExtendedDataDefinitions
{
    /**
     * Ids run 129–146 with no gap; 136 is paired with 0 and 135 with the largest value, 420.
     */
    public AttributeSizeMap()
    {
        super();

        addEntry(129, 1);
        addEntry(130, 3);
        addEntry(131, 3);
        addEntry(132, 2);
        addEntry(133, 8);
        addEntry(134, 20);
        addEntry(135, 420);
        addEntry(136, 0);
        addEntry(137, 2);
        addEntry(138, 4);
        addEntry(139, 8);
        addEntry(140, 6);
        addEntry(141, 78);
        addEntry(142, 88);
        addEntry(143, 92);
        addEntry(144, 72);
        addEntry(145, 12);
        addEntry(146, 24);
    }
}
