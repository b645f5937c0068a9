package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.HashResult;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

class EntityLookup {
	static ResourceAssignment findAssignment(HashResult id, Iterable<ResourceAssignment> c) {
		Iterator<ResourceAssignment> iterator = c.iterator();
		try {
			while (iterator.hasNext()) {
				ResourceAssignment ra = iterator.next();
				if (ra.getGuidHolder() == null) {
					continue;
				}
				if (HashResult.areEqual(CommonUtils.defaultIfNull(ra.getGuidHolder(), HashResult.class), id)) {
					return ra;
				}
			}
			return null;
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	static TaskBaselineIndex findEntry(HashResult key, Iterable<TaskBaselineIndex> entriesToSearch) {
		Iterator<TaskBaselineIndex> iterator = entriesToSearch.iterator();
		try {
			while (iterator.hasNext()) {
				TaskBaselineIndex e = iterator.next();
				if (!HashResult.areEqual(new HashResult((byte[]) e.getByKey(AssignmentKeys.assignmentKey)),
						key)) {
					continue;
				}
				return e;
			}
			return null;
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	static Calendar findCalendar(String uid, Iterable<Calendar> c) {
		Iterator<Calendar> iterator = c.iterator();
		try {
			while (iterator.hasNext()) {
				Calendar calendar = iterator.next();
				if (!StringHelper.isEqual(calendar.getGuid(), uid)) {
					continue;
				}
				return calendar;
			}
			return null;
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	static Resource findResource(String guid, Iterable<Resource> c) {
		Iterator<Resource> iterator = c.iterator();
		try {
			while (iterator.hasNext()) {
				Resource res = iterator.next();
				if (!StringHelper.isEqual(res.getStringValue(Rsc.GUID.Clone()), guid)) {
					continue;
				}
				return res;
			}
			return null;
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	static Task findTask(String guid, Iterable<Task> tasks) {
		Iterator<Task> iterator = tasks.iterator();
		try {
			while (iterator.hasNext()) {
				Task item = iterator.next();
				if (!StringHelper.isEqualUsing(item.getStringValue(Tsk.GUID.Clone()), guid,
						(short) 3)) {
					continue;
				}
				return item;
			}
			return null;
		} finally {
			if (BitOps.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

}
