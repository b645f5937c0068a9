/*
 * Exposes a settable factor and count, a date buffer and an indexed item list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

interface IndexedItemSource<T extends PointProvider>
{
	void setFactor(double value);

	int getCount();

	void setCount(int value);

	DateTimeValue getBuffer();

	IndexedList<T> getItems();
}
