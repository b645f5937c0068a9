/*
 * Mutable holder for a view's date range, index, sort key, count, name and flags. The
 * DateTimeValue and CostValue fields go through copy() on both get and set. count has only a
 * setter here.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

final class ProjectViewState {
	private DateTimeValue range = new DateTimeValue();

	final DateTimeValue getRange() {
		return range.copy();
	}

	final void setRange(DateTimeValue value) {
		range = value.copy();
	}

	private int index;

	final int getIndex() {
		return index;
	}

	final void setIndex(int value) {
		index = value;
	}

	private CostValue sortKey = new CostValue();

	final CostValue getSortKey() {
		return sortKey.copy();
	}

	final void setSortKey(CostValue value) {
		sortKey = value.copy();
	}

	private int count;

	final void setCount(int value) {
		count = value;
	}

	private String name;

	final String getName() {
		return name;
	}

	final void setName(String value) {
		name = value;
	}

	private int flags;

	final int getFlags() {
		return flags;
	}

	final void setFlags(int value) {
		flags = value;
	}
}
