/*
 * Builds and moves the split parts of a resource assignment: its working stretches, separated by
 * gaps. All the date arithmetic uses the assignment's effective calendar. collectSplits walks the
 * timephased split list and treats zero-value entries as gaps, which close the open part only when
 * they cover working time. getSplitParts adds a collection start date to those parts. splitForward
 * and splitForDuration lay the parts out forward from a new date, and getSplitsFrom lays them out
 * backward to end at a date. Each layout keeps the work of every part and the working time of
 * every gap.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.ItemList;

final class AssignmentSplitter
{
	private final ResourceAssignment resourceAssignment;
	/**
	 * Used only for assignments without a task, to derive the collection start from the
	 * assignment's START.
	 */
	private final ScheduleUpdater timeCursor;
	/**
	 * Taken from the assignment's effective calendar in the constructor and shared by every method
	 * below.
	 */
	private Calendar calendar;
	
	AssignmentSplitter(ResourceAssignment assignment)
	{
		timeCursor = new ScheduleUpdater();
		calendar = null;
		resourceAssignment = assignment;
		calendar = assignment.getEffectiveCalendar();
	}
	
	/**
	 <summary>
	 Collects the split parts of the assignment from its timephased data.
	 </summary>
	 */
	private ItemList<SplitPart> collectSplits()
	{
		final ItemList<SplitPart> list = new ItemList<SplitPart>();
		final ItemList<TimephasedData> items = resourceAssignment.getTimephasedSplitList();
		final Calendar calendar = this.calendar;
		// Caching stays on for the many calendar lookups in the loop and is switched off again
		// just before the list is returned.
		calendar.setCaching(true);

		// skip the leading zero-value entries
		int i;
		// Leading gaps are skipped, so the first part can only open on an entry that carries a
		// value.
		for (i = 0; i < items.size() && items.get(i).hasZeroValue(); ++i) {
		}
		
		// splitStart equal to MIN_VALUE means no part is open, and an empty splitFinish means no
		// entry has been seen yet.
		DateTimeValue splitStart = DateTimeValue.MIN_VALUE.copy();
		Optional<DateTimeValue> splitFinish = new Optional<DateTimeValue>();

		while (i < items.size()) {
			final TimephasedData timephasedData = items.get(i);
			if (!splitFinish.hasValue()) {
				splitFinish = new Optional<DateTimeValue>(timephasedData.getFinishRaw().copy());
			}
			
			if (timephasedData.hasZeroValue()) {
				// A gap that starts in non-working time does not split the assignment: it only
				// pushes the pending finish out to the gap's end.
				if (!this.calendar.containsWorkingTime(timephasedData.getStartRaw().copy())) {
					splitFinish = new Optional<DateTimeValue>(timephasedData.getFinishRaw().copy());
					++i;
					continue;
				}

				// A gap with working time inside it closes the open part. If the part's finish
				// falls exactly where working time begins, it is pulled back to the previous work
				// end. For example, a finish at the 08:00 start of a working day moves to the end
				// of the prior working period.
				if (calendar.getWorkTimeBetween(timephasedData.getStartRaw().copy(), timephasedData.getFinishRaw().copy()).duration().getTicks() > 0L
						&& DateTimeValue.notEqual(splitStart, DateTimeValue.MIN_VALUE)) {
					final SplitPart splitPart = new SplitPart(splitStart.copy(), splitFinish.getValue().copy());
					if (calendar.startsWorkingTimeAt(splitPart.getFinishValue().copy())) {
						splitPart.setFinishValue(calendar.getPreviousWorkEnd(splitPart.getFinishValue().copy()).copy());
					}

					list.addItem(splitPart);
					// Resetting splitStart marks that no part is open, so the next valued entry
					// starts a new part.
					DateTimeValue.MIN_VALUE.copyTo(splitStart);

					// A modified gap entry is also recorded as a part of its own, with the same
					// finish adjustment.
					if (timephasedData.isModified()) {
						final SplitPart splitPart2 = new SplitPart(timephasedData.getStartRaw().copy(), timephasedData.getFinishRaw().copy());
						if (calendar.startsWorkingTimeAt(splitPart2.getFinishValue().copy())) {
							splitPart2.setFinishValue(calendar.getPreviousWorkEnd(splitPart2.getFinishValue().copy()).copy());
						}

						list.addItem(splitPart2);
					}
				}
			}
			else {
				// A valued entry opens a new part when a part is already open and either the
				// calendar is 24-hour or working time lies between the pending finish and this
				// entry's start. Otherwise the entry just extends the open part.
				if (DateTimeValue.notEqual(splitStart, DateTimeValue.MIN_VALUE) && (calendar.isTwentyFourHour() || ValueAccumulator.greaterThan(calendar.getWorkTimeBetween(splitFinish.getValue().copy(), timephasedData.getStartRaw().copy()), ValueAccumulator.ZERO))) {
					list.addItem(new SplitPart(splitStart.copy(), splitFinish.getValue().copy()));
					timephasedData.getStartRaw().copyTo(splitStart);
					// A start that lands on the last working moment or inside a gap in working
					// time is moved to the next working start.
					if (calendar.isLastWorkingMoment(splitStart.copy()) || calendar.isInWorkingGap(splitStart.copy())) {
						calendar.getWorkStartOrSelf(splitStart.copy()).copyTo(splitStart);
					}
	                
					splitFinish = new Optional<DateTimeValue>(timephasedData.getFinishRaw().copy());
				}
				else {
					// With an empty calendar, the start is reset to every contiguous entry's
					// start. It is not kept from the first entry.
					if (calendar.isEmpty()) {
						timephasedData.getStartRaw().copyTo(splitStart);
					}

					if (DateTimeValue.areEqual(splitStart, DateTimeValue.MIN_VALUE)) {
						calendar.getWorkStartOrSelf(timephasedData.getStartRaw().copy()).copyTo(splitStart);
					}
					
					splitFinish = new Optional<DateTimeValue>(timephasedData.getFinishRaw().copy());
				}
			}
			++i;
		}
		
		final boolean b = splitFinish.hasValue();
		
		// Closes the part that is still open when the list ends; with no valued entries the list
		// stays empty.
		if (DateTimeValue.notEqual(splitStart, DateTimeValue.MIN_VALUE) && b) {
			list.addItem(new SplitPart(splitStart.copy(), splitFinish.getValue().copy()));
		}
		
		calendar.setCaching(false);
		
		return list;
	}
	
	/**
	 * A taskless assignment gets one part from START to FINISH, and only when its WORK is
	 * positive. Otherwise the parts come from collectSplits and the start from the task's START.
	 */
	final SplitPartCollection getSplitParts()
	{
		ItemList<SplitPart> parts = new ItemList<SplitPart>();
		DateTimeValue start = new DateTimeValue();
		if (resourceAssignment.getTask() == null)
		{
			if (ValueAccumulator.greaterThan(resourceAssignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
			{
				parts.addItem(new SplitPart(resourceAssignment.getDateValue(Asn.START).copy(), resourceAssignment.getDateValue(Asn.FINISH).copy()));
			}
			timeCursor.calculateStartDate(resourceAssignment, resourceAssignment.getDateValue(Asn.START).copy()).copyTo(start);
		}
		else
		{
			parts = collectSplits();
			resourceAssignment.getTask().getDateValue(Tsk.START).copyTo(start);
		}
		return new SplitPartCollection(start.copy(), parts);
	}
	
	/**
	 * Moves the date forward by the lead time, which is the working time from the collection start
	 * to its first part. It then snaps the result onto a working start.
	 */
	final DateTimeValue alignDate(DateTimeValue DateTimeValue)
	{
		SplitPartCollection collection = resourceAssignment.getSplitParts();
		DateTimeValue = calendar.addWork(DateTimeValue.copy(), sumDuration(collection));
		DateTimeValue = advanceDate(DateTimeValue, this.calendar, false);
		return DateTimeValue;
	}
	
	/**
	 * Returns only the working time between the collection start and the first part's start, not a
	 * total over all parts. With no parts, both ends are the collection start, so the result is
	 * zero.
	 */
	private ValueAccumulator sumDuration(SplitPartCollection SplitPartCollection)
	{
		DateTimeValue dateValue = SplitPartCollection.getStartValue().copy();
		if (SplitPartCollection.size() > 0)
		{
			SplitPartCollection.getPart(0).getStartValue().copyTo(dateValue);
		}
		return calendar.getWorkTimeBetween(SplitPartCollection.getStartValue(), dateValue.copy());
	}
	
	/**
	 * A date sitting exactly at the beginning of working time becomes the previous work end. Any
	 * other date is returned unchanged.
	 */
	private DateTimeValue resolveWorkingDate(DateTimeValue date)
	{
		if (!calendar.startsWorkingTimeAt(date.copy()))
		{
			return date.copy();
		}
		return calendar.getPreviousWorkEnd(date.copy());
	}
	
	/**
	 * An empty calendar returns the same instance that was passed in. Otherwise a date that is not
	 * a working start moves to getWorkStartOrSelf. When isLast is set, a date at the last working
	 * moment stays put instead of jumping forward.
	 */
	private static DateTimeValue advanceDate(DateTimeValue date, Calendar calendar, boolean isLast)
	{
		if (calendar.isEmpty())
		{
			return date;
		}
		DateTimeValue result = new DateTimeValue();
		if (calendar.startsWorkingTimeAt(date.copy()))
		{
			date.copyTo(result);
		}
		else
		{
			calendar.getWorkStartOrSelf(date.copy()).copyTo(result);
			if (isLast && calendar.isLastWorkingMoment(date.copy()))
			{
				date.copyTo(result);
			}
		}
		return result;
	}
	
	final SplitPartCollection getSplitsFrom(DateTimeValue date)
	{
		return splitBackward(date.copy(), resourceAssignment.getSplitParts());
	}
	
	/**
	 * Walks the parts from last to second. Each part ends at dateValue and starts its own work
	 * earlier. Next comes the working time of the gap before it in the old layout, and the result
	 * is pulled back off a working start. At least one part is expected, since part 0 is always
	 * read.
	 */
	private SplitPartCollection splitBackward(DateTimeValue date, SplitPartCollection splits)
	{
		DateTimeValue dateValue = date.copy();
		SplitPartCollection original = new SplitPartCollection(ArrayHelper.asList(splits.toArray()));
		SplitPartCollection result = new SplitPartCollection(ArrayHelper.asList(splits.toArray()));
		for (int i = splits.size() - 1; i > 0; i--)
		{
			result.getPart(i).setFinishValue(dateValue.copy());
			result.getPart(i).setStartValue(calendar.subtractWork(dateValue.copy(), original.getPart(i).getWork(calendar, null)));
			ValueAccumulator workTimeSpan = calendar.getWorkTimeBetween(original.getPart(i - 1).getFinishValue(), original.getPart(i).getStartValue());
			dateValue = resolveWorkingDate(calendar.subtractWork(result.getPart(i).getStartValue(), workTimeSpan.duration()));
		}
		result.getPart(0).setFinishValue(dateValue.copy());
		result.getPart(0).setStartValue(calendar.subtractWork(dateValue.copy(), original.getPart(0).getWork(calendar, null)));
		// The collection start keeps the same lead before the first part that the input layout
		// had.
		result.setStartValue(calendar.subtractWork(result.getPart(0).getStartValue(), sumDuration(splits)));
		return result;
	}
	
	final SplitPartCollection splitForward(DateTimeValue date)
	{
		if (resourceAssignment.getSplitParts().size() < 1)
		{
			return new SplitPartCollection(new ItemList<SplitPart>());
		}
		return splitCollection(date.copy(), resourceAssignment.getSplitParts(), false);
	}
	
	final SplitPartCollection splitForDuration(DateTimeValue date, Duration duration)
	{
		// A zero duration sets isLast, so dates that land on the last working moment are not
		// pushed to the next working start.
		return splitCollection(date.copy(), resourceAssignment.getSplitParts(), ValueAccumulator.areEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO));
	}
	
	/**
	 * Example: with zero lead, parts of 8h and 4h work, and a 2h working gap, part 0 covers the
	 * first 8 working hours after date. Part 1 then starts 2 working hours later and covers 4
	 * more.
	 */
	private SplitPartCollection splitCollection(DateTimeValue date, SplitPartCollection splits, boolean isLast)
	{
		SplitPartCollection original = new SplitPartCollection(date.copy(), splits);
		DateTimeValue current = advanceDate(calendar.addWork(date.copy(), sumDuration(splits)), calendar, isLast);
		SplitPartCollection result = new SplitPartCollection(date.copy(), splits);
		for (int i = 0; i < splits.size() - 1; i++)
		{
			result.getPart(i).setStartValue(current.copy());
			result.getPart(i).setFinishValue(calendar.addWork(current.copy(), original.getPart(i).getWork(calendar, null)));
			ValueAccumulator workTimeSpan = calendar.getWorkTimeBetween(original.getPart(i).getFinishValue(), original.getPart(i + 1).getStartValue());
			current = advanceDate(calendar.addWork(result.getPart(i).getFinishValue(), workTimeSpan.duration()), calendar, isLast);
		}
		// The last part has no following gap, so it is placed outside the loop with only its own
		// work.
		result.getPart(splits.size() - 1).setStartValue(current.copy());
		result.getPart(splits.size() - 1).setFinishValue(calendar.addWork(current.copy(), original.getPart(result.size() - 1).getWork(calendar, null)));
		return result;
	}
}
