package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;

import java.util.Iterator;

class AssignmentReader2 {
	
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

	static void syncAssignmentPoint(ResourceAssignment assignment, DateTimeValue startDate) {
		addTrailingWorkingTime(assignment, startDate.copy());
		addLeadingWorkingTime(assignment, assignment.getTypedAttribute(DateTimeValue.class, Asn.FINISH.Clone()).copy());
	}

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
		for(idx = count - 1; idx > 0; idx --) {
			if(!ValueAccumulator.greaterThan((finishDate).getTimeOfDay(), (workingTimeList.get(idx)).getStart().getTimeOfDay())) {
				break;
			}
		}
		if(idx == 0) {
			WorkingTime workingTime = new WorkingTime(ValueAccumulator.ZERO.copy(), (finishDate).getTimeOfDay().copy());
			WorkingTimeCollection times = new WorkingTimeCollection();
			times.addNotify(workingTime);
			assignment.addWorkingTime(finishDate.copy(), times);
			return;
		}
		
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
			assignment.addWorkingTime(finishDate.copy(), new WorkingTimeCollection(workingTimeList));
		}
	}
	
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
		for(idx = 0; idx < count - 1; idx++) {
			if(!ValueAccumulator.lessThan((finishDate).getTimeOfDay(), (workingTimeList.get(idx)).getEnd().getTimeOfDay())) {
				break;
			}
		}
		if(idx >= workingTimeList.size()) {
			WorkingTime workingTime = new WorkingTime((finishDate).getTimeOfDay().copy(), DateShiftUtil.twentyFourHours.copy());
			WorkingTimeCollection times = new WorkingTimeCollection();
			times.addNotify(workingTime);
			assignment.addWorkingTime(finishDate.copy(), times);
			return;
		}
		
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
			assignment.addWorkingTime(finishDate.copy(), new WorkingTimeCollection(workingTimeList));
		}
	}
	
	private static void mergeAdjacentPoints(RangeSegmentList segmentList) {
		if(segmentList == null || segmentList.size3() <= 1)
		{
			return;
		}
		for(int idx = 1; idx < segmentList.size3(); idx++) {
			ResourceTimeSpan timeSpan1 = (ResourceTimeSpan)(segmentList.getChildren().get(idx - 1));
			ResourceTimeSpan timeSpan2 = (ResourceTimeSpan)(segmentList.getChildren().get(idx));
			// neighbours with the same rate are joined into one segment
			if(CollectionUtil.nearlyEqual(timeSpan2.getLag(), timeSpan1.getLag())) {
				segmentList.getChildren().setItem(idx - 1, new ResourceTimeSpan(timeSpan2.getStartDate().copy(), timeSpan1.getSpan().copy(), timeSpan2.getDuration().copy(), timeSpan1.getLag()));
				segmentList.getChildren().removeAt(idx);
				idx--;
			}
		}
	}
	
	static ZeroRateTable readBaseline(ByteSlice data) {
		ZeroRateTable zeroRateTable = new ZeroRateTable(false);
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
					if(idx == 0) {
						currentDate1.copyTo(firstDate);
						offset += 20;
						currentDate1.copyTo(currentDate2);
					} else {
						currentValue1 = MathHelper.max(0.D, MathHelper.round(ByteWriter.readRawDouble(data.copy(), offset + 8), 4));
						(DateTimeValue.areEqual(currentDate1, DateShiftUtil.maxDate) ? lastDate : currentDate1).copyTo(lastDate);
						AmountEntry rateEntry = new AmountEntry(currentDate2.copy(), currentValue1);
						zeroRateTable.getChildren().addItem(rateEntry);
						offset += 20;
						currentDate1.copyTo(currentDate2);
					}
				}
				zeroRateTable.getValue().setAmount(currentValue1);
				zeroRateTable.getValue().setSpan(firstDate.copy());
				zeroRateTable.getValue().setStartDate(DateTimeValue.subtract(lastDate, firstDate).copy());
				return zeroRateTable;
			}
		}
	}
	
	static RangeSegmentList readTimephasedData(ByteSlice data) {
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
					RangeSegmentList timeSegmentList = new RangeSegmentList(false);
					timeSegmentList.getValue().setSpan(ByteWriter.readMinuteSpanDate(data.copy(), offset).copy());
					ValueAccumulator currentSpan = ValueAccumulator.ZERO.copy();
					for(int idx = 2; idx < alloc && offset + 4 <= length; idx++) {
						DateTimeValue currentDate = ByteWriter.readMinuteSpanDate(data.copy(), offset).copy();
						if(DateTimeValue.areEqual(currentDate, DateShiftUtil.maxDate)) {
							break;
						}
						ValueAccumulator workSpan = ValueAccumulator.ZERO.copy();
						if(offset + 12 <= length) {
							ByteWriter.readSpanFromDouble(data.copy(), offset + 4).copyTo(workSpan);
						}
						if(offset + 16 <= length) {
							ValueAccumulator accumulator6 = ByteWriter.readSpan(data.copy(), offset + 12).copy();
							double lag = DurationFormat.divide(ValueAccumulator.add(workSpan, currentSpan).copy(), accumulator6.copy());
							ResourceTimeSpan resourceTimeSpan = new ResourceTimeSpan();
							resourceTimeSpan.setSpan(currentDate.copy());
							resourceTimeSpan.setStartDate(accumulator6.copy());
							resourceTimeSpan.setDuration(workSpan.copy());
							resourceTimeSpan.setLag(lag);
							timeSegmentList.getChildren().addItem(resourceTimeSpan);
							offset += 20;
							workSpan.copyTo(currentSpan);
						}
					}
					timeSegmentList.getValue().setStartDate(accumulator2.copy());
					timeSegmentList.getValue().setDuration(accumulator1.copy());
					return timeSegmentList;
				}
			}
		}
	}
	
	private static RangeSegmentList readSingleAssignment(ResourceAssignment assignment, ByteSlice data, DateTimeValue startDate, ValueAccumulator[] outWorkSpanRef, ValueAccumulator[] outCostRef) {
		ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(data.copy(), 24) / 8).copyTo(outWorkSpanRef[0]);
		ByteWriter.readSpanFromDouble(data.copy(), 16).copyTo(outCostRef[0]);
		double rate = assignment.get(Asn.UNITS.Clone()).doubleValue();
		if(outWorkSpanRef[0].getTicks() > 0L) {
			rate = (double)outCostRef[0].getTicks() / outWorkSpanRef[0].getTicks();
		}

		addTrailingWorkingTime(assignment, startDate.copy());
		addLeadingWorkingTime(assignment, assignment.getDateValue(Asn.FINISH).copy());
		Calendar calendar = assignment.getCalendarOrDefault();
		RangeSegmentList segmentList = new RangeSegmentList();

		segmentList.getValue().setSpan(startDate.copy());
		segmentList.getValue().setLag(rate);
		segmentList.getValue().setDuration(outCostRef[0].copy());
		segmentList.getValue().setStartDate(outWorkSpanRef[0].copy());
		Duration totalDelay = assignment.get(Asn.DELAY.Clone()).Clone();
		if(ValueAccumulator.lessThan(totalDelay.getTimeSpanValue(), ValueAccumulator.ZERO)) {
			DateTimeValue delayEndDate = calendar.subtractWork(startDate.copy(), totalDelay.getTimeSpanValue().copy(), null).copy();
			segmentList.getValue().setSpan(delayEndDate.copy());
			segmentList.getValue().setLag(0.D);
			segmentList.getValue().setStartDate(ValueAccumulator.subtract(segmentList.getValue().getStartDate(), totalDelay.getTimeSpanValue()).copy());
			segmentList.getChildren().addItem(new ResourceTimeSpan(totalDelay.getTimeSpanValue().copy(), delayEndDate.copy(), ValueAccumulator.ZERO.copy(), 0.D));
		}
		segmentList.getChildren().addItem(new ResourceTimeSpan(ValueAccumulator.subtract(outWorkSpanRef[0], totalDelay.getTimeSpanValue()).copy(), startDate.copy(), outCostRef[0].copy(), rate));
		return segmentList;
	}
	
	private static RangeSegmentList readTimephasedAssignments(ResourceAssignment assignment, ByteSlice data, DateTimeValue startDate, int alloc, ValueAccumulator[] workSpanRef, ValueAccumulator[] costRef) {
		ValueAccumulator workSpan = workSpanRef[0];
		ValueAccumulator cost = costRef[0];
		try {
			ValueAccumulator.ZERO.copyTo(workSpan);
			ValueAccumulator.ZERO.copyTo(cost);

			RangeSegmentList segmentList = new RangeSegmentList();
			segmentList.getValue().setSpan(startDate.copy());
			DateTimeValue currentDate = startDate.copy();
			int offset = 44;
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
				if(accumulator.getTicks() > 0L) {
					actualRate = (double)accumulator5.getTicks() / (double)accumulator.getTicks();
				}
				ResourceTimeSpan timeSpan = new ResourceTimeSpan(accumulator2.copy(), currentDate.copy(), accumulator3.copy(), actualRate);
				segmentList.getChildren().addItem(timeSpan);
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

	static void readAssignment(Project project, ResourceAssignment assignment, ByteSlice completedData, ByteSlice remainingData, ByteSlice plannedData, ByteSlice splitData) {
		assignment.setTimephasedDataInternal(null);
		assignment.resolveCalendar(project);
		CalendarExceptionCache exceptionMap = readExceptionMap(splitData.copy());
		assignment.setSplitState(exceptionMap);
		assignment.setCalendarInternal(null);
		Calendar calendar = assignment.getCalendarOrDefault();
		DateTimeValue startDate = assignment.getDateValue(Asn.START).copy();
		RangeSegmentList segmentList = null;
		RangeSegmentList segmentList2 = null;
		RangeSegmentList segmentList3 = null;
		
		if(completedData.getLength() > 36) {
			segmentList = new RangeSegmentList();
			segmentList.getValue().setSpan(startDate.copy());
			ValueAccumulator segmentSpan = ValueAccumulator.ZERO.copy();
			ValueAccumulator segmentCost = ValueAccumulator.ZERO.copy();
			
			int segmentCount = ByteWriter.readUInt16At(completedData.copy(), 0) & 0xFFFF;
			int offset = 36;
			DateTimeValue currentDate = startDate.copy();

			for(int idx = 0; idx < segmentCount && offset + 20 <= completedData.getLength(); idx++) {
				ValueAccumulator spanCost = ByteWriter.readSpanFromDouble(completedData.copy(), offset).copy();
				double unitRate = ByteWriter.readRawDouble(completedData.copy(), offset + 8) / 100.0;
				ValueAccumulator spanWork = ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(completedData.copy(), offset + 16) / 8).copy();
				ResourceTimeSpan timeSpan = new ResourceTimeSpan(spanWork.copy(), currentDate.copy(), spanCost.copy(), unitRate / 100.0);
				segmentList.getChildren().addItem(timeSpan);
				calendar.addWork(currentDate.copy(), ValueAccumulator.add(spanWork, segmentSpan).copy(), idx == segmentCount - 1, false).copyTo(currentDate);
				spanWork.copyTo(segmentSpan);
				spanCost.copyTo(segmentCost);
				offset += 20;
			}

			segmentList.getValue().setStartDate(segmentSpan.copy());
			segmentList.getValue().setDuration(segmentCost.copy());
			if(segmentCount == 0) {
				segmentList.getValue().setStartDate(ByteWriter.readWorkSpan(completedData.copy(), 24).copy());
				segmentList.getValue().setDuration(ByteWriter.readSpanFromDouble(completedData.copy(), 16).copy());
				segmentList.getValue().setLag(ByteWriter.readRawDouble(completedData.copy(), 8) / 10000.0);
			}
		}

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
			segmentList2.getValue().setStartDate(s.copy());
			segmentList2.getValue().setDuration(c.copy());
		}

		assignment.getDateValue(Asn.START).copyTo(startDate);
		if(plannedData.getLength() > 0) {
			segmentList3 = new RangeSegmentList();
			ValueAccumulator segmentSpan = ValueAccumulator.ZERO.copy();
			ValueAccumulator segmentCost = ValueAccumulator.ZERO.copy();
			segmentList3.getValue().setSpan(startDate.copy());
			DateTimeValue currentDate = startDate.copy();
			int alloc = ByteWriter.readUInt16At(plannedData.copy(), 0) & 0xFFFF;
			int offset = 36;
			for(int idx = 0; idx < alloc && offset + 20 <= plannedData.getLength(); idx++) {
				ValueAccumulator spanWork = ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(plannedData.copy(), offset + 16) / 8).copy();
				ValueAccumulator spanCost = ByteWriter.readSpanFromDouble(plannedData.copy(), offset).copy();
				double unitRate = ByteWriter.readRawDouble(plannedData.copy(), offset + 8) / 100.0;
				ResourceTimeSpan timeSpan = new ResourceTimeSpan(spanWork.copy(), currentDate.copy(), spanCost.copy(), unitRate / 100.0);
				segmentList3.getChildren().addItem(timeSpan);
				calendar.addWork(currentDate.copy(), ValueAccumulator.add(spanWork, segmentSpan).copy(), idx == alloc - 1, false).copyTo(currentDate);
				spanWork.copyTo(segmentSpan);
				spanCost.copyTo(segmentCost);
				offset += 20;
			}

			segmentList3.getValue().setStartDate(segmentSpan.copy());
			segmentList3.getValue().setDuration(segmentCost.copy());
		}

		mergeAdjacentPoints(segmentList);
		mergeAdjacentPoints(segmentList2);
		mergeAdjacentPoints(segmentList3);
		assignment.restoreState(completedData.toArray(), remainingData.toArray(), plannedData.toArray(), splitData.toArray(), segmentList, segmentList2, segmentList3, exceptionMap);
	}
	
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
