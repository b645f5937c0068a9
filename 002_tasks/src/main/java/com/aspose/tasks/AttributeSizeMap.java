package com.aspose.tasks;

class AttributeSizeMap extends ExtendedDataDefinitions
{
    /**
     * Ids run 129–146 with no gap; 136 is paired with 0 and 135 with the largest value, 420.
     */
    public AttributeSizeMap()
    {
        super();

        setFieldType(129, 1);
        setFieldType(130, 3);
        setFieldType(131, 3);
        setFieldType(132, 2);
        setFieldType(133, 8);
        setFieldType(134, 20);
        setFieldType(135, 420);
        setFieldType(136, 0);
        setFieldType(137, 2);
        setFieldType(138, 4);
        setFieldType(139, 8);
        setFieldType(140, 6);
        setFieldType(141, 78);
        setFieldType(142, 88);
        setFieldType(143, 92);
        setFieldType(144, 72);
        setFieldType(145, 12);
        setFieldType(146, 24);
    }
}
