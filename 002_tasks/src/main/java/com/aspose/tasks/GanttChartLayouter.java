/*
 * Lays out a Gantt chart view as pages of table rows and chart panes. resetLayout measures each
 * root task's row height once, caches it by task GUID in the column links and spreads the tasks
 * over pages. buildPages then walks the view's columns and places each task's cell in the next
 * row, using those cached heights. appendBlankRow finishes every page with shading, gridlines and
 * tasks, links the tasks, and passes links on to later pages. buildPages reads the cached entry
 * directly, so every root task must already have been measured by resetLayout.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.budget.Callback;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/// 
/// Generates pages with contents from a <see cref="GanttChartView"/>
/// 
class GanttChartLayouter extends PagedChartBuilder<Task, PageSection> {
	private static final int[] emptyIntArray = new int[] {};
	/// 
	/// Resolves the bar styles of the tasks.
	/// 
	private final TaskBarStyles layoutPainter;
	/// 
	/// Measures the table rows of the tasks.
	/// 
	private final GanttColumnTextRenderer rowSizer;
	/**
	 * The constructor's view, kept with its Gantt type so bar styles, gridlines and text styles
	 * can be read from it.
	 */
	private final GanttChartView ganttView;

	/// 
	/// Initializes a new instance of the GanttChartLayouter class.
	/// 
	/// <param name="project">Selected project.</param>
	/// <param name="options">Specific save options.</param>
	/// <param name="view">Gantt chart view to render.</param>
	public GanttChartLayouter(Project project, SaveOptions options,
			GanttChartView view) {
		super(project, options, view);
		this.ganttView = view;
		// Built after super so that the calendar and style set set up by the base class are
		// available.
		this.rowSizer = new GanttColumnTextRenderer(getCalendar(),
				getStyleSet().getDefaultStyle());
		this.layoutPainter = new TaskBarStyles(ganttView,
				getSaveOptions(), getRootTasks());
	}

	/**
	 * Collects the view's bar styles whose from and to values pass the filter and returns at once
	 * if none do. Otherwise it gives each task on the page the style the resolver finds for it,
	 * and tasks with no match keep their current style.
	 */
	private void applyBarStyles(TaskShape taskShape) {
		ItemList<GanttBarStyle> matchingStyles = new ItemList<GanttBarStyle>();
		Iterator iterator = ganttView.getBarStyleList().iterator();
		try {
			while (iterator.hasNext()) {
				GanttBarStyle item = (GanttBarStyle) iterator.next();
				if (ArrayHelper.indexOf(ArrayHelper.wrap(emptyIntArray),
						item.getFrom()) >= 0
						&& ArrayHelper.indexOf(
								ArrayHelper.wrap(emptyIntArray),
								item.getTo()) >= 0) {
					matchingStyles.addItem(item);
				}
			}
		} finally {
			// Closable iterators are disposed even if the loop throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		if (matchingStyles.size() <= 0) {
			return;
		}
		Iterator taskIterator = taskShape.getTasks().iterator();
		try {
			while (taskIterator.hasNext()) {
				Task item = (Task) taskIterator.next();
				GanttBarStyle s = (new GanttStyleResolver())
						.findBarStyle(matchingStyles, item);
				if (s == null)
					continue;
				taskShape.applyBarStyle(item, s.toBarStyle(), true);
			}
		} finally {
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
				((ClosableIterator) taskIterator).dispose();
			}
		}
	}

	@Override
	protected final void buildPages() {
		ViewColumn column;
		// breakOrRow is 1 only while the first column is processed, so each task is added to a
		// page's task list once, not once per column.
		int breakOrRow = 1, columnPage = 0;

		setCursorX(((TaskShape) getCurrentPage()).getMargins().getLeft());
		ViewColumnCursor columns = createColumnIterator();
		while ((column = columns.next()) != null) {
			// Each column starts at the first page of its page group; for example, with a column
			// count of 3 and columnPage 1 this is page 3.
			setPageIndex(columnPage * getColumnCount());
			setOffsetX(((TaskShape) getPages().get(getPageIndex())).getTotalHeight());
			int rown = 0;
			// With no root tasks, a column that does not fit makes the column cursor and the x
			// cursor start again from the left margin.
			if (getRootTasks().size() == 0 && !fitsWidth(
					(PageSection) getPages().get(getPageIndex()), column.getWidth())) {
				columns.reset();
				setCursorX(((TaskShape) getCurrentPage()).getMargins().getLeft());
				continue;
			}
			for (int i = 0; i < getRootTasks().size(); i++) {
				TaskShape page = (TaskShape) getPages().get(getPageIndex());
				// When the column no longer fits the page, the column cursor is reset so that
				// columns are taken again from the start.
				if (!fitsWidth(page, column.getWidth())) {
					columns.reset();
					break;
				}
				Task task = (Task) getRootTasks().get(i);
				String guid = task.getTypedAttribute(String.class,
						Tsk.GUID.Clone());
				ColumnLayoutState cl = (ColumnLayoutState) getColumnLinks()
						.get_Item(guid);
				// Row height cached by resetLayout for this task.
				int index = cl.getIndex();
				// Example: offsetX 500, height 30 and page width 520 give 530 > 520, so the next
				// page is used and i-- retries the same task there with the row counter back at 0.
				if (getOffsetX() + index > page.getWidth()) {
					setPageIndex(getPageIndex() + 1);
					i--;
					setOffsetX(((TaskShape) getCurrentPage()).getTotalHeight());
					rown = 0;
				} else {
					++rown;
					// Reuses the row already created for this row number by an earlier column, and
					// creates it only for the first column.
					SortableOrderedNode row = page.getElement(rown);
					if (row == null) {
						row = new SortableOrderedNode(rown);
					}
					row.setDepth(index);
					row.setUserData(task);
					StyledText st = (StyledText) cl.getColumns().get_Item(column);

					// drawColumn can change the row counter through this one-element array, and
					// the value is read back afterwards.
					int[] rowRef = new int[] { rown };
					drawColumn(page, row, column, st, task, rowRef);
					rown = rowRef[0];
					if (breakOrRow != 0) {
						page.getTasks().addItem(task);
					}
				}

			}
			setCursorX(getCursorX() + column.getWidth());
			// columnPage is passed by reference so that advanceRow can move the following columns
			// to another page group.
			int[] pageRef = new int[] { columnPage };
			advanceRow(getCurrentPage(), pageRef);
			columnPage = pageRef[0];
			breakOrRow = 0;
		}

	}

	/**
	 * Finds the page at the same position in the first page group: with a column count of 3,
	 * identity 4 gives 4 % 3 = 1, so page 0 is used, and identity 6 gives 0, which becomes 3, so
	 * page 2 is used. A page with no tasks or rows of its own takes the task list and copies of
	 * the rows of that page. Gridlines are then drawn, framed pages receive their tasks, and
	 * horizontal lines come last.
	 */
	private void completePage(TaskShape taskShape, TaskLinkRouter layouter) {
		int index = taskShape.getIdentity() % getColumnCount();
		if (index == 0)
			index = getColumnCount();
		TaskShape columnHeadPage = (TaskShape) getPages().get(index - 1);
		TaskShape ganttPanel = taskShape;
		if (taskShape.isFramed()) {
			// Non-working shading is added only on framed pages whose primary timescale tier has
			// unit 2.
			if (getTimescaleInfo().getPrimaryTier().getUnit() == 2) {
				addNonWorkingShapes(ganttPanel);
			}

		}

		ItemList<Task> tasks = columnHeadPage.getTasks();
		if (ganttPanel.getTasks().size() == 0) {
			ganttPanel.setTasks(tasks);
		}

		if (ganttPanel.getElements().size() == 0) {
			Iterator rowIterator = columnHeadPage.getElements().iterator();

			try {
				while (rowIterator.hasNext()) {
					SortableOrderedNode node = (SortableOrderedNode) rowIterator.next();
					// Each copy keeps the source row's index, depth and user data, so both pages
					// share task rows of the same heights.
					SortableOrderedNode copy = new SortableOrderedNode(
							node.getIndex(), node.getDepth(), true);
					copy.setUserData(node.getUserData());
					ganttPanel.getElements().addItem(copy);
				}
			} finally {
				if (TypeUtil.isInstance(rowIterator, ClosableIterator.class)) {
					((ClosableIterator) rowIterator).dispose();
				}

			}
		}
		drawGridlines(ganttPanel);

		if (taskShape.isFramed()) {

			this.attachTasks(taskShape, tasks, layouter);
		}

		drawHorizontalLinesFor(taskShape);
	}

	/// 
	/// Shades the non-working ranges of the timescale (the start and end x pairs that the
	/// timescale layout keeps in the page's heights) over the chart area, in the non-working
	/// time colour of the save options.
	/// 
	private void addNonWorkingShapes(TaskShape page) {
		if (!getSaveOptions().getDrawNonWorkingTime()) {
			return;
		}

		ItemList<Float> ranges = page.getHeights();
		// Reads the list as start and end pairs; with 5 values only pairs (0,1) and (2,3) are used
		// and the last value is ignored.
		for (int i = 0; i < ranges.size() - 1; i += 2) {
			float start = ranges.get(i);
			float end = ranges.get(i + 1);
			// An end past the page's right bound is pulled back to 0.2 short of that bound.
			if (end > page.getBounds().getRight()) {
				end = page.getBounds().getRight() - 0.2f;
			}

			// The shading runs from the top of the chart area down to the page height.
			Shape shape = Shape.fromRect(new RectangleF(start, page.getTotalHeight(),
					end - start, page.getHeight() - page.getTotalHeight()));
			shape.setBrush(new SolidBrush(getSaveOptions().getNonWorkingTimeColor()));
			page.applyFormat(shape);
		}
	}

	/**
	 * Adds only the tasks that fall between the pane's origin and anchor value. Then, in this
	 * order, it processes the row links into the router, lays out the tasks, applies the timescale
	 * and applies the bar styles.
	 */
	private void attachTasks(TaskShape pane, ItemList<Task> tasks,
			TaskLinkRouter layouter) {
		Iterator taskIterator = TaskHelper2
				.filter(tasks, new TaskWithinRangeCondition(
						pane.getOrigin(), pane.getAnchorValue()))
				.iterator();

		try {
			while (taskIterator.hasNext()) {
				Task task = (Task) taskIterator.next();
				pane.addTask(task);
			}
		} finally {
			if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
				((ClosableIterator) taskIterator).dispose();
			}
		}

		layouter.processRowLinks(pane);
		pane.layoutTasks();
		pane.applyTimescale(this.getTimescaleInfo());
		this.applyBarStyles(pane);
	}

	@Override
	protected final void appendBlankRow() {
		// One router serves all pages, so it holds the row links of every page before linkAllTasks
		// runs. applyPageSize then passes each page's links on.
		TaskLinkRouter layouter = new TaskLinkRouter(this);
		Iterator pageIterator = getPages().iterator();

		try {
			while (pageIterator.hasNext()) {
				TaskShape p = (TaskShape) pageIterator.next();
				completePage(p, layouter);
			}
		} finally {
			if (TypeUtil.isInstance(pageIterator, ClosableIterator.class)) {
				((ClosableIterator) pageIterator).dispose();
			}
		}

		layouter.linkAllTasks();
		applyPageSize();

	}

	/// 
	/// Calculates task text block height
	/// 
	/// <param name="task">Task bound to the bar</param>
	/// <param name="state">Measured layout state of the task</param>
	private int measureBarHeight(Task task, ColumnLayoutState state) {
		BarStyle style = layoutPainter.findStyleForTask(task);
		// Without a bar style the measured row height is kept unchanged.
		if (style == null) {
			return state.getIndex();
		}

		float elementHeight = style.getTextStyle().getFont().getSize();
		// Flags 1 and 4 each add one more text line of font size plus 2. For example, font 8 with
		// both flags gives 8 + 10 + 10 = 28, and against a measured height of 20 the larger value,
		// 28, is returned.
		if ((layoutPainter.getFlags() & 1) != 0) {
			elementHeight += style.getTextStyle().getFont().getSize()
					+ 2.0F;
		}

		if ((layoutPainter.getFlags() & 4) != 0) {
			elementHeight += style.getTextStyle().getFont().getSize()
					+ 2.0F;
		}

		return TypeUtil.toInt(
				Float.valueOf(MathHelper.max(state.getIndex(), elementHeight)), 13);
	}

	@Override
	protected final boolean supportsColumnBreaks() {
		return true;
	}

	/**
	 * Creates a page pane that resolves bar styles through layoutPainter and uses the layouter's
	 * style set; createPageWith delegates here.
	 */
	protected final TaskShape createRow(int index,
			Callback<RenderSettings> merge) {
		return new TaskShape(index, newPageItem(merge), layoutPainter,
				getStyleSet());
	}

	@Override
	protected final void prepareLayout() {
		// A view whose first column is not a GanttChartColumn is replaced. A view with no columns
		// is kept, and a missing view is replaced by the default as well.
		boolean replaceView = getSaveOptions().getView() != null
				&& getSaveOptions().getView().getColumns().size() > 0
				&& !TypeUtil.isInstance(getSaveOptions().getView().getColumns().get(0),
						GanttChartColumn.class);
		if (getSaveOptions().getView() == null || replaceView) {
			getSaveOptions().setView(ProjectView.createDefault(getSaveOptions()));
		}
	}

	@Override
	protected final void resetLayout() {
		setCurrentIndex(1);
		setPageIndex(0);
		TaskShape pane = (TaskShape) copyItems();
		getItems().addItem(pane);

		int width = ((TaskShape) getCurrentPage()).getTotalHeight();
		boolean start = true;

		for (int i = 0; i < getRootTasks().size(); i++) {
			Task task = (Task) getRootTasks().get(i);
			String guid = taskGuid(task);
			ColumnLayoutState[] clRef = new ColumnLayoutState[] { null };
			// tryGetValue returns the cached state through the one-element array.
			boolean found = getColumnLinks().tryGetValue(guid, clRef);
			ColumnLayoutState cl = clRef[0];

			int index;
			if (!found) {
				cl = measureTask(task);
				index = measureBarHeight(task, cl);
			} else {
				index = cl.getIndex();
			}

			if (width + index > ((TaskShape) getCurrentPage()).getWidth()) {
				// A task that overflows as the first task on a page is cut to the remaining width
				// rather than moved on, which prevents an endless move to new pages.
				if (start) {
					// the first task on a page is cut to the page width
					cl.setIndex(TypeUtil.toInt(
							Float.valueOf(((TaskShape) getCurrentPage()).getWidth()
									- ((TaskShape) getCurrentPage()).getTotalHeight()),
							13));
					width = TypeUtil.toInt(
							Float.valueOf(((TaskShape) getCurrentPage()).getWidth()), 13);
					start = false;
				} else {
					setCurrentIndex(getColumnCount() + 1);
					setPageIndex(getPageIndex() + 1);
					TaskShape nextPage = (TaskShape) copyItems();

					getItems().addItem(nextPage);
					start = true;
					width = nextPage.getTotalHeight();
					// Steps back so that the same task is placed again on the new page.
					--i;
					continue;
				}
			} else {
				cl.setIndex(index);
				width += index;
				start = false;
			}

			// Only newly measured tasks are added, so each GUID is stored once.
			if (!found) {
				getColumnLinks().addItem(guid, cl);
			}
		}

		// The final offset of the last page is kept as the row spacing.
		setRowSpacing(width);
	}

	@Override
	protected final Gridline getGridline(int index) {
		return Gridline.findGridlineOrConvert(getSaveOptions().getGridlineList(),
				ganttView.getGridlineList(), index);
	}

	/**
	 * A nil GUID is replaced by a new normalized GUID stored on the task. buildPages later reads
	 * the GUID straight from the task and finds the same key in the column links.
	 */
	private static String taskGuid(Task task) {
		String guid = task.getTypedAttribute(String.class,
				Tsk.GUID.Clone());
		if (StringUtil.isNilGuid(guid)) {
			guid = StringUtil
					.normalize(CalendarUid.newGuid().copy());
			task.setField(String.class, Tsk.GUID.Clone(), guid);
		}

		return guid;
	}

	private ColumnLayoutState measureTask(Task task) {
		// Uses the columns of the save options' view, which prepareLayout supplies when the view
		// is missing.
		return rowSizer.measureTask(task, getStyleSet(),
				getSaveOptions().getView().getColumnList(),
				getSaveOptions().getFitContent());
	}

	@Override
	protected final TimescaleSettings getTimescaleSettings() {
		// Uses the rendered view's timescale settings when it has them, or else the project's
		// Gantt chart view.
		TimescaleSettings settings = TypeUtil.as(getView(),
				TimescaleSettings.class);
		if (settings == null) {
			settings = getProject().getGanttChartView();
		}

		return settings;
	}

	@Override
	protected final ItemList<TableTextStyle> createColumnStyles() {
		return ganttView.getTableTextStyleList();
	}

	@Override
	protected final ItemList<TextStyle> createTextStyles() {
		return ganttView.getTextStyleList();
	}

	/**
	 * Draws a line across the page from the left to the right margin under each row, stepping down
	 * by each row's depth from the total height. Example: total height 40 and depths 20 and 25 put
	 * lines at 60 and 85. The loop stops at the page height or before the last row.
	 */
	private void drawVerticalGridlines(PageSection page) {
		Gridline line = getGridline(0);
		if (line == null || line.getPattern() == 0) {
			return;
		}

		int x = 0;
		int x1 = page.getTotalHeight();
		int y1 = page.getMargins().getRight();
		while (x1 < page.getHeight()
				&& x < page.getElements().size() - 1) {
			x1 += ((SortableOrderedNode) page.getElements().get(x++)).getDepth();
			getHost().drawGridline(page,
					IntPoint.toFloatPoint(new IntPoint(page.getMargins().getLeft(), x1)),
					IntPoint.toFloatPoint(new IntPoint(y1, x1)), line);
		}

	}

	/**
	 * Drawn in this order: general grid lines, the three timescale-based vertical sets, the row
	 * line, then the lines under rows.
	 */
	private void drawGridlines(PageSection taskShape) {
		drawGridLines(taskShape);
		drawVerticalGridlinesFor(taskShape, 2);
		drawVerticalGridlinesFor(taskShape, 15);
		drawVerticalGridlinesFor(taskShape, 1);
		drawRowLine(taskShape);
		drawVerticalGridlines(taskShape);
	}

	// passes the links of each page on to the page getColumnCount() - 1 places further
	private void applyPageSize() {
		Iterator pageIterator = getPages().iterator();
		try {
			while (pageIterator.hasNext()) {
				TaskShape page = (TaskShape) pageIterator.next();
				if (page.getLinks().size() == 0) {
					continue;
				}
				// Example: page identity 2 with a column count of 3 targets page 4.
				int targetIndex = page.getIdentity() + getColumnCount() - 1;
				// The first page whose target lies past the last page ends the whole pass, so
				// later pages with links are not processed.
				if (targetIndex >= getPages().size()) {
					return;
				}
				TaskShape target = (TaskShape) getPages().get(targetIndex);
				Iterator linkIterator = page.getLinks().iterator();
				try {
					while (linkIterator.hasNext()) {
						target.addLink(((TextLabelSpec) linkIterator.next())
								.drawLabel(getHost(), target));
					}
				} finally {
					if (TypeUtil.isInstance(linkIterator, ClosableIterator.class)) {
						((ClosableIterator) linkIterator).dispose();
					}
				}
			}
			return;
		} finally {
			if (TypeUtil.isInstance(pageIterator, ClosableIterator.class)) {
				((ClosableIterator) pageIterator).dispose();
			}
		}
	}

	private void drawVerticalGridlinesFor(PageSection page, int timescaleIndex) {
		Gridline line = getGridline(timescaleIndex);
		if (line == null || line.getPattern() == 0) {
			return;
		}

		ItemList results = new ItemList();
		// The gridline index chooses where the x positions come from. Any index other than 2, 15
		// or 1 leaves the list empty and nothing is drawn.
		switch (timescaleIndex) {
		case 2:
			results = page.createContent();
			break;
		case 15:
			results = page.getScaleFactors();
			break;
		case 1:
			results = page.getSpacingValues();
		}

		Iterator iterator = results.iterator();

		try {
			while (iterator.hasNext()) {
				Object result = iterator.next();
				float x = TypeUtil.convert(result, float.class).floatValue();
				// Each line is vertical and runs from the page's total height down to its height.
				Point a = new Point(x, page.getTotalHeight());
				Point b = new Point(x, page.getHeight());
				getHost().drawGridline(page, a.copy(), b.copy(), line);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

	}

	@Override
	protected PageSection createPageWith(int index,
			Callback callback) {
		return createRow(index, callback);
	}

}
