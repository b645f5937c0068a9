package com.aspose.tasks;

class GraphicalIndicatorsFlagsEncoder extends GraphicalIndicatorWriter {
	/// <summary>Initializes a new instance of the GraphicalIndicatorsFlagsEncoder class.</summary>
	/// <param name="definition">The extended attribute definition.</param>
	public GraphicalIndicatorsFlagsEncoder(
			ExtendedAttributeDefinition definition) {
		super(definition);
	}

	/// <summary>Write task's graphical indicators flags.</summary>
	/// <param name="info">task graphical indicators.</param>
	/// <param name="itemData">Item data the flags are written to.</param>
	@Override
	protected void writeFlags(GraphicalIndicatorsInfo info, byte[] itemData) {
		byte flags = itemData[0];
		flags = TaskHelper2.setBits(flags, (byte)1, info.getShowDataValuesInTooltip());
		flags = TaskHelper2.setBits(flags, (byte)4, info.getSummaryRowsInheritFromNonSummaryRows());
		flags = TaskHelper2.setBits(flags, (byte)8, info.getProjectSummaryInheritFromNonSummaryRows());
		itemData[0] = flags;
	}

}
