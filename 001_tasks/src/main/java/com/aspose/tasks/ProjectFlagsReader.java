/*
 * Reads graphical indicator options from a flag byte.
 */
package com.aspose.tasks;

class ProjectFlagsReader extends GraphicalIndicatorParser {
	public ProjectFlagsReader(Project owner, ExtendedAttributeDefinition definition) {
		super(owner, definition);
	}

	@Override
	protected void readFlags(ByteSlice slice) {
		// Only the first byte counts: bit 0x1 sets tooltip values, 0x4 summary-row inheritance,
		// 0x8 project-summary inheritance.
		byte flags = slice.byteAt(0);
		getIndicatorsInfo().setSummaryRowsInheritFromNonSummaryRows(CollectionUtil.hasBits(flags, 0x4));
		getIndicatorsInfo().setProjectSummaryInheritFromNonSummaryRows(CollectionUtil.hasBits(flags, 0x8));
		getIndicatorsInfo().setShowDataValuesInTooltip(CollectionUtil.hasBits(flags, 0x1));
	}
}
