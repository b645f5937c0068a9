/*
 * Supplies the link-drawing steps that TaskLinkRouter calls while a Gantt chart is laid out.
 * Forward, backward and fallback links are passed to the router's own route methods, while end,
 * final and row links are drawn here. Those three build link shapes through createLinkShape, which
 * hands them to RelationFactory, and attach them to either the target task shape or a row shape.
 * End and final links are also recorded in the router's processed-links dictionary.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.Dictionary;

class LinkTypeProcessor extends TaskLinkRouter {
	LinkTypeProcessor(GanttChartLayouter context, Dictionary<TaskLink, Boolean> linkFlags) {
		super(context, linkFlags);
	}

	@Override
	protected void drawForwardLink(TaskShape direct, TaskShape reverse,
			ProjectSaveSettings directLinkSource, ProjectSaveSettings reverseLinkSource, TaskLink link) {
		routeUpward(direct, reverse, directLinkSource, reverseLinkSource, link);
	}

	@Override
	protected void drawBackwardLink(TaskShape direct, TaskShape reverse,
			ProjectSaveSettings directLinkSource, ProjectSaveSettings reverseLinkSource, TaskLink link) {
		routeDownward(direct, reverse, directLinkSource, reverseLinkSource, link);
	}

	@Override
	protected void drawEndLink(TaskShape direct, TaskShape reverse,
			ProjectSaveSettings directLinkSource, ProjectSaveSettings reverseLinkSource, TaskLink link) {
		// The start bar sits at the target's x and at the top of the reverse shape, and the shape
		// uses link type 5 with linkstart true.
		GanttBarRenderer2 shape = createLinkShape(link, direct.createBar(directLinkSource.getTask(),
				new Point(reverseLinkSource.getX(), reverse.getTop())), reverseLinkSource,
				5, true);
		// A null shape is not applied, yet the link is still marked as processed on the next line.
		if (shape != null)
			reverse.applyFormat(shape);
		getProcessedLinks().addItem(link, Boolean.valueOf(true));
	}

	@Override
	protected void drawFinalLink(TaskShape direct, TaskShape reverse,
			ProjectSaveSettings directLinkSource, ProjectSaveSettings reverseLinkSource, TaskLink link) {
		// Same as the end link but anchored at the reverse shape's bottom, with type 4 and
		// linkstart false; the result is applied without a null check.
		reverse.applyFormat(createLinkShape(link,
				direct.createBar(directLinkSource.getTask(), new Point(reverseLinkSource.getX(), reverse.getBottom())),
				reverseLinkSource, 4, false));
		getProcessedLinks().addItem(link, Boolean.valueOf(true));
	}

	@Override
	protected void drawFallbackForward(TaskShape direct, TaskShape reverse,
			ProjectSaveSettings directLinkSource, ProjectSaveSettings reverseLinkSource, TaskLink link) {
		routeUpwardStep(direct, reverse, directLinkSource, reverseLinkSource, link);
	}

	@Override
	protected void drawFallbackBackward(TaskShape direct, TaskShape reverse,
			ProjectSaveSettings directLinkSource, ProjectSaveSettings reverseLinkSource, TaskLink link) {
		routeDownwardStep(direct, reverse, directLinkSource, reverseLinkSource, link);
	}

	@Override
	protected void drawRowLink(int rowId, TaskShape direct, TaskShape reverse,
			ProjectSaveSettings directLinkSource, ProjectSaveSettings reverseLinkSource, TaskLink link) {
		// Both bars are anchored on the given row, the source at its bottom and the target at its
		// top, and the shape is applied to that row; this link is not recorded as processed.
		TaskShape linkRow = getRow(rowId);
		linkRow.applyFormat(createLinkShape(link,
				direct.createBar(directLinkSource.getTask(), new Point(directLinkSource.getX(), linkRow.getBottom())),
				reverse.createBar(reverseLinkSource.getTask(), new Point(reverseLinkSource.getX(), linkRow.getTop())),
				8, true));
	}

	@Override
	protected GanttBarRenderer2 createLinkShape(TaskLink link, ProjectSaveSettings directLinkSource,
			ProjectSaveSettings reverseLinkSource, int linkType, boolean linkstart) {
		// The link's direction picks the mode, and the flag and type code go to RelationFactory in
		// the opposite order from this method's parameters.
		return RelationFactory.createLinkByMode(link.isForward(), directLinkSource,
				reverseLinkSource, linkstart, linkType);
	}
}
