/*
 * Reads usage-view settings from the byte array stored under key 574619656 in the inherited
 * dictionary. Each method returns without changes if that entry is missing or null. Both field
 * lists come from the same bytes: a count at offset 2236, then one byte per field id. So the
 * resource and task usage views get the same id list. Detail formatting reads four bytes at 5086
 * to 5089.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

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

		Collection2<Integer> resourceViewFields = (Collection2<Integer>)new ItemList<Integer>(TypeUtil.toInt(Byte.valueOf(fieldCount), 6));

		// The count is converted again on every loop test. With a count of 3, the ids come from
		// bytes 2237, 2238 and 2239.
		for (int i = 0; i < TypeUtil.toInt(Byte.valueOf(fieldCount), 6); i++)
		{
			// Each field id is held in a single byte, so only ids that fit in one byte can be read
			// here.
			resourceViewFields.addItem(TypeUtil.toInt(Byte.valueOf(data[startPtr + i]), 6));
		}

		getResourceUsageView().setFields(new ResourceUsageViewFieldCollection(resourceViewFields));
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

		Collection2<Integer> taskViewFields = (Collection2<Integer>)new ItemList<Integer>(TypeUtil.toInt(Byte.valueOf(fieldCount), 6));

		for (int i = 0; i < TypeUtil.toInt(Byte.valueOf(fieldCount), 6); i++)
		{
			taskViewFields.addItem(TypeUtil.toInt(Byte.valueOf(data[startPtr + i]), 6));
		}

		getTaskUsageView().setFields(new TaskUsageViewFieldCollection(taskViewFields));
	}

	@Override
	protected void applyDetailsFormat()
	{
		byte[] data = getDictionary().containsKey(Integer.valueOf(574619656)) ? (byte[])getDictionary().get_Item(Integer.valueOf(574619656)) : null;
		if (data == null)
		{
			return;
		}

		getUsageView().setAlignDetailsData(TypeUtil.toInt(Byte.valueOf(data[5086]), 6));
		// Each of these three flags is true for any nonzero byte.
		getUsageView().setDisplayDetailsHeaderColumn(TypeUtil.toInt(Byte.valueOf(data[5087]), 6) != 0);
		getUsageView().setRepeatDetailsHeaderOnAllRows(TypeUtil.toInt(Byte.valueOf(data[5088]), 6) != 0);
		getUsageView().setDisplayShortDetailHeaderNames(TypeUtil.toInt(Byte.valueOf(data[5089]), 6) != 0);
	}
}
