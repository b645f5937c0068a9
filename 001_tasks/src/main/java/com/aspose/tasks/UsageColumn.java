/*
 * Base for view columns marked as usage columns, built with field value 57. It keeps its own field
 * id, sort order and a filter list that subclasses create. The list is rebuilt by
 * createFilterValues each time a non-null UsageView is set, so it stays null until then.
 * formatValue always gives an empty string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Collection2;

abstract class UsageColumn extends ViewColumn
{
	private int sortOrder;

	private Collection2<String> filterValues;

	/**
	 * getField and setField use this id instead of the value passed to the base constructor, so
	 * getField returns 0 until set.
	 */
	private int fieldId = 0;

	protected UsageColumn()
	{
		this(57);
	}

	private UsageColumn(int valueField)
	{
		super(StringDecoder.decode(new byte[] {}), valueField);
		setUsageColumn(true);
	}

	final int getSortOrder()
	{
		return sortOrder;
	}

	final void setSortOrder(int value)
	{
		sortOrder = value;
	}

	final Collection2<String> getFilterValues()
	{
		return filterValues;
	}
	private void setFilterValues(Collection2<String> value)
	{
		filterValues = value;
	}

	@Override
	public int getField()
	{
		return fieldId;
	}
	@Override
	public void setField(int value)
	{
		fieldId = value;
	}

	protected abstract Collection2<String> createFilterValues();

	@Override
	String formatValue(Object v)
	{
		return StringUtil.EMPTY;
	}

	private UsageView usageView;

	final UsageView getUsageView()
	{
		return usageView;
	}
	final void setUsageView(UsageView value)
	{
		usageView = value;
		// Setting null keeps the previous filter list unchanged.
		if (usageView != null)
		{
			setFilterValues(createFilterValues());
		}
	}


}
