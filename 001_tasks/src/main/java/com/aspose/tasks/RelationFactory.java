/*
 * Static factories that build link renderers for a pair of items, passing item1, item2,
 * isHorizontal and mode through unchanged to the chosen renderer class. createLinkByMode picks
 * ConditionalLinkRelation when isConditional is true and MilestoneBarShape otherwise.
 */
package com.aspose.tasks;

class RelationFactory {
	public static GanttBarRenderer2 createLink(ProjectSaveSettings item1, ProjectSaveSettings item2, boolean isHorizontal, int mode) {
		return new ElbowConnectorPainter(item1, item2, isHorizontal, mode);
	}

	public static GanttBarRenderer2 createLinkByMode(boolean isConditional, ProjectSaveSettings item1, ProjectSaveSettings item2, boolean isHorizontal, int mode) {
		if (isConditional)
			return new ConditionalLinkRelation(item1, item2, isHorizontal, mode);
		else
			return new MilestoneBarShape(item1, item2, isHorizontal, mode);
	}

	public static GanttBarRenderer2 createLagLinkByMode(boolean isConditional, ProjectSaveSettings item1, ProjectSaveSettings item2, boolean isHorizontal, int mode) {
		if (isConditional)
			return new LagLinkRelation(item1, item2, isHorizontal, mode);
		else
			return new LagLinkRelation(item1, item2, isHorizontal, mode);
	}

	public static GanttBarRenderer2 createLagLink(ProjectSaveSettings item1, ProjectSaveSettings item2, boolean isHorizontal, int mode) {
		return new LagRelation(item1, item2, isHorizontal, mode);
	}
}
