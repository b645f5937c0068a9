package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.collections.Dictionary;

class LinkTypeProcessor extends TaskLinkLayouter {
	LinkTypeProcessor(LayoutContext context, Dictionary<TaskLink, Boolean> linkFlags) {
		super(context, linkFlags);
	}

	@Override
	protected void drawDirectLink(GanttChartBars direct, GanttChartBars reverse,
			ChartBarSource directLinkSource, ChartBarSource reverseLinkSource, TaskLink link) {
		linkBackward(direct, reverse, directLinkSource, reverseLinkSource, link);
	}

	@Override
	protected void drawReverseLink(GanttChartBars direct, GanttChartBars reverse,
			ChartBarSource directLinkSource, ChartBarSource reverseLinkSource, TaskLink link) {
		linkForward(direct, reverse, directLinkSource, reverseLinkSource, link);
	}

	@Override
	protected void createFinishLink(GanttChartBars direct, GanttChartBars reverse,
			ChartBarSource directLinkSource, ChartBarSource reverseLinkSource, TaskLink link) {
		IndicatorShape shape = createLink(link, direct.createPlaceholderBar(directLinkSource.getTask(),
				new Point(reverseLinkSource.getWidth(), reverse.getTop())), reverseLinkSource,
				5, true);
		if (shape != null)
			reverse.addToCanvas(shape);
		getLinkFlags().addItem(link, Boolean.valueOf(true));
	}

	@Override
	protected void linkRowEnd(GanttChartBars direct, GanttChartBars reverse,
			ChartBarSource directLinkSource, ChartBarSource reverseLinkSource, TaskLink link) {
		reverse.addToCanvas(createLink(link,
				direct.createPlaceholderBar(directLinkSource.getTask(), new Point(reverseLinkSource.getWidth(), reverse.getBottom())),
				reverseLinkSource, 4, false));
		getLinkFlags().addItem(link, Boolean.valueOf(true));
	}

	@Override
	protected void drawUnlinkedStart(GanttChartBars direct, GanttChartBars reverse,
			ChartBarSource directLinkSource, ChartBarSource reverseLinkSource, TaskLink link) {
		linkBackwardRow(direct, reverse, directLinkSource, reverseLinkSource, link);
	}

	@Override
	protected void drawUnlinkedFinish(GanttChartBars direct, GanttChartBars reverse,
			ChartBarSource directLinkSource, ChartBarSource reverseLinkSource, TaskLink link) {
		linkForwardRows(direct, reverse, directLinkSource, reverseLinkSource, link);
	}

	@Override
	protected void drawRowSpan(int rowId, GanttChartBars direct, GanttChartBars reverse,
			ChartBarSource directLinkSource, ChartBarSource reverseLinkSource, TaskLink link) {
		GanttChartBars linkRow = getRow(rowId);
		linkRow.addToCanvas(createLink(link,
				direct.createPlaceholderBar(directLinkSource.getTask(), new Point(directLinkSource.getWidth(), linkRow.getBottom())),
				reverse.createPlaceholderBar(reverseLinkSource.getTask(), new Point(reverseLinkSource.getWidth(), linkRow.getTop())),
				8, true));
	}

	@Override
	protected IndicatorShape createLink(TaskLink link, ChartBarSource directLinkSource,
			ChartBarSource reverseLinkSource, int linkType, boolean linkstart) {
		return IndicatorFactory.createBar(link.getLinkType(), directLinkSource,
				reverseLinkSource, linkstart, linkType);
	}
}
