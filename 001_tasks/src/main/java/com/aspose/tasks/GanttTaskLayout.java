/*
 * Lays out a project's root tasks as table rows across page sections for Gantt rendering.
 * resetLayout measures each task, gives tasks with a nil GUID a new one, splits the tasks into
 * sections by accumulated height and stores each task's ColumnLayoutState in getColumnLinks under
 * its GUID. buildPages reads those states back by GUID, so it depends on resetLayout having run.
 * For each view column it places every task's text and moves to the next page when a row would
 * overflow. onLayoutComplete then draws grid lines on each section.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.budget.Callback;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class GanttTaskLayout extends PageLayout<PageSection> {
	private final GanttColumnTextRenderer columnFactory = new GanttColumnTextRenderer(getCalendar(), getStyleSet().getDefaultStyle());
	/**
	 * Root task list, taken once at construction; resetLayout and buildPages both walk it by
	 * index.
	 */
	private final ItemList<Task> tasks = getRootTasks();

	public GanttTaskLayout(Project proj, SaveOptions options, View view) {
		super(proj, options, view);
	}

	@Override
	protected void buildPages() {
		int columnIdx = 0;
		ViewColumnCursor columnLayout;
		ViewColumn viewColumn;
		ColumnLayoutState store;
		Task task;
		SortableOrderedNode timephasedRow;
		String taskGuid;
		setCursorX(getCurrentPage().getMargins().getLeft());
		for (viewColumn = (columnLayout = createColumnIterator()).next(); viewColumn != null; viewColumn = columnLayout
				.next()) {
			// Each view column starts at page columnIdx * getColumnCount(); with a count of 3,
			// column index 2 starts at page 6.
			setPageIndex(columnIdx * getColumnCount());
			setOffsetX(getCurrentPage().getTotalHeight());

			for (int i = 0, taskRowIdx = 0; i < tasks.size(); i++) {
				// If the column no longer fits the page width, the iterator is reset and this
				// column's task loop stops.
				if (!fitsWidth(getCurrentPage(), viewColumn.getWidth())) {
					columnLayout.reset();
					break;
				}
				task = tasks.get(i);
				taskGuid = task.getTypedAttribute(String.class, Tsk.GUID.Clone());
				store = (ColumnLayoutState) getColumnLinks().get_Item(taskGuid);
				
				// store.getIndex() is the task's height as measured in resetLayout. On overflow
				// the page index advances, the row index restarts and i-- retries the same task on
				// the new page.
				if (getOffsetX() + store.getIndex() > getCurrentPage().getAvailableHeight()) {
					setPageIndex(getPageIndex() + 1);
					taskRowIdx = 0;
					setOffsetX(getCurrentPage().getTotalHeight());
					i--;
				} else {
					// Rows are numbered from 1; an existing row element at that index is reused,
					// otherwise a new node is created.
					taskRowIdx++;
					if ((timephasedRow = getCurrentPage().getElement(taskRowIdx)) == null)
						timephasedRow = new SortableOrderedNode(taskRowIdx);
					timephasedRow.setDepth(store.getIndex());
					timephasedRow.setUserData(task);
					StyledText drawingText = (StyledText) store.getColumns().get_Item(viewColumn);
					// the row index is passed by reference and may be advanced by the callee
					int[] rowIdxRef = { taskRowIdx };
					drawColumn(getCurrentPage(), timephasedRow, viewColumn, drawingText, task, rowIdxRef);
					taskRowIdx = rowIdxRef[0];
				}
			}
			setCursorX(getCursorX() + viewColumn.getWidth());
			int[] columnIdxRef = { columnIdx };
			// advanceRow may change columnIdx through the one-element array.
			advanceRow(getCurrentPage(), columnIdxRef);
			columnIdx = columnIdxRef[0];
		}
	}

	@Override
	protected void onLayoutComplete() {
		super.onLayoutComplete();
		// Grid lines are skipped once the layout reports it is finished.
		if (isFinished())
			return;
		Iterator iterator = getItems().iterator();
		try {
			while (iterator.hasNext()) {
				drawGridLines((PageSection) iterator.next());
			}
		} finally {
			// release the iterator if it holds resources
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private ColumnLayoutState createLayout(Task task) {
		// The measured state's index is later used as the task's row height.
		return columnFactory.measureTask(task, getStyleSet(), getSaveOptions().getView().getColumnList(), getSaveOptions().getFitContent());
	}

	@Override
	protected PageSection createPageWith(int index, Callback<RenderSettings> viewSettings) {
		return new PageSection(index, newPageItem(viewSettings));
	}

	@Override
	protected void prepareLayout() {
		// A missing view, or one whose first column is not a GanttChartColumn, is replaced by the
		// default view; an empty column list keeps the given view.
		if (getSaveOptions().getView() == null) {
			getSaveOptions().setView(ProjectView.createDefault(getSaveOptions()));
		} else if (getSaveOptions().getView().getColumnList().size() > 0 && !TypeUtil.isInstance(getSaveOptions().getView().getColumnList().get(0), GanttChartColumn.class)) {
			getSaveOptions().setView(ProjectView.createDefault(getSaveOptions()));
		}
	}

	@Override
	protected void resetLayout() {
		int i, accumulatedColumns = 0;
		Task task;
		ColumnLayoutState store;
		int currentColumnCount;
		String taskGuid;
		boolean newOnCurrentRow = true;

		setCurrentIndex(1);
		setPageIndex(0);
		PageSection recordSet = copyItems();
		getItems().addItem(recordSet);
		accumulatedColumns = recordSet.getTotalHeight();
		// Example with a section total height of 20, an available height of 100 and task heights
		// 50, 40, 30: 20+50=70 fits; 70+40=110 overflows, so a new section starts and the task is
		// retried at 20+40=60; then 60+30=90 fits.
		for (i = 0; i < tasks.size(); i++) {
			task = tasks.get(i);

			store = createLayout(task);
			currentColumnCount = store.getIndex();
			taskGuid = task.getTypedAttribute(String.class, Tsk.GUID.Clone());
			if (GuidUtil.isNilGuid(taskGuid)) {
				taskGuid = GuidUtil.formatGuid(CalendarUid.newGuid().copy());
				task.setField(String.class, Tsk.GUID.Clone(), taskGuid);
			}

			if (accumulatedColumns + currentColumnCount > recordSet.getAvailableHeight()) {
				// A task too tall for a section that has just been opened is clamped to the
				// available minus the total height and fills that section, so the next task opens
				// a new one.
				if (newOnCurrentRow) {
					store.setIndex(TypeUtil.toInt(Float.valueOf(recordSet.getAvailableHeight() - recordSet.getTotalHeight()), 13));
					accumulatedColumns = TypeUtil.toInt(Float.valueOf(recordSet.getAvailableHeight()), 13);
				} else {
					setCurrentIndex(getColumnCount() + 1);
					setPageIndex(getPageIndex() + 1);
					recordSet = copyItems();
					getItems().addItem(recordSet);
					newOnCurrentRow = true;
					accumulatedColumns = recordSet.getTotalHeight();
					i--;
					continue;
				}
			} else {
				accumulatedColumns += currentColumnCount;
			}
			newOnCurrentRow = false;
			// When a GUID is already present, its first stored state is kept.
			if (!getColumnLinks().containsKey(taskGuid))
				getColumnLinks().addItem(taskGuid, store);
		}
		// This is the height used on the last section.
		setRowSpacing(accumulatedColumns);
	}
}
