package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class IntRangeSearch {
	public static int searchSortedRange(int start, int[] end, int value) {
		if (start > value)
			return -1;

		int ind = ArrayHelper.binarySearch(ArrayHelper.wrap(end), start);
		if (ind == -1)
			return -1;
		if (ind >= 0)
			return ind;

		// not found: index of the last element below the searched one
		return -2 - ind;
	}
}
