/*
 * SortedList keyed by strings, ordered by CultureStringComparer by default or by
 * IgnoreCaseComparer when caseSensitive is false.
 */
package com.aspose.tasks.private_.utilities;
import com.aspose.tasks.private_.Collections.Generic.SortedList;


public class StringSortedList<TValue> extends SortedList<String, TValue>
{
	public StringSortedList() { this(true); }

	public StringSortedList(boolean caseSensitive)
	{
		super(caseSensitive ? CultureStringComparer.instance : IgnoreCaseComparer.instance);
	}
}
