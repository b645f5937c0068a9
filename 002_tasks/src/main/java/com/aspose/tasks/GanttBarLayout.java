/*
 * Lays out root tasks as rows under view columns and splits them across pages. resetLayout
 * measures each task and gives any task with a nil GUID a new one. It breaks rows onto new pages
 * by height and stores each task's ColumnLayoutState in getColumnLinks() under its GUID.
 * buildPages then walks the columns and tasks and reads those states back by GUID to place and
 * draw cells. onLayoutComplete adds horizontal and grid lines to every page unless isFinished() is
 * true.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.budget.Callback;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class GanttBarLayout extends PageLayout<PageSection> {
	private final com.aspose.tasks.GanttColumnTextRenderer barHelper;

	public GanttBarLayout(com.aspose.tasks.Project project,
			com.aspose.tasks.SaveOptions saveOptions, com.aspose.tasks.View view) {
		super(project, saveOptions, view);
		barHelper = new com.aspose.tasks.GanttColumnTextRenderer(getCalendar(),
				getStyleSet().getDefaultStyle());
		this.taskList = getRootTasks();
	}

	private final ItemList<com.aspose.tasks.Task> taskList;

	@Override
	protected void buildPages() {
		int pageHeight;
		int i;
		int taskIndex;
		com.aspose.tasks.ViewColumn viewColumn;
		ItemList<com.aspose.tasks.Task> rowList;
		com.aspose.tasks.ColumnLayoutState rowState;
		com.aspose.tasks.StyledText cellText;
		setCursorX(getCurrentPage().getMargins().getLeft());
		ViewColumnCursor viewColumnCursor = createColumnIterator();
		pageHeight = 0;
		{
			while (true) {
				viewColumn = viewColumnCursor.next();
				if (viewColumn == null) {
					break;
				}

				setPageIndex(pageHeight * getColumnCount());
				setOffsetX(getCurrentPage().getTotalHeight());
				i = 0;

				for (taskIndex = 0; taskIndex < taskList.size(); taskIndex++) {
					// When the column no longer fits the page width, the column cursor is reset
					// and the rest of this column is skipped.
					if (!fitsWidth(getCurrentPage(), viewColumn.getWidth())) {
						viewColumnCursor.reset();
						break;
					} else {
						rowList = taskList;
						Task item = rowList.get(taskIndex);
						rowState = (ColumnLayoutState) getColumnLinks().get_Item(
								item.getTypedAttribute(String.class, Tsk.GUID.Clone()));
						// An overflowing row moves to the next page index, and the same task is
						// retried at the top offset. resetLayout clamps an oversized row to
						// availableHeight - totalHeight, so on a page with those same heights the
						// row passes this check and the retry ends.
						if (getOffsetX() + rowState.getIndex() > getCurrentPage().getAvailableHeight()) {
							setPageIndex(getPageIndex() + 1);
							taskIndex--;
							setOffsetX(getCurrentPage().getTotalHeight());
							i = 0;
						} else {
							i++;
							SortableOrderedNode cell;
							if ((cell = getCurrentPage().getElement(i)) == null) {
								cell = new SortableOrderedNode(i);
							}

							cell.setDepth(rowState.getIndex());
							cell.setUserData(item);
							cellText = (StyledText) rowState.getColumns().get_Item(viewColumn);
							// i is passed in a one-element array so drawColumn can hand back an
							// updated row number.
							int[] rowRef = {i};
							drawColumn(getCurrentPage(), cell, viewColumn, cellText, item, rowRef);
							i = rowRef[0];
						}
					}
				}

				setCursorX(getCursorX() + viewColumn.getWidth());
				int[] pageRef = {pageHeight};
				advanceRow(getCurrentPage(), pageRef);
				pageHeight = pageRef[0];
			}
		}
	}

	@Override
	protected void onLayoutComplete() {
		super.onLayoutComplete();
		if (!isFinished()) {
			Iterator iterator = getPages().iterator();
			try {
				while (iterator.hasNext()) {
					com.aspose.tasks.PageSection page = (com.aspose.tasks.PageSection) iterator.next();
					drawHorizontalLinesFor(page);
					drawGridLines(page);
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
		}
	}

	/**
	 * @param data
	 *            The task to lay out.
	 */
	private com.aspose.tasks.ColumnLayoutState layoutTask(com.aspose.tasks.Task data) {
		// Needs a view in the save options; prepareLayout puts in a default one when there is
		// none.
		return barHelper.measureTask(data, getStyleSet(), getSaveOptions().getView().getColumnList(),
				getSaveOptions().getFitContent());
	}

	/**
	 * Creates a new page item and returns it.
	 */
	@Override
	protected PageSection createPageWith(int collapsed, Callback<RenderSettings> prepare) {
		return new PageSection(collapsed, newPageItem(prepare));
	}

	@Override
	protected void prepareLayout() {
		if (getSaveOptions().getView() == null) {
			getSaveOptions().setView(com.aspose.tasks.ProjectView.createDefault(getSaveOptions()));
		} else {
			// The default view also replaces one whose first column is not a GanttChartColumn. A
			// view with no columns is kept.
			if ((getSaveOptions().getView().getColumnList().size() > 0)
					&& !TypeUtil.isInstance(getSaveOptions().getView().getColumnList().get(0),
							GanttChartColumn.class)) {
				getSaveOptions().setView(com.aspose.tasks.ProjectView.createDefault(getSaveOptions()));
			}
		}
	}

	@Override
	protected void resetLayout() {
		setCurrentIndex(1);
		setPageIndex(0);
		PageSection currentPage = copyItems();
		getItems().addItem(currentPage);
		int currentRowPos = currentPage.getTotalHeight();
		boolean newPage = true;
		for (int i = 0; i < taskList.size(); i++) {
			com.aspose.tasks.Task data = taskList.get(i);
			ColumnLayoutState columnLayoutState = layoutTask(data);
			int rheight = columnLayoutState.getIndex();
			String uid = data.getTypedAttribute(String.class, Tsk.GUID.Clone());

			// Tasks without a real GUID get a new one stored on the task, because row states are
			// keyed by GUID.
			if (GuidUtil.isNilGuid(uid)) {
				uid = GuidUtil.formatGuid(CalendarUid.newGuid().copy());
				data.set(Tsk.GUID.Clone(), uid);
			}

			// Example: available 500, top offset 40, rows of 200. currentRowPos goes 40, 240, 440.
			// The third row would reach 640, so a new page opens, i steps back, and the row is
			// placed again, giving 240.
			if ((currentRowPos + rheight) > currentPage.getAvailableHeight()) {
				if (!newPage) {
					setCurrentIndex(getColumnCount() + 1);
					setPageIndex(getPageIndex() + 1);
					currentPage = copyItems();
					getItems().addItem(currentPage);
					newPage = true;
					currentRowPos = currentPage.getTotalHeight();
					i--;
					continue;
				} else {
					// A row too tall even for a fresh page is shrunk to fill it, and the page
					// counts as full. Any next row of nonzero height then opens a new page.
					columnLayoutState.setIndex(TypeUtil.toInt(
							Float.valueOf(currentPage.getAvailableHeight() - currentPage.getTotalHeight()), 13));
					currentRowPos = TypeUtil.toInt(Float.valueOf(currentPage.getAvailableHeight()), 13);

				}
			} else {
				currentRowPos += rheight;
			}

			newPage = false;
			// A GUID already present keeps its first state; a later task sharing it is measured
			// but not stored.
			if (!getColumnLinks().containsKey(uid)) {
				getColumnLinks().addItem(uid, columnLayoutState);
			}
		}
		setRowSpacing(currentRowPos);
	}

}
