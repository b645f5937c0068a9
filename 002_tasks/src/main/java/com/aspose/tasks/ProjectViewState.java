package com.aspose.tasks;

import com.aspose.tasks.private_.system.CurrencyValue;
import com.aspose.tasks.private_.system.DateValue;

final class ProjectViewState {
	private DateValue range = new DateValue();

	final DateValue getRange() {
		return range.copy();
	}

	final void setRange(DateValue value) {
		range = value.copy();
	}

	private int index;

	final int getIndex() {
		return index;
	}

	final void setIndex(int value) {
		index = value;
	}

	private CurrencyValue sortKey = new CurrencyValue();

	final CurrencyValue getSortKey() {
		return sortKey.copy();
	}

	final void setSortKey(CurrencyValue value) {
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
