package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

class CalendarUidComparator implements java.util.Comparator {
	/**
	 * Compares two objects and returns a value indicating whether one is less than,
	 * equal to, or greater than the other.
	 * 
	 * @param left
	 *            first object to compare
	 * @param right
	 *            second object to compare
	 * @return a positive or negative number, meaning &gt; or &lt; respectively; or
	 *         0 iff equals
	 */
	public int compareUids(com.aspose.tasks.Calendar left, com.aspose.tasks.Calendar right) {
		if (left == null) {
			return 1;
		}

		if (right == null) {
			return -1;
		}

		return IntParser.compare(left.getUid(), right.getUid());
	}

	@Override
	public int compare(Object left, Object right) {
		return compareUids(((com.aspose.tasks.Calendar) left), ((com.aspose.tasks.Calendar) right));
	}
}
