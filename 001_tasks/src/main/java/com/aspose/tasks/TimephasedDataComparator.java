/*
 * Orders TimephasedData by timephased data type first, then by start value, with nulls placed
 * first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

final class TimephasedDataComparator implements java.util.Comparator {
	public final int compareData(TimephasedData a, TimephasedData b) {
		if ((a == null) && (b == null)) {
			return 0;
		}

		// A null sorts before any non-null item. For example, compareData(null, x) returns -1, and
		// two nulls compare as 0.
		if (a == null) {
			return -1;
		}

		if (b == null) {
			return 1;
		}

		if (a.getTimephasedDataType() != b.getTimephasedDataType()) {
			return IntParser.compare(a.getTimephasedDataType(),
					b.getTimephasedDataType());
		}

		// Only reached when the types match. Items with the same type and start then compare as
		// equal.
		return a.getStartValue().compareTo(b.getStartValue().copy());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareData((TimephasedData) o1, (TimephasedData) o2);
	}
}
