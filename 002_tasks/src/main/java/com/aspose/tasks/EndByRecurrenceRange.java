package com.aspose.tasks;

import java.util.Date;

/** 
 Provides methods and properties for representing end by date based recurrence calendar range.
*/
public class EndByRecurrenceRange extends RecurrenceRangeBase {
	@Override
	com.aspose.tasks.private_.collections.ItemIterable<WorkUnit> getWorkUnits() {
		com.aspose.tasks.private_.collections.ItemList<WorkUnit> workUnits = new com.aspose.tasks.private_.collections.ItemList<WorkUnit>();

		CalendarDateShifter adjuster = getDateShifter();

		com.aspose.tasks.private_.system.DateValue occurrenceStartMarker = getStartDate().Clone();
		com.aspose.tasks.private_.system.DateValue occurrenceFinishMarker = adjuster
				.addDuration(occurrenceStartMarker.Clone()).Clone();

		BaseCalendarWrapper calendarWrapper = getCalendarWrapper();
		calendarWrapper.setCalendarData(occurrenceStartMarker.Clone());

		// Collect a work unit for every matching occurrence up to the finish date
		while (com.aspose.tasks.private_.system.DateValue.op_LessThanOrEqual(occurrenceStartMarker,
				getFinishValue())) {
			calendarWrapper.apply();
			if (calendarWrapper.matches(occurrenceStartMarker.Clone())) {
				workUnits.addItem(new WorkUnit(occurrenceStartMarker.Clone(), occurrenceFinishMarker.Clone()));
			}
			adjuster.adjustDate(occurrenceStartMarker.Clone()).CloneTo(occurrenceStartMarker);
			adjuster.addDuration(occurrenceStartMarker.Clone()).CloneTo(occurrenceFinishMarker);
		}
		return workUnits;
	}

	/** 
	 Gets final date of the recurrence range.
	 * @return Final date of the recurrence range.
	*/
	public final Date getFinish() {
		return com.aspose.tasks.private_.system.DateValue.toDate(getFinishValue());
	}

	public final void setFinish(Date value) {
		this.setFinishDate(com.aspose.tasks.private_.system.DateValue.fromDate(value));
	}

	com.aspose.tasks.private_.system.DateValue getFinishValue() {
		return this.finishDate.Clone();
	}

	void setFinishDate(com.aspose.tasks.private_.system.DateValue value) {
		this.finishDate = value.Clone();
	}

	private com.aspose.tasks.private_.system.DateValue finishDate = new com.aspose.tasks.private_.system.DateValue();
}
