/*
 * Element description whose field source is picked by its kind code from the FieldCatalog
 * singleton. Counts and items are then drawn from that source. Kinds 20–22 set no source, and any
 * other unlisted kind throws ProjectOnlineException naming the kind.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;

class TaskFieldAccessor extends ElementBase
{
	private TaskBaselineSet source;

	TaskFieldAccessor(int kind, CalendarUid owner)
	{
		super(kind, owner.copy());
		// Some kinds share a source: 0 and 17, 19 and 4, and 18 and 3.
		switch (kind)
		{
			case 0:
			case 17:
				source = FieldCatalog.getInstance().getSummaryFields();
				break;

			case 19:
			case 4:
				source = FieldCatalog.getInstance().getResourceAssignmentFields();
				break;

			case 18:
			case 3:
				source = FieldCatalog.getInstance().getResourceFields();
				break;

			case 2:
				source = FieldCatalog.getInstance().getTaskFields();
				break;

			case 6:
				source = FieldCatalog.getInstance().getAssignmentFields();
				break;

			case 1:
				source = FieldCatalog.getInstance().getProjectFields();
				break;

			case 5:
				source = FieldCatalog.getInstance().getExtendedFields();
				break;
			case 22:
			case 21:
			case 20:
				// These kinds leave source unset.
				break;
			default:
				throw new ProjectOnlineException(StringUtil.format(StringDecoder.decode(new byte[]{}),
					new Object[] {EnumHelper.getName(IntegerEnumType2.class, kind)}));
		}
	}

	@Override
	int resolveCount()
	{
		if (getKind() != 1)
		{
			return computeCount();
		}

		// Kind 1 sets bit 21 (2097152) on the task fields' id, so an id of 5 gives 2097157.
		return 2097152 | (int)FieldCatalog.getInstance().getTaskFields().getId();
	}

	@Override
	int computeCount()
	{
		return (int)source.getId();
	}

	@Override
	FieldInfo createItem(int index) throws Exception
	{
		return source.getBaseline(index);
	}

	@Override
	boolean isLazy()
	{
		// Kinds 2, 3 and 4 are lazy; every other kind is not.
		if (getKind() == 4 || getKind() == 3)
		{
			return true;
		}
		else if (getKind() == 2)
		{
			return true;
		}

		return false;
	}
}
