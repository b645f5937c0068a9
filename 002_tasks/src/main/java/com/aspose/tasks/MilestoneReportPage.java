package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.Colors;

import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

class MilestoneReportPage extends ReportPage
{
	private final ItemList<Task> tasks = new ItemList<Task>();

	public MilestoneReportPage(Project project, PageRenderer renderer)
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

	@Override
	protected void copyItems()
	{
	}

	private void addSecondaryTable()
	{
		TableLayout modelView = new TableLayout(this.getRenderer());
		modelView.getCaption().setText(StringDecoder.decode(new byte[]{}));
		modelView.setStyle(this.createColumnStyle());
		TableView collectionView = new TableView(this.getItemList(), 0, modelView, new Point(510.0F, 140.0F));
		collectionView.setColumns(this.getViewColumns());
		collectionView.setRows(this.getFlaggedTasks());
		collectionView.render();
	}

	private void addNotesSection()
	{
		TableLayout modelView = new TableLayout(this.getRenderer());
		modelView.setStyle(new BannerStyle());
		modelView.getHeader().setFillColor(Colors.COMPLETED_HEADER_COLOR);
		modelView.getHeader().setBorderVisible(false);
		TableView collectionView = new TableView(this.getItemList(), 0, modelView, new Point(510.0F, 100.0F));
		collectionView.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[]{}), 220, null));
		collectionView.render();
	}

	private void buildHeaders()
	{
		this.addTitle();
		this.addStartNotes();
		this.addFinishNotes();
		this.addNotesSection();
	}

	private void addStartPanel()
	{
		TableLayout modelView = new TableLayout(this.getRenderer());
		modelView.getCaption().setText(StringDecoder.decode(new byte[]{}));
		modelView.setStyle(this.createColumnStyle());
		TableView collectionView = new TableView(this.getItemList(), 0, modelView, new Point(50.0F, 140.0F));
		collectionView.setColumns(this.getViewColumns());
		collectionView.setRows(this.getTasksEndingToday());
		collectionView.render();
	}

	private void addStartNotes()
	{
		TableLayout modelView = new TableLayout(this.getRenderer());
		modelView.setStyle(new BannerStyle());
		modelView.getHeader().setFillColor(Colors.START_HEADER_COLOR);
		modelView.getHeader().setBorderVisible(false);
		TableView collectionView = new TableView(this.getItemList(), 0, modelView, new Point(50.0F, 100.0F));
		collectionView.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[]{}), 220, null));
		collectionView.render();
	}

	private void addFinishPanel()
	{
		TableLayout modelView = new TableLayout(this.getRenderer());
		modelView.getCaption().setText(StringDecoder.decode(new byte[]{}));
		modelView.setStyle(this.createColumnStyle());
		TableView collectionView = new TableView(this.getItemList(), 0, modelView, new Point(280.0F, 140.0F));
		collectionView.setColumns(this.getViewColumns());
		collectionView.setRows(this.getUpcomingTasks());
		collectionView.render();
	}

	private void addFinishNotes()
	{
		TableLayout modelView = new TableLayout(this.getRenderer());
		modelView.setStyle(new BannerStyle());
		modelView.getHeader().setFillColor(Colors.FINISH_HEADER_COLOR);
		modelView.getHeader().setBorderVisible(false);
		TableView collectionView = new TableView(this.getItemList(), 0, modelView, new Point(280.0F, 100.0F));
		collectionView.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[]{}), 220, null));
		collectionView.render();
	}

	private void addTitle()
	{
		TableLayout modelView = new TableLayout(this.getRenderer());
		modelView.setStyle(new BannerStyle());
		modelView.getHeader().setFillColor(Colors.TITLE_COLOR);
		modelView.getHeader().setBorderVisible(false);
		modelView.getHeader().getTextStyle().setSizeInPoints(26.0F);
		modelView.getHeader().getTextStyle().setFontStyle(0);
		TableView collectionView = new TableView(this.getItemList(), 0, modelView, new Point(50.0F, 30.0F));
		collectionView.getColumns().addItem(new GanttChartColumn(StringDecoder.decode(new byte[]{}), 680, null));
		collectionView.render();
	}

	@Override
	protected void configure()
	{
		this.buildHeaders();
		this.addStartPanel();
		this.addFinishPanel();
		this.addSecondaryTable();
	}

	private ItemList<Object> getFlaggedTasks()
	{
		ItemList result = new ItemList();
		Iterator iterator = this.tasks.iterator();

		while (iterator.hasNext())
		{
			Task task = (Task) iterator.next();
			if (task.isFlagged())
			{
				result.addItem(task);
			}
		}

		return result;
	}

	private ItemList<Object> getTasksEndingToday()
	{
		ItemList result = new ItemList();
		Iterator iterator = this.tasks.iterator();

		while (iterator.hasNext())
		{
			Task task = (Task) iterator.next();
			if (task.endsBy(this.getProject().getSummaryState()))
			{
				result.addItem(task);
			}
		}

		return result;
	}

	private ItemList<ViewColumn> getViewColumns()
	{
		ItemList columns = new ItemList();
		columns.addItem(this.createNameColumn(150));
		columns.addItem(this.createDateColumn(70));
		return columns;
	}

	@Override
	protected PageHeader createHeader()
	{
		return new PageHeader(StringUtil.EMPTY);
	}

	private ItemList<Object> getUpcomingTasks()
	{
		ItemList result = new ItemList();
		Iterator iterator = this.tasks.iterator();

		while (iterator.hasNext())
		{
			Task task = (Task) iterator.next();
			if (task.endsBy(this.getProject().addDays(30.0).getSummaryState()))
			{
				result.addItem(task);
			}
		}

		return result;
	}
}
