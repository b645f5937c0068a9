/*
 * Writes three graphical indicator options into the first byte of the variable data as bit flags.
 */
package com.aspose.tasks;

class GraphicalIndicatorWriter2 extends GraphicalIndicatorWriter
{
    public GraphicalIndicatorWriter2(ExtendedAttributeDefinition def)
    {
        super(def);
    }

    @Override
    protected void writeFlags(GraphicalIndicatorsInfo info, byte[] varData)
    {
        // Masks 1, 4 and 8 each carry one boolean option, and this method never sets mask 2.
        varData[0] = CollectionUtil.combineBits(varData[0], (byte)1, info.getShowDataValuesInTooltip());
        varData[0] = CollectionUtil.combineBits(varData[0], (byte)4, info.getSummaryRowsInheritFromNonSummaryRows());
        varData[0] = CollectionUtil.combineBits(varData[0], (byte)8, info.getProjectSummaryInheritFromNonSummaryRows());
    }
}
