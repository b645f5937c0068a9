package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemCollection;
import com.aspose.tasks.private_.core.StringUtil;

abstract class UsageColumn extends ViewColumn
{
	private int sortOrder;

	private ItemCollection<String> filterValues;

	private int fieldId = 0;

	protected UsageColumn()
	{
		this(57);
	}

	private UsageColumn(int valueField)
	{
		super(ByteArrays.decode(new byte[] {}), valueField);
		setReadOnly(true);
	}

	final int getSortOrder()
	{
		return sortOrder;
	}

	final void setSortOrder(int value)
	{
		sortOrder = value;
	}

	final ItemCollection<String> getFilterValues()
	{
		return filterValues;
	}
	private void setFilterValues(ItemCollection<String> value)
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

	protected abstract ItemCollection<String> createFilterValues();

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
		if (usageView != null)
		{
			setFilterValues(createFilterValues());
		}
	}


}
