package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Enumerable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class GanttTaskLayout extends TableLayoutRenderer<ChartPage> {
	private final ColumnTextRenderer columnFactory = new ColumnTextRenderer(getModel().getContext(), getRenderSettings().getColumnSettings());
	private final ItemList<Task> tasks = collectTasks();

	public GanttTaskLayout(Project proj, SaveOptions options, View view) {
		super(proj, options, view);
	}

	@Override
	protected void layoutContent() {
		int columnIdx = 0;
		ColumnLayout columnLayout;
		ViewColumn viewColumn;
		ViewColumnStore store;
		Task task;
		TimephasedRow timephasedRow;
		String taskGuid;
		setCursorX(getCurrentRow().getMargins().getLeft());
		for (viewColumn = (columnLayout = getColumnLayout()).nextColumn(); viewColumn != null; viewColumn = columnLayout
				.nextColumn()) {
			setPageIndex(columnIdx * getPageRowCount());
			setCursorY(getCurrentRow().getContentTop());

			for (int i = 0, taskRowIdx = 0; i < tasks.size(); i++) {
				if (!hasRoomFor(getCurrentRow(), viewColumn.getWidth())) {
					columnLayout.reset();
					break;
				}
				task = tasks.get(i);
				taskGuid = task.getTypedAttribute(String.class, Tsk.GUID.Clone());
				store = (ViewColumnStore) getTaskLayouts().get_Item(taskGuid);
				
				if (getCursorY() + store.getColumnCount() > getCurrentRow().getContentBottom()) {
					setPageIndex(getPageIndex() + 1);
					taskRowIdx = 0;
					setCursorY(getCurrentRow().getContentTop());
					i--;
				} else {
					taskRowIdx++;
					if ((timephasedRow = getCurrentRow().getRow(taskRowIdx)) == null)
						timephasedRow = new TimephasedRow(taskRowIdx);
					timephasedRow.setLevel(store.getColumnCount());
					timephasedRow.setData(task);
					StyledLabel drawingText = (StyledLabel) store.getColumns().get_Item(viewColumn);
					// the row index is passed by reference and may be advanced by the callee
					int[] rowIdxRef = { taskRowIdx };
					drawTaskCell(getCurrentRow(), timephasedRow, viewColumn, drawingText, task, rowIdxRef);
					taskRowIdx = rowIdxRef[0];
				}
			}
			setCursorX(getCursorX() + viewColumn.getWidth());
			int[] columnIdxRef = { columnIdx };
			advanceColumn(getCurrentRow(), columnIdxRef);
			columnIdx = columnIdxRef[0];
		}
	}

	@Override
	protected void onLayoutComplete() {
		super.onLayoutComplete();
		if (isLayoutSkipped())
			return;
		Iterator iterator = getPages().iterator();
		try {
			while (iterator.hasNext()) {
				drawGridlines((ChartPage) iterator.next());
			}
		} finally {
			// release the iterator if it holds resources
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private ViewColumnStore createLayout(Task task) {
		return columnFactory.layout(task, getRenderSettings(), getSaveOptions().getView().getColumnList(), getSaveOptions().getFitContent());
	}

	@Override
	protected ChartPage createRow(int index, Enumerable<ViewSettings> viewSettings) {
		return new ChartPage(index, createConfiguredRow(viewSettings));
	}

	@Override
	protected void resetContent() {
		if (getSaveOptions().getView() == null) {
			getSaveOptions().setView(ProjectView.createDefault(getSaveOptions()));
		} else if (getSaveOptions().getView().getColumnList().size() > 0 && !TypeUtil.isInstance(getSaveOptions().getView().getColumnList().get(0), GanttChartColumn.class)) {
			getSaveOptions().setView(ProjectView.createDefault(getSaveOptions()));
		}
	}

	@Override
	protected void prepareContent() {
		int i, accumulatedColumns = 0;
		Task task;
		ViewColumnStore store;
		int currentColumnCount;
		String taskGuid;
		boolean newOnCurrentRow = true;

		setPageRowCount(1);
		setPageIndex(0);
		ChartPage recordSet = createPage();
		getPages().addItem(recordSet);
		accumulatedColumns = recordSet.getContentTop();
		for (i = 0; i < tasks.size(); i++) {
			task = tasks.get(i);

			store = createLayout(task);
			currentColumnCount = store.getColumnCount();
			taskGuid = task.getTypedAttribute(String.class, Tsk.GUID.Clone());
			if (GuidUtil.isNilGuid(taskGuid)) {
				taskGuid = GuidUtil.formatGuid(CalendarUid.newGuid().copy());
				task.setField(String.class, Tsk.GUID.Clone(), taskGuid);
			}

			if (accumulatedColumns + currentColumnCount > recordSet.getContentBottom()) {
				if (newOnCurrentRow) {
					store.setColumnCount(TypeUtil.toInt(Float.valueOf(recordSet.getContentBottom() - recordSet.getContentTop()), 13));
					accumulatedColumns = TypeUtil.toInt(Float.valueOf(recordSet.getContentBottom()), 13);
				} else {
					setPageRowCount(getPageRowCount() + 1);
					setPageIndex(getPageIndex() + 1);
					recordSet = createPage();
					getPages().addItem(recordSet);
					newOnCurrentRow = true;
					accumulatedColumns = recordSet.getContentTop();
					i--;
					continue;
				}
			} else {
				accumulatedColumns += currentColumnCount;
			}
			newOnCurrentRow = false;
			if (!getTaskLayouts().containsKey(taskGuid))
				getTaskLayouts().addItem(taskGuid, store);
		}
		setContentHeight(accumulatedColumns);
	}
}
