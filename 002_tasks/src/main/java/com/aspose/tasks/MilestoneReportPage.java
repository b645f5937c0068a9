/*
 * Builds a milestone report from fixed-position tables. The constructor keeps every task under the
 * project's root task whose milestone flag is set and whose null flag is not. configure then draws
 * a title, three header blocks with hidden grids, and three task tables at x = 50, 280 and 510,
 * each listing task name and finish columns. The tables split the milestones into those in
 * progress at the status date, those in progress 30 days after it, and those completed. Each block
 * renders through its own ShapeCanvas and TableRenderer built over the inherited renderer and item
 * list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Colors;

import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

class MilestoneReportPage extends TaskReportBase
{
	/**
	 * Milestones selected once in the constructor; all three row filters read from this list in
	 * its order.
	 */
	private final ItemList<Task> tasks = new ItemList<Task>();

	public MilestoneReportPage(Project project, BarRenderer2 renderer)
	{
		super(project, renderer);
		Iterator iterator = Task.collectChildTasks(project.getRootTask()).iterator();

		while (iterator.hasNext())
		{
			Task task = (Task) iterator.next();
			if (task.getTypedAttribute(NullableBool.class, Tsk.IS_MILESTONE.Clone()).getValue() && !task.getTypedAttribute(NullableBool.class, Tsk.IS_NULL.Clone()).getValue())
			{
				this.tasks.addItem(task);
			}
		}

	}

	/**
	 * Overridden with no body, so this page adds nothing in this step; its rows come from the
	 * filters below.
	 */
	@Override
	protected void copyItems()
	{
	}

	/**
	 * Right-hand table at (510, 140), whose rows are the completed milestones from
	 * getFlaggedTasks.
	 */
	private void addSecondaryTable()
	{
		ShapeCanvas modelView = new ShapeCanvas(this.getRenderer());
		modelView.getBorderStyle().setText(StringDecoder.decode(new byte[]{}));
		modelView.setOptions(this.createColumnStyle());
		TableRenderer collectionView = new TableRenderer(this.getItemList(), 0, modelView, new Point(510.0F, 140.0F));
		collectionView.setColumns(this.getViewColumns());
		collectionView.setRows(this.getFlaggedTasks());
		collectionView.render();
	}

	/**
	 * Header block over the right-hand column at (510, 100): one 220-wide column, a hidden grid in
	 * the completed header color, and no rows.
	 */
	private void addNotesSection()
	{
		ShapeCanvas modelView = new ShapeCanvas(this.getRenderer());
		modelView.setOptions(new GridStyleSettings());
		modelView.getOptions().setLineColor(Colors.COMPLETED_HEADER_COLOR);
		modelView.getOptions().setVisible(false);
		TableRenderer collectionView = new TableRenderer(this.getItemList(), 0, modelView, new Point(510.0F, 100.0F));
		collectionView.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[]{}), 220, null));
		collectionView.render();
	}

	/**
	 * Order of drawing is the title first, then the header blocks for the left, middle and right
	 * columns.
	 */
	private void buildHeaders()
	{
		this.addTitle();
		this.addStartNotes();
		this.addFinishNotes();
		this.addNotesSection();
	}

	/**
	 * Left table at (50, 140) listing milestones that are in progress at the status date.
	 */
	private void addStartPanel()
	{
		ShapeCanvas modelView = new ShapeCanvas(this.getRenderer());
		modelView.getBorderStyle().setText(StringDecoder.decode(new byte[]{}));
		modelView.setOptions(this.createColumnStyle());
		TableRenderer collectionView = new TableRenderer(this.getItemList(), 0, modelView, new Point(50.0F, 140.0F));
		collectionView.setColumns(this.getViewColumns());
		collectionView.setRows(this.getTasksEndingToday());
		collectionView.render();
	}

	/**
	 * Header block over the left column at (50, 100), in the start header color, with the same
	 * single 220-wide column and hidden grid.
	 */
	private void addStartNotes()
	{
		ShapeCanvas modelView = new ShapeCanvas(this.getRenderer());
		modelView.setOptions(new GridStyleSettings());
		modelView.getOptions().setLineColor(Colors.START_HEADER_COLOR);
		modelView.getOptions().setVisible(false);
		TableRenderer collectionView = new TableRenderer(this.getItemList(), 0, modelView, new Point(50.0F, 100.0F));
		collectionView.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[]{}), 220, null));
		collectionView.render();
	}

	/**
	 * Middle table at (280, 140) listing milestones that are in progress 30 days after the status
	 * date.
	 */
	private void addFinishPanel()
	{
		ShapeCanvas modelView = new ShapeCanvas(this.getRenderer());
		modelView.getBorderStyle().setText(StringDecoder.decode(new byte[]{}));
		modelView.setOptions(this.createColumnStyle());
		TableRenderer collectionView = new TableRenderer(this.getItemList(), 0, modelView, new Point(280.0F, 140.0F));
		collectionView.setColumns(this.getViewColumns());
		collectionView.setRows(this.getUpcomingTasks());
		collectionView.render();
	}

	/**
	 * Header block over the middle column at (280, 100), in the finish header color.
	 */
	private void addFinishNotes()
	{
		ShapeCanvas modelView = new ShapeCanvas(this.getRenderer());
		modelView.setOptions(new GridStyleSettings());
		modelView.getOptions().setLineColor(Colors.FINISH_HEADER_COLOR);
		modelView.getOptions().setVisible(false);
		TableRenderer collectionView = new TableRenderer(this.getItemList(), 0, modelView, new Point(280.0F, 100.0F));
		collectionView.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[]{}), 220, null));
		collectionView.render();
	}

	/**
	 * The title's single column is 680 wide starting at x = 50, so it ends at 730, the same right
	 * edge as the right-hand column (510 + 220). Its header uses a 26-point font with font style
	 * 0.
	 */
	private void addTitle()
	{
		ShapeCanvas modelView = new ShapeCanvas(this.getRenderer());
		modelView.setOptions(new GridStyleSettings());
		modelView.getOptions().setLineColor(Colors.TITLE_COLOR);
		modelView.getOptions().setVisible(false);
		modelView.getOptions().getHeaderStyle().setSizeInPoints(26.0F);
		modelView.getOptions().getHeaderStyle().setFontStyle(0);
		TableRenderer collectionView = new TableRenderer(this.getItemList(), 0, modelView, new Point(50.0F, 30.0F));
		collectionView.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[]{}), 680, null));
		collectionView.render();
	}

	/**
	 * Headers are drawn before the tables, so output goes title, headers, then the left, middle
	 * and right tables.
	 */
	@Override
	protected void configure()
	{
		this.buildHeaders();
		this.addStartPanel();
		this.addFinishPanel();
		this.addSecondaryTable();
	}

	/**
	 * Keeps milestones whose isCompleted returns true, in list order; if none match, the result is
	 * empty.
	 */
	private ItemList<Object> getFlaggedTasks()
	{
		ItemList result = new ItemList();
		Iterator iterator = this.tasks.iterator();

		while (iterator.hasNext())
		{
			Task task = (Task) iterator.next();
			if (task.isCompleted())
			{
				result.addItem(task);
			}
		}

		return result;
	}

	/**
	 * Keeps milestones for which isInProgressAt returns true at the status date.
	 */
	private ItemList<Object> getTasksEndingToday()
	{
		ItemList result = new ItemList();
		Iterator iterator = this.tasks.iterator();

		while (iterator.hasNext())
		{
			Task task = (Task) iterator.next();
			if (task.isInProgressAt(this.getStatusDate().copy()))
			{
				result.addItem(task);
			}
		}

		return result;
	}

	/**
	 * Builds a new list on every call, so each table gets its own columns: name 150 wide, then
	 * finish 70 wide, totalling 220 and matching the header column width.
	 */
	private ItemList<ViewColumn> getViewColumns()
	{
		ItemList columns = new ItemList();
		columns.addItem(this.createTaskNameColumn(150));
		columns.addItem(this.createTaskFinishColumn(70));
		return columns;
	}

	@Override
	protected LabelBlock createHeader()
	{
		return new LabelBlock(StringUtil.EMPTY);
	}

	/**
	 * Same test as getTasksEndingToday, but probed at the status date plus 30 days.
	 */
	private ItemList<Object> getUpcomingTasks()
	{
		ItemList result = new ItemList();
		Iterator iterator = this.tasks.iterator();

		while (iterator.hasNext())
		{
			Task task = (Task) iterator.next();
			if (task.isInProgressAt(this.getStatusDate().addDays(30.0).copy()))
			{
				result.addItem(task);
			}
		}

		return result;
	}
}
