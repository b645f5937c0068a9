/*
 * Base class for readers that fill a usage view from data blocks keyed by integer. bind stores the
 * block map and the view, casting the view to UsageView and to TaskUsageView, and to
 * ResourceUsageView only when the task cast gives null. It then calls readTaskUsage or
 * readResourceUsage, which subclasses implement, and finally reads the optional details block.
 * readExtra does nothing unless a subclass overrides it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class UsageDataReader
{
	private com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> dataMap;
	private ResourceUsageView resourceUsageView;
	private TaskUsageView taskUsageView;
	private UsageView usageView;
	protected final com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> getDataMap()
	{
		return dataMap;
	}
	private void setDataMap(com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> value)
	{
		dataMap = value;
	}
	protected final ResourceUsageView getResourceUsageView()
	{
		return resourceUsageView;
	}
	private void setResourceUsageView(ResourceUsageView value)
	{
		resourceUsageView = value;
	}
	protected final TaskUsageView getTaskUsageView()
	{
		return taskUsageView;
	}
	private void setTaskUsageView(TaskUsageView value)
	{
		taskUsageView = value;
	}
	protected final UsageView getUsageView()
	{
		return usageView;
	}
	private void setUsageView(UsageView value)
	{
		usageView = value;
	}
	private void readByView()
	{
		if (getTaskUsageView() != null)
		{
			readTaskUsage();
		}
		else
		{
			readResourceUsage();
		}
	}

	protected abstract void readResourceUsage();

	protected abstract void readTaskUsage();

	protected void readExtra(ByteSlice reader)
	{
	}

	public final void bind(View view, com.aspose.tasks.private_.collection.GenericDictionary<Integer, ByteSlice> dataBlock)
	{
		setDataMap(dataBlock);
		setUsageView((UsageView)TypeUtil.as(view, UsageView.class));
		setTaskUsageView((TaskUsageView)TypeUtil.as(view, TaskUsageView.class));
		// The resource view is filled only when the view is not a task usage view, so at most one
		// of the two is set.
		if (getTaskUsageView() == null)
		{
			setResourceUsageView((ResourceUsageView)TypeUtil.as(view, ResourceUsageView.class));
		}
		readByView();
		readDetails();
	}

	/**
	 * The slice must hold at least 1471 bytes; each byte is masked to 0..255, and any non-zero
	 * value counts as true.
	 */
	protected void readDetailsHeader(ByteSlice reader)
	{
		getUsageView().setAlignDetailsData(reader.byteAt(1467) & 255);
		getUsageView().setDisplayDetailsHeaderColumn((reader.byteAt(1468) & 255) != 0);
		getUsageView().setRepeatDetailsHeaderOnAllRows((reader.byteAt(1469) & 255) != 0);
		getUsageView().setDisplayShortDetailHeaderNames((reader.byteAt(1470) & 255) != 0);
	}

	private void readDetails()
	{
		// A missing details key yields an empty slice, so the header and readExtra are both
		// skipped.
		ByteSlice reader = DictionaryHelper.getOrDefault(getDataMap(), 574619656, ByteSlice.EMPTY.copy()).copy();
		if (!reader.isNotEmpty())
		{
			return;
		}
		readDetailsHeader(reader.copy());
		readExtra(reader.copy());
	}
}
