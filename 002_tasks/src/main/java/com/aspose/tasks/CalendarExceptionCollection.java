package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ObjectCollection;
import com.aspose.tasks.private_.collections.ObjectList;

import java.util.Iterator;
import java.util.List;

/**
 * collection of CalendarException
 */
public class CalendarExceptionCollection implements Iterable<CalendarException> {

	private ObjectCollection<CalendarException> exceptions;
	private Calendar parentCalendar;

	CalendarExceptionCollection(Calendar parentCalendar) {
		this.parentCalendar = parentCalendar;
		this.exceptions = new ObjectList<>();
	}

	CalendarExceptionCollection(Calendar parentCalendar, ObjectCollection<CalendarException> calendarExceptions) {
		this.exceptions = calendarExceptions;
		this.parentCalendar = parentCalendar;
	}

	ObjectList<CalendarException> snapshot() {
		return new ObjectList<>(exceptions);
	}

	public List<CalendarException> toList() {
		ObjectList<CalendarException> exceptionsCol = snapshot();
		return ObjectList.toJavaList(exceptionsCol);
	}

	public Calendar getParentCalendar() {
		return parentCalendar;
	}

	@Override
	public Iterator<CalendarException> iterator() {
		return exceptions.iterator();
	}

	public void add(CalendarException ce) {
		if (!exceptions.contains(ce)) {
			exceptions.add(ce);
			ce.setParentCalendar(this.parentCalendar);
		}
	}

	public int getCount() {
		return exceptions.size();
	}

	public boolean remove(CalendarException ce) {
		ce.setParentCalendar((Calendar) null);
		return this.exceptions.remove(ce);
	}

	CalendarException getByIndex(int index) {
		return exceptions.get(index);
	}

}
