/*
 * Holds a calendar's exceptions and keeps each exception's parent calendar in step with
 * membership. add links an exception to the owning calendar, and remove unlinks it. clear and
 * toList work on a snapshot copy rather than the live list. getRangeStart and getRangeEnd scan
 * every exception for the earliest start and latest end.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * collection of CalendarException
 */
public class CalendarExceptionCollection implements Iterable<CalendarException> {

	private Collection2<CalendarException> exceptions;
	private Calendar parentCalendar;

	CalendarExceptionCollection(Calendar parentCalendar) {
		this.parentCalendar = parentCalendar;
		this.exceptions = new ItemList<>();
	}

	/**
	 * Wraps the given collection as is; exceptions already in it are not given this parent
	 * calendar here.
	 */
	CalendarExceptionCollection(Calendar parentCalendar, Collection2<CalendarException> calendarExceptions) {
		this.exceptions = calendarExceptions;
		this.parentCalendar = parentCalendar;
	}

	/**
	 * A fresh copy, so callers can walk it while the live list is being changed.
	 */
	ItemList<CalendarException> snapshot() {
		return new ItemList<>(exceptions);
	}

	public List<CalendarException> toList() {
		ItemList<CalendarException> exceptionsCol = snapshot();
		return ItemList.toList(exceptionsCol);
	}

	public Calendar getParentCalendar() {
		return parentCalendar;
	}

	@Override
	public Iterator<CalendarException> iterator() {
		return exceptions.iterator();
	}

	public void add(CalendarException ce) {
		// Duplicates are ignored, so an exception already present is neither added twice nor
		// re-parented.
		if (!exceptions.containsItem(ce)) {
			exceptions.addItem(ce);
			ce.setParentCalendar(this.parentCalendar);
		}
	}

	public int size() {
		return exceptions.size();
	}

	public boolean remove(CalendarException ce) {
		// The parent is cleared even when the exception is not in this collection; the return
		// value reports whether it was actually removed.
		ce.setParentCalendar((Calendar) null);
		return this.exceptions.removeItem(ce);
	}

	void clear() {
		// Walks a snapshot because each remove call shrinks the live list being iterated.
		for (CalendarException ce : snapshot()) {
			remove(ce);
		}
	}

	void addRange(Iterable<CalendarException> items) {
		for (CalendarException ce : items) {
			add(ce);
		}
	}

	CalendarException getByIndex(int index) {
		return exceptions.get(index);
	}

	DateTimeValue getRangeStart() {
		// Starts from a copy so that copyTo below never overwrites the shared MAX_VALUE; with no
		// exceptions, MAX_VALUE itself comes back.
		DateTimeValue start = DateTimeValue.MAX_VALUE.copy();
		for (int i = 0; i < exceptions.size(); i++) {
			DateTimeValue exceptionStart = exceptions.get(i).getStartRange();
			if (DateTimeValue.lessThan(exceptionStart, start)) {
				exceptionStart.copyTo(start);
			}
		}
		return start;
	}

	/**
	 * With exceptions ending on days 10 and 4, end moves from MIN_VALUE to 10 and stays there;
	 * with none, a copy of MIN_VALUE is returned.
	 */
	DateTimeValue getRangeEnd() {
		DateTimeValue end = DateTimeValue.MIN_VALUE.copy();
		for (int i = 0; i < exceptions.size(); i++) {
			DateTimeValue exceptionEnd = exceptions.get(i).getEndRange();
			if (DateTimeValue.greaterThan(exceptionEnd, end)) {
				exceptionEnd.copyTo(end);
			}
		}
		return end;
	}

}
