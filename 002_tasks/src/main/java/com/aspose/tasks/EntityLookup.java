/*
 * Linear searches over entity collections that return the first element matching an identifier, or
 * null when none matches. Every method walks its Iterable by hand and, in a finally block,
 * disposes the iterator when it is a ClosableIterator, so resources are released on a match, a
 * miss or an exception. Assignments and baseline entries match on CalendarUid values, while
 * calendars, resources and tasks match on GUID strings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class EntityLookup {
	static ResourceAssignment findAssignment(CalendarUid id, Iterable<ResourceAssignment> c) {
		Iterator<ResourceAssignment> iterator = c.iterator();
		try {
			while (iterator.hasNext()) {
				ResourceAssignment ra = iterator.next();
				// Assignments without a GUID holder are skipped rather than dereferenced.
				if (ra.getGuidHolder() == null) {
					continue;
				}
				if (CalendarUid.areEqual(ra.getGuidHolder().getValueOrDefault(CalendarUid.class), id)) {
					return ra;
				}
			}
			return null;
		} finally {
			// Runs after the early return too, so a match never leaves the iterator undisposed.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	static TaskBaselineIndex findEntry(CalendarUid key, Iterable<TaskBaselineIndex> entriesToSearch) {
		Iterator<TaskBaselineIndex> iterator = entriesToSearch.iterator();
		try {
			while (iterator.hasNext()) {
				TaskBaselineIndex e = iterator.next();
				// Each entry's assignment-key value is wrapped in a new CalendarUid so it is
				// compared with the same equality used for the key.
				if (!CalendarUid.areEqual(new CalendarUid(e.getValueInternal(AssignmentKeys.assignmentKey)),
						key)) {
					continue;
				}
				return e;
			}
			return null;
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	static Calendar findCalendar(String uid, Iterable<Calendar> c) {
		Iterator<Calendar> iterator = c.iterator();
		try {
			while (iterator.hasNext()) {
				Calendar calendar = iterator.next();
				if (!StringUtil.areEqual(calendar.getGuid(), uid)) {
					continue;
				}
				return calendar;
			}
			return null;
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	static Resource findResource(String guid, Iterable<Resource> c) {
		Iterator<Resource> iterator = c.iterator();
		try {
			while (iterator.hasNext()) {
				Resource res = iterator.next();
				if (!StringUtil.areEqual(res.getStringValue(Rsc.GUID.Clone()), guid)) {
					continue;
				}
				return res;
			}
			return null;
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	static Task findTask(String guid, Iterable<Task> tasks) {
		Iterator<Task> iterator = tasks.iterator();
		try {
			while (iterator.hasNext()) {
				Task item = iterator.next();
				// Unlike findResource, this uses the three-argument comparison with mode 3.
				if (!StringUtil.areEqual(item.getStringValue(Tsk.GUID.Clone()), guid,
						(short) 3)) {
					continue;
				}
				return item;
			}
			return null;
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

}
