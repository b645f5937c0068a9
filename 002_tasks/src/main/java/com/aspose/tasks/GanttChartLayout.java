/*
 * Lays out a task table across pages in two passes. beginLayout walks the filtered task list and
 * measures each task's row height. It opens a new page whenever the running height passes a page's
 * available height, and stores each task's measured style set in the named resources under the
 * task's GUID string. buildContent then walks the columns through a cursor, recomputes the page
 * breaks and fetches each task's style set by GUID to render its cell, so beginLayout must have
 * filled the resources first. onLayoutComplete draws gridlines on every page once a non-empty
 * layout ends.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class GanttChartLayout extends TaskTableLayout<PageSection>
{
	/**
	 * Measures tasks for getBarLayout; its result's level is used as the row height for paging.
	 */
	private final GanttColumnText cache = new GanttColumnText();
	/**
	 * Filtered once in the constructor; beginLayout and buildContent both walk this same list, so
	 * their row order and GUID lookups line up.
	 */
	private final ItemList<Task> tasks;

	public GanttChartLayout(Project project, BarRenderer2 renderer, SaveOptions options)
	{
		super(project, renderer, options);
		this.tasks = getFilteredTasks();
		setView2(getViewAt(5));
	}

	@Override
	protected void buildContent()
	{
		setCurrentX(this.getCurrentPage().getMargins().getLeft());
		ViewColumn column;
		int columnIndex = 0;
		ViewColumnCursor it = createColumnCursor();
		while ((column = it.next()) != null)
		{
			// Each column starts at page columnIndex * getColumnCount(); for example, columnIndex
			// 2 with a column count of 3 starts at page 6.
			setPageIndex((columnIndex * getColumnCount()));
			setCurrentY(this.getCurrentPage().getTotalHeight());
			int rowIndex = 0;
			for (int i = 0; i < this.tasks.size(); i++)
			{
				// When the column is too wide for the current page, the cursor is reset and the
				// remaining tasks are skipped for this column; the cursor decides what comes next.
				if (!fitsInPage(this.getCurrentPage(), column.getWidth()))
				{
					it.reset();
					break;
				}

				Task task = this.tasks.get(i);
				ViewColumnStyleSet columnLayout = (ViewColumnStyleSet) (this.getNamedResources().get_Item(
						task.getStringValue(Tsk.GUID.Clone())));
				// the row doesn't fit, so continue on the next page
				if (this.getCurrentY() + columnLayout.getLevel() > this.getCurrentPage().getAvailableHeight())
				{
					// Moving to the next page, decrementing i retries the same task there, with Y
					// back at the page's starting height and row numbering restarted.
					this.setPageIndex(this.getPageIndex() + 1);
					i--;
					this.setCurrentY(this.getCurrentPage().getTotalHeight());
					rowIndex = 0;
				}
				else
				{
					rowIndex++;
					// Reuses the row element already at this index on the page, otherwise starts a
					// new node for it.
					SortableOrderedNode grp = this.getCurrentPage().getElement(rowIndex);
					if (grp == null)
					{
						grp = new SortableOrderedNode(rowIndex);
					}
					grp.setDepth(columnLayout.getLevel());
					grp.setUserData(task);

					ColumnTextStyle textStyle = (ColumnTextStyle) columnLayout.getColumnStyles().get_Item(column);
					// renderTaskCell may advance the row index, so it travels in a one-element
					// array and is read back.
					int[] rowIndexHolder = new int[] { rowIndex };
					renderTaskCell(this.getCurrentPage(), grp, column, textStyle, task, rowIndexHolder);
					rowIndex = rowIndexHolder[0];
				}
			}

			// X advances by the column width, and advanceRowGroup may change columnIndex through
			// its holder before the next column.
			this.setCurrentX(this.getCurrentX() + column.getWidth());
			int[] columnIndexHolder = new int[] { columnIndex };
			advanceRowGroup(this.getCurrentPage(),
					columnIndexHolder);
			columnIndex = columnIndexHolder[0];
		}
	}

	@Override
	protected void onLayoutComplete(boolean isEmpty)
	{
		super.onLayoutComplete(isEmpty);
		// Gridlines are drawn only when the layout produced content.
		if (!isEmpty)
		{
			Iterator iterator = getItemList().iterator();
			try
			{
				while (iterator.hasNext())
				{
					drawGridlines((PageSection) iterator.next());
				}
			}
			finally
			{
				// Disposal sits in finally so a closable iterator is released even if drawing a
				// page throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}
		}
	}

	/**
	 * Measures a task's row from the view's column list and the fit-content option.
	 */
	private ViewColumnStyleSet getBarLayout(Task task)
	{
		return cache.measureTask(task, getTableCache(), getSaveOptions().getView().getColumnList(),
				getSaveOptions().getFitContent());
	}

	@Override
	protected PageSection createPage(int pageIndex, com.aspose.tasks.private_.drawing.SizeF size)
	{
		// Each page gets render settings sized to the requested page and built from the shared
		// grid styles, view and footers.
		return new PageSection(pageIndex, new RenderSettings(this.getRenderer(), size.getWidth(), size.getHeight(), getSaveOptions(),
				getGridStyles(), getView2(), getFooters(), TextStyle.createDefaultStyle()));
	}

	@Override
	protected void prepareRows()
	{
		// Installs a default view when none is set, or when the first column is not a
		// GanttChartColumn; a view with an empty column list is kept as it is.
		if (getSaveOptions().getView() == null)
		{
			var view = com.aspose.tasks.ProjectView.createDefault(getSaveOptions());
			getSaveOptions().setView(view);
		}
		else
		{
			var check = getSaveOptions().getView().getColumnList().size() > 0
					&& !TypeUtil.isInstance(
					getSaveOptions().getView().getColumnList().get(0), GanttChartColumn.class);
			if (check)
			{
				var view = com.aspose.tasks.ProjectView.createDefault(getSaveOptions());
				getSaveOptions().setView(view);
			}
		}
	}

	@Override
	protected void beginLayout()
	{
		// Layout restarts at zoom level 1 on page 0, with the first page created and added before
		// any task is measured.
		setZoomLevel(1);
		setPageIndex(0);

		PageSection currentRow = this.createNextPage();
		this.getItemList().addItem(currentRow);

		int totalHeight = currentRow.getTotalHeight();

		// indicates whether the beginning of a page was reached
		boolean pageBreak = true;

		for (int i = 0; i < this.tasks.size(); i++)
		{
			Task task = this.tasks.get(i);
			ViewColumnStyleSet columnStyles = getBarLayout(task);
			int level = columnStyles.getLevel();
			String guid = task.getStringValue(Tsk.GUID.Clone());

			// Some projects may have tasks with empty GUID field so we need set it to any random value to reference this data later
			if (StringUtil.isNullOrEmpty(guid))
			{
				guid = com.aspose.tasks.private_.runtime.CalendarUid.newGuid().toString();
				task.setField(String.class, Tsk.GUID.Clone(), guid);
			}

			// On overflow at the top of a fresh page, the task is clamped to the remaining space
			// and the page counts as full. For example, available 500 and starting height 30 set
			// the level to 470 and totalHeight to 500, so the next task with a nonzero level opens
			// a new page. Otherwise a new page is created and i-- retries the task.
			if (totalHeight + level > currentRow.getAvailableHeight())
			{
				if (pageBreak)
				{
					columnStyles.setLevel(
							TypeUtil.toInt(
									Float.valueOf(currentRow.getAvailableHeight() - currentRow.getTotalHeight()),
									13));
					totalHeight = TypeUtil.toInt(
							Float.valueOf(currentRow.getAvailableHeight()), 13);
				}
				else
				{
					setZoomLevel(getColumnCount() + 1);
					this.setPageIndex(this.getPageIndex() + 1);
					currentRow = this.createNextPage();
					this.getItemList().addItem(currentRow);

					pageBreak = true;
					totalHeight = currentRow.getTotalHeight();
					i--;

					continue;
				}
			}
			else
			{
				totalHeight += level;
			}

			pageBreak = false;
			// The first style set stored for a GUID is kept; a later task with the same GUID does
			// not replace it.
			if (!getNamedResources().containsKey(guid))
			{
				this.getNamedResources().addItem(guid, columnStyles);
			}
		}

		// The running height of the last page is what setLeftOffset receives.
		this.setLeftOffset(totalHeight);
	}
}
