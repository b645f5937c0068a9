package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;

interface IndexedItemSource<T extends PointProvider>
{
	void setFactor(double value);

	int getCount();

	void setCount(int value);

	DateValue getBuffer();

	IndexedList<T> getItems();
}
