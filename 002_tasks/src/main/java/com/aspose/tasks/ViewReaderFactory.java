/*
 * Supplies the concrete table writers that ProjectSaveWriter uses. Three choices depend on
 * getProjectApplicationInfo. The filter table and base calendar table switch writers when it
 * equals 4, and the resource table switches when it equals 5. Every other factory method returns a
 * single fixed writer built from the project and its matching directory, except the assignment
 * table, which always throws.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

class ViewReaderFactory extends ProjectSaveWriter {

	@Override
	protected RowTableWriter createFilterTable() {
		if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
			return new ProjectMarkerView(getProject(), getAssignmentDirectory());
		} else {
			return new ResourceAssignmentWriter2(getProject(), getAssignmentDirectory());
		}
	}

	@Override
	protected RowTableWriter createGroupTable() {
		return new CalendarDataWriter2(getProject(), getCalendarDirectory());
	}

	@Override
	protected RowTableWriter createResourceTable() {
		if (getProject().getFileInfo().getProjectApplicationInfo() == 5) {
			return new DefaultTaskLayout(getProject(), getResourceDirectory());
		} else {
			return new PrimaveraResourceWriter(getProject(), getResourceDirectory());
		}
	}

	@Override
	protected RowTableWriter createTaskTable() {
		return new ViewDataLoader(getProject(),
				getTaskDirectory().findStorage(taskEntryName));
	}

	@Override
	protected RowTableWriter createCalendarTable() {
		return new ProjectTableDefaults(getProject(), getTableDirectory());
	}

	@Override
	protected RowTableWriter createExtendedTable() {
		return new TaskViewDefaults(getProject(), getLinkDirectory());
	}

	@Override
	protected RowTableWriter createBaseCalendarTable() {
		if (getProject().getFileInfo().getProjectApplicationInfo() == 4) {
			return new TaskGuidWriter(getProject(), getTaskDirectory());
		} else {
			return new TaskDataWriter(getProject(), getTaskDirectory());
		}
	}

	@Override
	protected BaseViewWriter createViewDataTable() {
		return new ResourceSummaryView(getProject(), getViewDirectory());
	}

	@Override
	protected RowTableWriter createViewTable() {
		return new ProjectRecordReader(getProject(), getGroupDirectory());
	}

	@Override
	protected VbaProjectEncryptor createAssignmentTable() {
		// Any caller asking for an assignment table gets an InvalidOperationException.
		throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
	}

	@Override
	protected void initQueries() {
		// The found child is cast to StorageEntry, so a child of another type throws
		// ClassCastException. Both directories are assigned before the base initialization runs.
		setPrimaryPropsDirectory((StorageEntry) getRootDirectory().findChild(StringDecoder.decode(new byte[] {})));
		setSecondaryPropsDirectory((StorageEntry) getRootDirectory().findChild(StringDecoder.decode(new byte[] {})));
		super.initQueries();
	}

	@Override
	protected void writeViewFilters() {
		// Filters are written as one table through writeTable.
		writeTable(new DefaultTableView(getProject(), getFilterDirectory()));
	}

	@Override
	protected void writeViews() {
		writeTable(new OutlineCodeWriter(getProject(), getOutlineCodeDirectory()));
	}
}
