/*
 * Lays out a usage table in which each task row is followed by one row for each of its assignments
 * that has a resource, paginated in two passes. beginLayout measures tasks and those assignments
 * and breaks pages on overflow. It stores style sets in the named resources under task GUIDs and
 * assignment unique ids. buildContent walks the columns and renders task and assignment cells from
 * those sets; while on the first column it records on each TaskRow the tasks and assignments it
 * holds. layoutColumns then fills each page from the page it maps to, places timephased work and
 * draws gridlines and borders.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class GanttUsageLayout extends DetailsSection
{
	public GanttUsageLayout(Project project, BarRenderer2 renderer, SaveOptions options)
	{
		super(project, renderer, options);
		// The filtered tasks become the items, and the header column is ensured before the view is
		// chosen.
		this.setItems(this.getFilteredTasks());
		ensureHeaderColumn();
		setView2(getViewAt(14));
	}

	@Override
	protected void buildContent()
	{
		// Pages are cast to TaskRow because createPage here builds every page through
		// createUsageRow.
		setCurrentX((((TaskRow) this.getCurrentPage()).getMargins().getLeft()));
		int columnIndex = 0;
		ViewColumn column;
		// True only while the first column is processed, so each page records its tasks and
		// assignments once.
		boolean firstRow = true;
		ViewColumnCursor it = createColumnCursor();
		while ((column = it.next()) != null)
		{
			setPageIndex((columnIndex * getColumnCount()));
			setCurrentY((((TaskRow) this.getCurrentPage()).getTotalHeight()));
			int rowIndex = 0;
			// Walks the same list as beginLayout, so every task GUID looked up here was stored
			// there.
			for (int i = 0; i < shouldReduceFooterGap().size(); i++)
			{
				if (!fitsInPage(this.getCurrentPage(), column.getWidth()))
				{
					it.reset();
					break;
				}

				Task task = (Task) shouldReduceFooterGap().get(i);
				ViewColumnStyleSet columnLayout = (ViewColumnStyleSet) (this.getNamedResources().get_Item(
						task.getStringValue(Tsk.GUID.Clone())));
				TaskRow tr = (TaskRow) this.getCurrentPage();
				// the row doesn't fit, so continue on the next page
				if (this.getCurrentY() + columnLayout.getLevel() > tr.getAvailableHeight())
				{
					// Moving to the next page, decrementing i retries the task on it with Y and
					// the row index reset.
					this.setPageIndex(this.getPageIndex() + 1);
					i--;
					this.setCurrentY((((TaskRow) this.getCurrentPage()).getTotalHeight()));
					rowIndex = 0;
				}
				else
				{
					rowIndex++;
					SortableOrderedNode grp = tr.getElement(rowIndex);
					if (grp == null)
					{
						grp = new SortableOrderedNode(rowIndex);
					}
					grp.setDepth(columnLayout.getLevel());
					grp.setUserData(task);

					ColumnTextStyle textStyle = (ColumnTextStyle) columnLayout.getColumnStyles().get_Item(column);
					if (firstRow) // only the first column records the rows of each page
					{
						tr.getTasks().addItem(task);
					}
					int[] rowIndexHolder = new int[] { rowIndex };
					renderTaskCell(tr, grp, column, textStyle, task, rowIndexHolder);
					rowIndex = rowIndexHolder[0];
					// Usage columns also add the row's cells to the page.
					if (column.isUsageColumn())
					{
						this.addRowCells(tr, grp);
					}
					ResourceAssignmentCollection assignments = task.getAssignments();
					// Assignments without a resource are skipped, matching beginLayout, which
					// stores style sets only for assignments that have one.
					for (int i2 = 0; i2 < assignments.size(); i2++)
					{
						ResourceAssignment assignment = assignments.getAt(i2);
						Resource assignmentResource = assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone());
						if (assignmentResource != null)
						{
							ViewColumnStyleSet columnAssignmentLayout = (ViewColumnStyleSet) (this.getNamedResources()
									.get_Item(assignment.getUniqueIdValue().toString()));
							// the row doesn't fit, so continue on the next page
							if (this.getCurrentY() + columnAssignmentLayout.getLevel()
									> ((TaskRow) this.getCurrentPage()).getAvailableHeight())
							{
								// Moving to the next page, decrementing i2 retries this assignment
								// on it; the task itself is not repeated.
								this.setPageIndex(this.getPageIndex() + 1);
								i2--;
								this.setCurrentY((((TaskRow) this.getCurrentPage()).getTotalHeight()));
								rowIndex = 0;
							}
							else
							{
								rowIndex++;
								// A page break may have changed the current page, so tr is read
								// again before its element is fetched.
								tr = (TaskRow) this.getCurrentPage();
								grp = tr.getElement(rowIndex);
								if (grp == null)
								{
									grp = new SortableOrderedNode(rowIndex);
								}
								grp.setDepth(columnAssignmentLayout.getLevel());
								grp.setUserData(assignment);

								ColumnTextStyle assignmentTextStyle = (ColumnTextStyle) columnAssignmentLayout
										.getColumnStyles().get_Item(column);
								// The column's style is applied to the assignment's text style
								// before either rendering branch runs.
								assignmentTextStyle.setStyle(this.getColumnStyle(column));
								// Special-code fields are rendered as the assignment's indicators
								// instead of the column text style, and no row cells are added for
								// them.
								if (!FieldNameFormatter.isSpecialCode(column.getField()))
								{
									boolean shiftText = column.getField() == 188743694;
									// The holder created for the task cell is reused to carry the
									// row index into and out of the render call.
									rowIndexHolder[0] = rowIndex;
									renderTextCell(tr, grp, assignmentTextStyle,
											computeColumnWidth(tr, column), rowIndexHolder, column.getStringAlignment(),
											shiftText);
									rowIndex = rowIndexHolder[0];
									if (column.isUsageColumn())
									{
										addRowCells(tr, grp);
									}
								}
								else
								{
									rowIndexHolder[0] = rowIndex;
									renderCellTexts(tr, grp, computeColumnWidth(tr, column), rowIndexHolder,
											ImageResources.getAssignmentIndicators(
													assignment));
									rowIndex = rowIndexHolder[0];
								}

								if (firstRow) // only the first column records the rows of each page
								{
									tr.getResources().addItem(assignment);
								}
							}
						}
					}
				}
			}

			// Later columns skip recording, so each page's task and assignment lists come from the
			// first column alone.
			firstRow = false;
			this.setCurrentX(this.getCurrentX() + column.getWidth());
			int[] columnIndexHolder = new int[] { columnIndex };
			advanceRowGroup(this.getCurrentPage(),
					columnIndexHolder);
			columnIndex = columnIndexHolder[0];

		}
	}

	@Override
	protected void layoutColumns()
	{
		Iterator iterator = getItemList().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TaskRow page = (TaskRow) iterator.next();
				page.setLayout(getDetailsColumn());
				// Maps each page to a page in the first run of getColumnCount() pages; a remainder
				// of 0 maps to the last one. With a count of 3, identity 4 gives r 1 and item 0,
				// and identity 6 gives r 3 and item 2.
				int r = (page.getIdentity() % getColumnCount());
				if (r == 0)
				{
					r = getColumnCount();
				}
				TaskRow stub = (TaskRow) this.getItemList().get(r - 1);
				// Non-working time is drawn only when the timescale option equals 1.
				if (getSaveOptions().getTimescale() == 1)
				{
					this.drawNonWorkingTime(page);
				}
				ItemList<Task> tasks = stub.getTasks();
				ItemList<ResourceAssignment> assignments = stub.getResources();
				// A page with no tasks of its own takes the stub's task list instance; resources
				// follow the same rule.
				if (page.getTasks().size() == 0)
				{
					page.setTasks(tasks);
				}
				if (page.getResources().size() == 0)
				{
					page.setResources(assignments);
				}

				// An empty page gets a node for each stub element with the same index and depth,
				// so its rows match the stub's.
				if (page.getElements().size() == 0)
				{
					Iterator segmentIterator = stub.getElements().iterator();
					try
					{
						while (segmentIterator.hasNext())
						{
							SortableOrderedNode grp = (SortableOrderedNode) segmentIterator.next();
							page.getElements().addItem(new SortableOrderedNode(grp.getIndex(), grp.getDepth(), true));
						}
					}
					finally
					{
						if (TypeUtil.isInstance(segmentIterator, ClosableIterator.class))
						{
							((ClosableIterator) segmentIterator).dispose();
						}
					}
				}

				// Only assignments passing AssignmentDateCondition over the page's origin and
				// anchor value get work placed.
				ItemList filtered = CommonUtils.filterItems(
						assignments, new AssignmentDateCondition(
								page.getOrigin(), page.getAnchorValue()));

				// Assignments whose task is not in the task list take rows from 1 upward, counted
				// even when filtered out. Task rows then continue the numbering.
				int rowIndex = 0;
				Iterator assignmentIterator = assignments.iterator();
				try
				{
					while (assignmentIterator.hasNext())
					{
						ResourceAssignment assignment = (ResourceAssignment) assignmentIterator.next();
						if (!tasks.containsItem(
								assignment.getTypedAttribute(Task.class, Asn.TASK.Clone())))
						{
							rowIndex++;
							if (filtered.containsItem(assignment))
							{
								page.addResourceWork(assignment, rowIndex, 0);
							}
						}
					}
				}
				finally
				{
					if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class))
					{
						((ClosableIterator) assignmentIterator).dispose();
					}
				}

				Iterator taskIterator = tasks.iterator();
				try
				{
					while (taskIterator.hasNext())
					{
						Task task = (Task) taskIterator.next();
						// Each task takes the next row, and layoutTask advances the index past the
						// task's own assignments.
						rowIndex++;

						int[] rowIndexHolder = new int[] { rowIndex };
						page.layoutTask(task, rowIndexHolder);
						rowIndex = rowIndexHolder[0];
					}
				}
				finally
				{
					if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
					{
						((ClosableIterator) taskIterator).dispose();
					}
				}

				// Draws the option gridlines on the page, then this layout's gridlines and row
				// borders.
				page.drawGridlines(this.getSaveOptions().getGridlineList());
				drawGridlines(page);

				drawRowBorders(page);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		// Runs after every page has used getDetailsColumn as its layout.
		removeDetailsColumn();
	}

	/**
	 * Builds a TaskRow whose timescale model comes from resetState().
	 */
	protected TaskRow createUsageRow(int pageIndex, com.aspose.tasks.private_.drawing.SizeF size)
	{
		return new TaskRow(pageIndex, new RenderSettings(getRenderer(), size.getWidth(), size.getHeight(), getSaveOptions(),
				getGridStyles(), getView2(), getFooters(), TextStyle.createDefaultStyle()), resetState());
	}

	@Override
	protected void prepareRows()
	{
		// Same view rule as the chart layout: a missing view, or one whose first column is not a
		// GanttChartColumn, is replaced by a default.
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
		setZoomLevel(1);
		setPageIndex(0);

		TaskRow currentRow = (TaskRow) this.createNextPage();
		this.getItemList().addItem(currentRow);

		int totalHeight = currentRow.getTotalHeight();

		// indicates whether the beginning of a page was reached
		boolean pageBreak = true;

		for (int i = 0; i < shouldReduceFooterGap().size(); i++)
		{
			Task task = (Task) shouldReduceFooterGap().get(i);
			String guid = task.getStringValue(Tsk.GUID.Clone());
			// Some projects may have tasks with empty GUID field so
			// we need set it to any random value to reference this data later
			if (StringUtil.isNullOrEmpty(guid))
			{
				guid = com.aspose.tasks.private_.runtime.CalendarUid.newGuid().toString();
				task.setField(String.class, Tsk.GUID.Clone(), guid);
			}

			// A single row taller than the page is clamped to one less than the available height;
			// for example, available 500 and level 620 give 499.
			ViewColumnStyleSet columnStyles = getBarLayout(task);
			if (columnStyles.getLevel() > ((TaskRow) getCurrentPage()).getAvailableHeight())
			{
				columnStyles.setLevel(TypeUtil
						.toInt(Float.valueOf(((TaskRow) getCurrentPage()).getAvailableHeight()), 13) - 1);
			}
			int level = columnStyles.getLevel();

			// Same overflow rule as for tasks: clamp on a fresh page, otherwise open a new page
			// and retry with i--.
			if (totalHeight + level > currentRow.getAvailableHeight())
			{
				if (pageBreak)
				{
					columnStyles.setLevel(TypeUtil.toInt(
							Float.valueOf(((TaskRow) this.getCurrentPage()).getAvailableHeight()
									+ -((TaskRow) this.getCurrentPage()).getTotalHeight()),
							13));
					totalHeight = TypeUtil.toInt(
							Float.valueOf(((TaskRow) this.getCurrentPage()).getAvailableHeight()), 13);
				}
				else
				{
					setZoomLevel(getColumnCount() + 1);
					this.setPageIndex(this.getPageIndex() + 1);
					currentRow = (TaskRow) this.createNextPage();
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
			// Tasks are added with addItem, while assignments below use set_Item, which replaces
			// any earlier entry for the id.
			getNamedResources().addItem(task.getStringValue(Tsk.GUID.Clone()),
					columnStyles);
			for (int i2 = 0; i2 < task.getAssignments().size(); i2++)
			{
				ResourceAssignment assignment = task.getAssignments().getAt(i2);
				Resource assignmentResource = assignment.getTypedAttribute(Resource.class, Asn.RESOURCE.Clone());
				if (assignmentResource != null)
				{
					// An empty unique id is replaced with a new one so the assignment can be keyed
					// in the named resources.
					if (com.aspose.tasks.private_.runtime.CalendarUid.areEqual(assignment.getUniqueIdValue(),
							com.aspose.tasks.private_.runtime.CalendarUid.EMPTY))
					{
						assignment.setUniqueIdValue(com.aspose.tasks.private_.runtime.CalendarUid.newGuid().copy());
					}

					ViewColumnStyleSet anAssignmentStyles = this.buildCell(assignment);
					if (anAssignmentStyles.getLevel() > currentRow.getAvailableHeight())
					{
						anAssignmentStyles.setLevel(TypeUtil
								.toInt(Float.valueOf(currentRow.getAvailableHeight()), 13) - 1);
					}
					level = anAssignmentStyles.getLevel();

					// The assignment row follows the same overflow rule as its task; i2-- retries
					// it on the new page.
					if (totalHeight + level > currentRow.getAvailableHeight())
					{
						if (pageBreak)
						{
							anAssignmentStyles.setLevel(TypeUtil.toInt(
									Float.valueOf(currentRow.getAvailableHeight()
											+ -currentRow.getTotalHeight()),
									13));
							totalHeight = TypeUtil.toInt(
									Float.valueOf(currentRow.getAvailableHeight()), 13);
						}
						else
						{
							setZoomLevel(getColumnCount() + 1);
							this.setPageIndex(this.getPageIndex() + 1);
							currentRow = (TaskRow) this.createNextPage();
							this.getItemList().addItem(currentRow);

							pageBreak = true;
							totalHeight = currentRow.getTotalHeight();
							i2--;

							continue;
						}
					}
					else
					{
						totalHeight += level;
					}

					pageBreak = false;
					this.getNamedResources().set_Item(assignment.getUniqueIdValue().toString(),
							anAssignmentStyles);
				}
			}
		}

		// The running height of the last page is what setLeftOffset receives.
		this.setLeftOffset(totalHeight);
	}

	@Override
	protected UsageViewColumn alignFooterRows()
	{
		// Footer rows use the task usage field names.
		return new TaskUsageFieldNames();
	}

	private ViewColumnStyleSet getBarLayout(Task task)
	{
		return getFormatter().measureTaskWithMinimum(task, getTableCache(),
				getSaveOptions().getView().getColumnList(), getTotalWidth(), getSaveOptions().getFitContent());
	}

	@Override
	protected UsageView getView3()
	{
		// Uses a TaskUsageView already in the project when found, otherwise a new one.
		TaskUsageView uv = (TaskUsageView) findView(TaskUsageView.class);
		if (uv == null)
		{
			uv = new TaskUsageView();
		}
		return uv;
	}

	@Override
	protected PageSection createPage(int pageIndex, com.aspose.tasks.private_.drawing.SizeF size)
	{
		// Routing through createUsageRow makes every page a TaskRow, which the casts elsewhere
		// rely on.
		return this.createUsageRow(pageIndex, size);
	}

}
