/*
 * Holds the converters that a chained converter applies in order; it keeps the caller's list
 * itself, not a copy.
 */
package com.aspose.tasks;

import java.util.List;

/**
 * Holds the column-text converters that a chained converter runs in turn.
 */
class ColumnConverterList<T>
{
	final List<T> converters;

	ColumnConverterList(List<T> converters)
	{
		this.converters = converters;
	}
}
