package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Keeps the working time of an assignment in line with the dates its work starts and finishes on:
 * a start or finish that falls on a day without working time gets that day's part of the default
 * working times as an exception of the assignment.
 */
final class WorkingTimeSync {

	private WorkingTimeSync() {
	}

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
}
