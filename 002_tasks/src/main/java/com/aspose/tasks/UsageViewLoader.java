package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.lang.BitOps;

class UsageViewLoader extends UsageViewBase
{
	@Override
	protected void buildResourceUsage()
	{
		byte[] data = getDictionary().containsKey(Integer.valueOf(574619656)) ? (byte[])getDictionary().get_Item(Integer.valueOf(574619656)) : null;
		if (data == null)
		{
			return;
		}

		byte fieldCount = data[2236];
		int startPtr = 2237;

		IGenericList<Integer> resourceViewFields = (IGenericList<Integer>)new List<Integer>(BitOps.convert(Byte.valueOf(fieldCount), 6));

		for (int i = 0; i < BitOps.convert(Byte.valueOf(fieldCount), 6); i++)
		{
			resourceViewFields.addItem(BitOps.convert(Byte.valueOf(data[startPtr + i]), 6));
		}

		getResourceUsageView().setResourceFields(new ResourceUsageViewFieldCollection(resourceViewFields));
	}

	@Override
	protected void buildTaskUsage()
	{
		byte[] data = getDictionary().containsKey(Integer.valueOf(574619656)) ? (byte[])getDictionary().get_Item(Integer.valueOf(574619656)) : null;
		if (data == null)
		{
			return;
		}

		byte fieldCount = data[2236];
		int startPtr = 2237;

		IGenericList<Integer> taskViewFields = (IGenericList<Integer>)new List<Integer>(BitOps.convert(Byte.valueOf(fieldCount), 6));

		for (int i = 0; i < BitOps.convert(Byte.valueOf(fieldCount), 6); i++)
		{
			taskViewFields.addItem(BitOps.convert(Byte.valueOf(data[startPtr + i]), 6));
		}

		getTaskUsageView().setTaskFields(new TaskUsageViewFieldCollection(taskViewFields));
	}

	@Override
	protected void applyDetailsFormat()
	{
		byte[] data = getDictionary().containsKey(Integer.valueOf(574619656)) ? (byte[])getDictionary().get_Item(Integer.valueOf(574619656)) : null;
		if (data == null)
		{
			return;
		}

		getUsageView().setAlignDetailsData(BitOps.convert(Byte.valueOf(data[5086]), 6));
		getUsageView().setDisplayDetailsHeaderColumn(BitOps.convert(Byte.valueOf(data[5087]), 6) != 0);
		getUsageView().setRepeatDetailsHeaderOnAllRows(BitOps.convert(Byte.valueOf(data[5088]), 6) != 0);
		getUsageView().setDisplayShortDetailHeaderNames(BitOps.convert(Byte.valueOf(data[5089]), 6) != 0);
	}
}
