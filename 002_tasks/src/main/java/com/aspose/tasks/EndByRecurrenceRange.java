package com.aspose.tasks;

import java.util.Date;

/** 
 Provides methods and properties for representing end by date based recurrence calendar range.
*/
public class EndByRecurrenceRange extends RecurrenceRangeBase {
	@Override
	com.aspose.tasks.private_.collection.AssignmentList<WorkUnit> getWorkUnits() {
		com.aspose.tasks.private_.collections.ItemList<WorkUnit> workUnits = new com.aspose.tasks.private_.collections.ItemList<WorkUnit>();

		CalendarTimeAdjuster adjuster = getCalculator();

		com.aspose.tasks.private_.runtime.DateTimeValue occurrenceStartMarker = getStartDate().copy();
		com.aspose.tasks.private_.runtime.DateTimeValue occurrenceFinishMarker = adjuster
				.adjustByDuration(occurrenceStartMarker.copy()).copy();

		ScheduleCursor calendarWrapper = getValidator();
		calendarWrapper.setCurrentDate(occurrenceStartMarker.copy());

		// Collect a work unit for every matching occurrence up to the finish date
		while (com.aspose.tasks.private_.runtime.DateTimeValue.lessOrEqual(occurrenceStartMarker,
				getFinishValue())) {
			calendarWrapper.run();
			if (calendarWrapper.accepts(occurrenceStartMarker.copy())) {
				workUnits.addItem(new WorkUnit(occurrenceStartMarker.copy(), occurrenceFinishMarker.copy()));
			}
			adjuster.adjust(occurrenceStartMarker.copy()).copyTo(occurrenceStartMarker);
			adjuster.adjustByDuration(occurrenceStartMarker.copy()).copyTo(occurrenceFinishMarker);
		}
		return workUnits;
	}

	/** 
	 Gets final date of the recurrence range.
	 * @return Final date of the recurrence range.
	*/
	public final Date getFinish() {
		return com.aspose.tasks.private_.runtime.DateTimeValue.toDate(getFinishValue());
	}

	public final void setFinish(Date value) {
		this.setFinishDate(com.aspose.tasks.private_.runtime.DateTimeValue.fromDate(value));
	}

	com.aspose.tasks.private_.runtime.DateTimeValue getFinishValue() {
		return this.finishDate.copy();
	}

	void setFinishDate(com.aspose.tasks.private_.runtime.DateTimeValue value) {
		this.finishDate = value.copy();
	}

	private com.aspose.tasks.private_.runtime.DateTimeValue finishDate = new com.aspose.tasks.private_.runtime.DateTimeValue();
}
