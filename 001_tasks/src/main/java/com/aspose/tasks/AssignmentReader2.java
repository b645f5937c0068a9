/*
 * Rebuilds an assignment's timephased segment lists from raw byte blocks and patches its working
 * times for single days. readAssignment reads the split block into an exception cache. It then
 * decodes the completed, remaining and planned blocks into CalendarSegmentBuilder lists, placing
 * each record at a running date that calendar.addWork advances, and passes the lists and raw
 * arrays to restoreState. Before remaining work is laid out, and for every assignment in
 * processProject, addTrailingWorkingTime and addLeadingWorkingTime add a trimmed copy of the
 * calendar's default working times for the start and finish days. readBaseline and
 * readTimephasedData decode two other record layouts.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;

import java.util.Iterator;

class AssignmentReader2 {
	
	/**
	 * Goes through every resource assignment of the project and syncs its start and finish days.
	 * The finally block disposes the iterator when it is a ClosableIterator, even if a sync
	 * throws.
	 */
	static void processProject(Project project) {
		Iterator iterator = project.getResourceAssignments().iterator();
		try {
			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				syncAssignmentPoint(assignment, assignment.getTypedAttribute(DateTimeValue.class, Asn.START.Clone()).copy());
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Patches the start day from startDate onward, then the finish day up to the assignment's
	 * Finish attribute. Either call does nothing when its day already has an exception or its own
	 * working times.
	 */
	static void syncAssignmentPoint(ResourceAssignment assignment, DateTimeValue startDate) {
		addTrailingWorkingTime(assignment, startDate.copy());
		addLeadingWorkingTime(assignment, assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy());
	}

	/**
	 * Gives the finish day working times that end at finishDate's time of day, built from the
	 * calendar's default working times. It returns unchanged when the day has an exception, when
	 * the time is midnight, or when the day already has working times. Example with defaults 8-12
	 * and 13-17: a finish at 15:00 gives 8-12 and 13-15, a finish at 7:00 gives 0-7, and a finish
	 * at 18:00 copies both periods.
	 */
	private static void addLeadingWorkingTime(ResourceAssignment assignment, DateTimeValue finishDate) {
		if(assignment.getCalendarOrDefault().getExceptionAt(finishDate.copy()) != null) {
			return;
		}
		if(ValueAccumulator.areEqual((finishDate).getTimeOfDay(), ValueAccumulator.ZERO)) {
			return;
		}
		if(assignment.getCalendarOrDefault().getWorkingTimesCached(finishDate.copy()).size() != 0) {
			return;
		}
		WorkingTimeCollection2 workingTimeList = assignment.getCalendarOrDefault().getDefaultWorkingTimes();
		int count = workingTimeList.size();
		int idx;
		// Scans backwards for the latest period that starts strictly before the finish time; idx
		// ends at -1 when no period does.
		for(idx = count - 1; idx >= 0; idx --) {
			if(ValueAccumulator.greaterThan((finishDate).getTimeOfDay(), (workingTimeList.get(idx)).getStart().getTimeOfDay())) {
				break;
			}
		}
		if(idx < 0) {
			// The finish falls before every period, so the day gets one period from midnight to
			// the finish time.
			WorkingTime workingTime = new WorkingTime(ValueAccumulator.ZERO.copy(), (finishDate).getTimeOfDay().copy());
			WorkingTimeCollection times = new WorkingTimeCollection();
			times.addNotify(workingTime);
			assignment.addWorkingTime(finishDate.copy(), times);
			return;
		}
		
		// The finish lies inside period idx. Earlier periods are kept whole, period idx is cut to
		// end at the finish, and later periods are dropped. The new end is DateTimeValue.MIN_VALUE
		// plus the time of day, which matches the DateTimeValue start copied from the default
		// period.
		if(ValueAccumulator.lessThan((finishDate).getTimeOfDay(), (workingTimeList.get(idx)).getEnd().getTimeOfDay())) {
			WorkingTime workingTime = new WorkingTime((workingTimeList.get(idx)).getStart().copy(), DateTimeValue.add(DateTimeValue.MIN_VALUE, (finishDate).getTimeOfDay()).copy());
			WorkingTimeCollection times = new WorkingTimeCollection();
			int j;
			for(j = 0; j < idx; j++) {
				times.addNotify(workingTimeList.get(j));
			}
			times.addNotify(workingTime);
			assignment.addWorkingTime(finishDate.copy(), times);
		} else {
			// The finish is at or after the end of the chosen period, so the default list is
			// copied whole.
			assignment.addWorkingTime(finishDate.copy(), new WorkingTimeCollection(workingTimeList));
		}
	}
	
	/**
	 * Mirror of addLeadingWorkingTime for the start day: it keeps the part of the default working
	 * times at or after finishDate's time of day. There is no midnight check, so with a non-empty
	 * default list a midnight start copies the defaults unchanged. Example with 8-12 and 13-17: a
	 * start at 10:00 gives 10-12 and 13-17, a start at 12:30 copies both periods, and a start at
	 * 18:00 gives 18-24.
	 */
	private static void addTrailingWorkingTime(ResourceAssignment assignment, DateTimeValue finishDate) {
		if(assignment.getCalendarOrDefault().getExceptionAt(finishDate.copy()) != null) {
			return;
		}
		if(assignment.getCalendarOrDefault().getWorkingTimesCached(finishDate.copy()).size() != 0) {
			return;
		}
		WorkingTimeCollection2 workingTimeList = assignment.getCalendarOrDefault().getDefaultWorkingTimes();
		int count = workingTimeList.size();
		int idx;
		// Finds the first period whose end is after the time; idx equals count when no period's
		// end is.
		for(idx = 0; idx < count; idx++) {
			if(ValueAccumulator.lessThan((finishDate).getTimeOfDay(), (workingTimeList.get(idx)).getEnd().getTimeOfDay())) {
				break;
			}
		}
		if(idx >= workingTimeList.size()) {
			// Every period ends at or before the time, so the day gets one period from the time to
			// twentyFourHours. An empty default list also ends up here.
			WorkingTime workingTime = new WorkingTime((finishDate).getTimeOfDay().copy(), DateShiftUtil.twentyFourHours.copy());
			WorkingTimeCollection times = new WorkingTimeCollection();
			times.addNotify(workingTime);
			assignment.addWorkingTime(finishDate.copy(), times);
			return;
		}
		
		// The time lies inside period idx, so that period is cut to start at the time and is
		// followed by all later periods; earlier periods are dropped.
		if(ValueAccumulator.greaterThan((finishDate).getTimeOfDay(), (workingTimeList.get(idx)).getStart().getTimeOfDay())) {
			WorkingTime workingTime = new WorkingTime(DateTimeValue.add(DateTimeValue.MIN_VALUE, (finishDate).getTimeOfDay()).copy(), (workingTimeList.get(idx)).getEnd().copy());
			WorkingTimeCollection times = new WorkingTimeCollection();
			times.addNotify(workingTime);
			int j;
			for(j = idx + 1; j < workingTimeList.size(); j++) {
				times.addNotify(workingTimeList.get(j));
			}
			assignment.addWorkingTime(finishDate.copy(), times);
		} else {
			// The time is at or before the start of period idx, so the default list is copied
			// whole.
			assignment.addWorkingTime(finishDate.copy(), new WorkingTimeCollection(workingTimeList));
		}
	}
	
	/**
	 * Collapses runs of neighbouring segments whose weights are nearly equal; a null list or one
	 * with fewer than two items is left alone.
	 */
	private static void mergeAdjacentPoints(CalendarSegmentBuilder segmentList) {
		if(segmentList == null || segmentList.getCount() <= 1)
		{
			return;
		}
		for(int idx = 1; idx < segmentList.getCount(); idx++) {
			OriginWeight timeSpan1 = (OriginWeight)(segmentList.getItems().get(idx - 1));
			OriginWeight timeSpan2 = (OriginWeight)(segmentList.getItems().get(idx));
			// neighbours with the same rate are joined into one segment
			if(CollectionUtil.nearlyEqual(timeSpan2.getWeight(), timeSpan1.getWeight())) {
				// The joined segment keeps the first segment's start and weight and takes the
				// second segment's duration and origin.
				segmentList.getItems().setItem(idx - 1, new OriginWeight(timeSpan2.getDuration().copy(), timeSpan1.getStart().copy(), timeSpan2.getOrigin().copy(), timeSpan1.getWeight()));
				segmentList.getItems().removeAt(idx);
				// Stepping idx back compares the joined segment with the next one too, so a run of
				// three or more equal weights collapses into one segment.
				idx--;
			}
		}
	}
	
	/**
	 * Decodes dated values into a RateList. The header holds the record count at 0 and the first
	 * record's offset at 4. Fewer than 2 bytes or a count of 2 or less gives an empty list, and
	 * reading stops once a record would run past the data. Current ends with the last value read,
	 * the first date as its start, and the last date minus the first as its duration.
	 */
	static RateList readBaseline(ByteSlice data) {
		RateList zeroRateTable = new RateList();
		if(data.getLength() < 2) {
			return zeroRateTable;
		} else {
			int alloc = ByteWriter.readUInt16At(data.copy(), 0) & 65535;
			if(alloc <= 2) {
				return zeroRateTable;
			} else {
				int offset = ByteWriter.readUInt16At(data.copy(), 4) & 65535;
				int length = data.getLength();
				DateTimeValue firstDate = new DateTimeValue();
				DateTimeValue currentDate2  = new DateTimeValue();
				DateTimeValue lastDate = new DateTimeValue();
				
				double currentValue1 = 0.D;
				// records of 20 bytes: value at +8, date at +16
				for(int idx = 0; idx < alloc && offset + 20 <= length; idx++) {
					DateTimeValue currentDate1 = ByteWriter.readMinuteSpanDate(data.copy(), offset + 16).copy();
					// The first record only supplies the start date; no entry is made for it.
					if(idx == 0) {
						currentDate1.copyTo(firstDate);
						offset += 20;
						currentDate1.copyTo(currentDate2);
					} else {
						// The value is rounded to 4 places and clamped at zero. The entry starts
						// at the previous record's date, so each value covers the span up to its
						// own record's date.
						currentValue1 = MathHelper.max(0.D, MathHelper.round(ByteWriter.readRawDouble(data.copy(), offset + 8), 4));
						(DateTimeValue.areEqual(currentDate1, DateShiftUtil.maxDate) ? lastDate : currentDate1).copyTo(lastDate);
						NonNegativeQuantity rateEntry = new NonNegativeQuantity(currentDate2.copy(), currentValue1);
						zeroRateTable.getItems().addItem(rateEntry);
						offset += 20;
						currentDate1.copyTo(currentDate2);
					}
				}
				zeroRateTable.getCurrent().setAmount(currentValue1);
				zeroRateTable.getCurrent().setStart(firstDate.copy());
				zeroRateTable.getCurrent().setDuration(DateTimeValue.subtract(lastDate, firstDate).copy());
				return zeroRateTable;
			}
		}
	}
	
	/**
	 * Decodes work-weighted segments. It returns null for fewer than 2 bytes, for a zero count, or
	 * when 4 or fewer bytes remain past offset 44. Header values at 8 and 20 become Current's
	 * origin and duration, and the date at 44 becomes its start. Records are read from 44 in steps
	 * of 20 (date at +0, work at +4, duration at +12) until the count, the data end or a maxDate
	 * date. The counter starts at 2, so at most count minus 2 records are read.
	 */
	static CalendarSegmentBuilder readTimephasedData(ByteSlice data) {
		if(data.getLength() < 2) {
			return null;
		} else {
			int alloc = ByteWriter.readUInt16At(data.copy(), 0) & 65535;
			if(alloc == 0) {
				return null;
			} else {
				int offset = 44;
				int length = data.getLength();
				if(length - offset <= 4) {
					return null;
				} else {
					ValueAccumulator accumulator1 = ByteWriter.readSpanFromDouble(data.copy(), 8).copy();
					ValueAccumulator accumulator2 = ByteWriter.readSpan(data.copy(), 20).copy();
					CalendarSegmentBuilder timeSegmentList = new CalendarSegmentBuilder();
					timeSegmentList.getCurrent().setStart(ByteWriter.readMinuteSpanDate(data.copy(), offset).copy());
					ValueAccumulator currentSpan = ValueAccumulator.ZERO.copy();
					for(int idx = 2; idx < alloc && offset + 4 <= length; idx++) {
						DateTimeValue currentDate = ByteWriter.readMinuteSpanDate(data.copy(), offset).copy();
						if(DateTimeValue.areEqual(currentDate, DateShiftUtil.maxDate)) {
							break;
						}
						ValueAccumulator workSpan = ValueAccumulator.ZERO.copy();
						// A record that ends before its work field is read with zero work.
						if(offset + 12 <= length) {
							ByteWriter.readSpanFromDouble(data.copy(), offset + 4).copyTo(workSpan);
						}
						if(offset + 16 <= length) {
							ValueAccumulator accumulator6 = ByteWriter.readSpan(data.copy(), offset + 12).copy();
							// The weight is this record's work plus the previous record's work,
							// divided by this record's duration; currentSpan is zero for the first
							// record.
							double lag = DurationFormat.divide(ValueAccumulator.add(workSpan, currentSpan).copy(), accumulator6.copy());
							OriginWeight resourceTimeSpan = new OriginWeight();
							resourceTimeSpan.setStart(currentDate.copy());
							resourceTimeSpan.setDuration(accumulator6.copy());
							resourceTimeSpan.setOrigin(workSpan.copy());
							resourceTimeSpan.setWeight(lag);
							timeSegmentList.getItems().addItem(resourceTimeSpan);
							offset += 20;
							workSpan.copyTo(currentSpan);
						}
					}
					timeSegmentList.getCurrent().setDuration(accumulator2.copy());
					timeSegmentList.getCurrent().setOrigin(accumulator1.copy());
					return timeSegmentList;
				}
			}
		}
	}
	
	/**
	 * Builds remaining-work segments when there are no per-record entries. Work is read at 24 as
	 * an integer divided by 8 and cost at 16, and both go back to the caller through the
	 * one-element arrays. The weight is cost ticks over work ticks, or the assignment's Units when
	 * work is zero. The start and finish days are patched before the calendar is used.
	 */
	private static CalendarSegmentBuilder readSingleAssignment(ResourceAssignment assignment, ByteSlice data, DateTimeValue startDate, ValueAccumulator[] outWorkSpanRef, ValueAccumulator[] outCostRef) {
		ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(data.copy(), 24) / 8).copyTo(outWorkSpanRef[0]);
		ByteWriter.readSpanFromDouble(data.copy(), 16).copyTo(outCostRef[0]);
		double rate = assignment.get(Asn.UNITS.Clone()).doubleValue();
		if(outWorkSpanRef[0].getTicks() > 0L) {
			rate = (double)outCostRef[0].getTicks() / outWorkSpanRef[0].getTicks();
		}

		addTrailingWorkingTime(assignment, startDate.copy());
		addLeadingWorkingTime(assignment, assignment.getDateValue(Asn.FINISH).copy());
		Calendar calendar = assignment.getCalendarOrDefault();
		CalendarSegmentBuilder segmentList = new CalendarSegmentBuilder();

		segmentList.getCurrent().setStart(startDate.copy());
		segmentList.getCurrent().setWeight(rate);
		segmentList.getCurrent().setOrigin(outCostRef[0].copy());
		segmentList.getCurrent().setDuration(outWorkSpanRef[0].copy());
		Duration totalDelay = assignment.get(Asn.DELAY.Clone()).Clone();
		// A negative delay moves Current's start back by that much working time using
		// subtractWork, sets its weight to 0, lengthens its duration by the delay, and adds a
		// zero-weight segment whose duration is the delay. Example: 8h of work with a delay of -1h
		// gives both Current and the main segment 9h.
		if(ValueAccumulator.lessThan(totalDelay.getTimeSpanValue(), ValueAccumulator.ZERO)) {
			DateTimeValue delayEndDate = calendar.subtractWork(startDate.copy(), totalDelay.getTimeSpanValue().copy(), null).copy();
			segmentList.getCurrent().setStart(delayEndDate.copy());
			segmentList.getCurrent().setWeight(0.D);
			segmentList.getCurrent().setDuration(ValueAccumulator.subtract(segmentList.getCurrent().getDuration(), totalDelay.getTimeSpanValue()).copy());
			segmentList.getItems().addItem(new OriginWeight(totalDelay.getTimeSpanValue().copy(), delayEndDate.copy(), ValueAccumulator.ZERO.copy(), 0.D));
		}
		segmentList.getItems().addItem(new OriginWeight(ValueAccumulator.subtract(outWorkSpanRef[0], totalDelay.getTimeSpanValue()).copy(), startDate.copy(), outCostRef[0].copy(), rate));
		return segmentList;
	}
	
	/**
	 * Builds one segment per record, starting at offset 44. Reading stops at the count, or when a
	 * record's work field would run past the data. On return the arrays hold the last record's
	 * work and cost, or zero when no record was read.
	 */
	private static CalendarSegmentBuilder readTimephasedAssignments(ResourceAssignment assignment, ByteSlice data, DateTimeValue startDate, int alloc, ValueAccumulator[] workSpanRef, ValueAccumulator[] costRef) {
		ValueAccumulator workSpan = workSpanRef[0];
		ValueAccumulator cost = costRef[0];
		try {
			// workSpan and cost are the array elements themselves, so zeroing them here also
			// zeroes the values the caller sees when no record is read.
			ValueAccumulator.ZERO.copyTo(workSpan);
			ValueAccumulator.ZERO.copyTo(cost);

			CalendarSegmentBuilder segmentList = new CalendarSegmentBuilder();
			segmentList.getCurrent().setStart(startDate.copy());
			DateTimeValue currentDate = startDate.copy();
			int offset = 44;
			// The start and finish days are patched only when there are records.
			if(alloc > 0) {
				addTrailingWorkingTime(assignment, startDate.copy());
				addLeadingWorkingTime(assignment, assignment.getDateValue(Asn.FINISH.Clone()).copy());
			}
			int idx = 0;
			// records of 28 bytes: cost at +0, work at +24
			while(true) {
				if(idx >= alloc || offset + 24 > data.getLength() - 4) {
					break;
				}
				ValueAccumulator accumulator2 = ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(data.copy(), offset + 24) / 8).copy();
				ValueAccumulator accumulator3 = ByteWriter.readSpanFromDouble(data.copy(), offset).copy();
				double actualRate = assignment.get(Asn.UNITS.Clone()).doubleValue();
				ValueAccumulator accumulator = ValueAccumulator.add(accumulator2, workSpan).copy();
				ValueAccumulator accumulator5 = ValueAccumulator.add(accumulator3, cost).copy();
				// The weight is the cost of this record and the previous one over their combined
				// work, falling back to Units when that work is zero. Example: costs 6 and 2 over
				// work 4 and 4 give 1.0.
				if(accumulator.getTicks() > 0L) {
					actualRate = (double)accumulator5.getTicks() / (double)accumulator.getTicks();
				}
				OriginWeight timeSpan = new OriginWeight(accumulator2.copy(), currentDate.copy(), accumulator3.copy(), actualRate);
				segmentList.getItems().addItem(timeSpan);
				// The running date advances from this record's start by the work of this record
				// plus the previous one.
				assignment.getCalendarOrDefault().addWork(currentDate.copy(), ValueAccumulator.add(accumulator2, workSpan).copy(), false, false).copyTo(currentDate);
				accumulator2.copyTo(workSpan);
				accumulator3.copyTo(cost);
				offset += 28;
				idx++;
			}
			return segmentList;
		} finally {
			workSpanRef[0] = workSpan;
			costRef[0] = cost;
		}
	}

	/**
	 * Rebuilds the assignment's completed, remaining and planned segment lists and its split state
	 * from four raw blocks, then stores them with the raw bytes through restoreState. A block too
	 * short for its section leaves that list null.
	 */
	static void readAssignment(Project project, ResourceAssignment assignment, ByteSlice completedData, ByteSlice remainingData, ByteSlice plannedData, ByteSlice splitData) {
		assignment.setTimephasedDataInternal(null);
		assignment.resolveCalendar(project);
		// The split block becomes the exception cache that is set as split state and later passed
		// to restoreState; it is null when that block has fewer than 2 bytes.
		CalendarExceptionCache exceptionMap = readExceptionMap(splitData.copy());
		assignment.setSplitState(exceptionMap);
		assignment.setCalendarInternal(null);
		Calendar calendar = assignment.getCalendarOrDefault();
		DateTimeValue startDate = assignment.getDateValue(Asn.START).copy();
		CalendarSegmentBuilder segmentList = null;
		CalendarSegmentBuilder segmentList2 = null;
		CalendarSegmentBuilder segmentList3 = null;
		
		// Completed records are 20 bytes each from offset 36: cost at +0, rate at +8, and work at
		// +16 as an integer divided by 8. Each record starts at the running date, which
		// calendar.addWork then advances, and the last record is flagged in that call.
		if(completedData.getLength() > 36) {
			segmentList = new CalendarSegmentBuilder();
			segmentList.getCurrent().setStart(startDate.copy());
			ValueAccumulator segmentSpan = ValueAccumulator.ZERO.copy();
			ValueAccumulator segmentCost = ValueAccumulator.ZERO.copy();
			
			int segmentCount = ByteWriter.readUInt16At(completedData.copy(), 0) & 0xFFFF;
			int offset = 36;
			DateTimeValue currentDate = startDate.copy();

			for(int idx = 0; idx < segmentCount && offset + 20 <= completedData.getLength(); idx++) {
				ValueAccumulator spanCost = ByteWriter.readSpanFromDouble(completedData.copy(), offset).copy();
				// The raw rate is divided by 100 here and again when stored, so a raw 10000
				// becomes a weight of 1.0.
				double unitRate = ByteWriter.readRawDouble(completedData.copy(), offset + 8) / 100.0;
				ValueAccumulator spanWork = ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(completedData.copy(), offset + 16) / 8).copy();
				OriginWeight timeSpan = new OriginWeight(spanWork.copy(), currentDate.copy(), spanCost.copy(), unitRate / 100.0);
				segmentList.getItems().addItem(timeSpan);
				calendar.addWork(currentDate.copy(), ValueAccumulator.add(spanWork, segmentSpan).copy(), idx == segmentCount - 1, false).copyTo(currentDate);
				spanWork.copyTo(segmentSpan);
				spanCost.copyTo(segmentCost);
				offset += 20;
			}

			// Current takes the work and cost held in segmentSpan and segmentCost, which are those
			// of the last record read, or zero when no record was read.
			segmentList.getCurrent().setDuration(segmentSpan.copy());
			segmentList.getCurrent().setOrigin(segmentCost.copy());
			// With a zero count the totals come from the header instead: work at 24, cost at 16,
			// and a rate at 8 divided by 10000.
			if(segmentCount == 0) {
				segmentList.getCurrent().setDuration(ByteWriter.readWorkSpan(completedData.copy(), 24).copy());
				segmentList.getCurrent().setOrigin(ByteWriter.readSpanFromDouble(completedData.copy(), 16).copy());
				segmentList.getCurrent().setWeight(ByteWriter.readRawDouble(completedData.copy(), 8) / 10000.0);
			}
		}

		// A count of zero selects the single-entry layout and any other count the per-record
		// layout. Both report work and cost through the arrays, which become Current's duration
		// and origin.
		if(remainingData.getLength() >= 28) {
			int count = ByteWriter.readUInt16At(remainingData.copy(), 0) & 0xFFFF;
			// remaining work starts at the resume date, or at the start when none is set
			assignment.getDateValue(Asn.RESUME).copyTo(startDate);
			if(DateTimeValue.lessOrEqual(startDate, DateTimeValue.MIN_VALUE)) {
				assignment.getDateValue(Asn.START).copyTo(startDate);
			}

			ValueAccumulator[] spanRef = new ValueAccumulator[] { new ValueAccumulator() };
			ValueAccumulator[] costRef = new ValueAccumulator[] { new ValueAccumulator() };
			if(count == 0) {
				segmentList2 = readSingleAssignment(assignment, remainingData.copy(), startDate.copy(), spanRef, costRef);
			} else {
				segmentList2 = readTimephasedAssignments(assignment, remainingData.copy(), startDate.copy(), count, spanRef, costRef);
			}
			ValueAccumulator s = spanRef[0];
			ValueAccumulator c = costRef[0];
			segmentList2.getCurrent().setDuration(s.copy());
			segmentList2.getCurrent().setOrigin(c.copy());
		}

		// startDate may still hold the resume date from the remaining section, so it is reset to
		// Start for the planned records.
		assignment.getDateValue(Asn.START).copyTo(startDate);
		// Planned records use the completed layout but have no header fallback, so a zero count
		// yields an empty list with zero totals.
		if(plannedData.getLength() > 0) {
			segmentList3 = new CalendarSegmentBuilder();
			ValueAccumulator segmentSpan = ValueAccumulator.ZERO.copy();
			ValueAccumulator segmentCost = ValueAccumulator.ZERO.copy();
			segmentList3.getCurrent().setStart(startDate.copy());
			DateTimeValue currentDate = startDate.copy();
			int alloc = ByteWriter.readUInt16At(plannedData.copy(), 0) & 0xFFFF;
			int offset = 36;
			for(int idx = 0; idx < alloc && offset + 20 <= plannedData.getLength(); idx++) {
				ValueAccumulator spanWork = ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(plannedData.copy(), offset + 16) / 8).copy();
				ValueAccumulator spanCost = ByteWriter.readSpanFromDouble(plannedData.copy(), offset).copy();
				double unitRate = ByteWriter.readRawDouble(plannedData.copy(), offset + 8) / 100.0;
				OriginWeight timeSpan = new OriginWeight(spanWork.copy(), currentDate.copy(), spanCost.copy(), unitRate / 100.0);
				segmentList3.getItems().addItem(timeSpan);
				calendar.addWork(currentDate.copy(), ValueAccumulator.add(spanWork, segmentSpan).copy(), idx == alloc - 1, false).copyTo(currentDate);
				spanWork.copyTo(segmentSpan);
				spanCost.copyTo(segmentCost);
				offset += 20;
			}

			segmentList3.getCurrent().setDuration(segmentSpan.copy());
			segmentList3.getCurrent().setOrigin(segmentCost.copy());
		}

		// Null lists are skipped inside mergeAdjacentPoints.
		mergeAdjacentPoints(segmentList);
		mergeAdjacentPoints(segmentList2);
		mergeAdjacentPoints(segmentList3);
		assignment.restoreState(completedData.toArray(), remainingData.toArray(), plannedData.toArray(), splitData.toArray(), segmentList, segmentList2, segmentList3, exceptionMap);
	}
	
	/**
	 * Reads the split block into a CalendarExceptionCache. It returns null for fewer than 2 bytes
	 * and an empty cache for a zero count. Otherwise it adds one working-time range per 8-byte
	 * record from offset 16 (start at +0, finish at +4), stopping at the count or the data end.
	 */
	private static CalendarExceptionCache readExceptionMap(ByteSlice data) {
		CalendarExceptionCache exceptionMap;
		if(data.getLength() < 2) {
			return  null;
		} else {
			exceptionMap = new CalendarExceptionCache();
			int count = ByteWriter.readUInt16At(data.copy(), 0);
			if((count & 0xFFFF) == 0) {
				return exceptionMap;
			} else {
				int offset = 16;
				for(int idx = 0; idx < (count & 0xFFFF) && offset + 8 <= data.getLength(); idx++) {
					DateTimeValue start = ByteWriter.readDateIfPresent(data.copy(), offset).copy();
					DateTimeValue finish = ByteWriter.readDateIfPresent(data.copy(), offset + 4).copy();
					exceptionMap.addWorkingTimes(start.copy(), finish.copy());
					offset += 8;
				}
				return exceptionMap;
			}
		}
	}
}
