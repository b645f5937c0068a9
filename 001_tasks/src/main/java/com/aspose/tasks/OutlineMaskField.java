/*
 * Field calculator that resolves an object type number to a fixed CustomFieldInfo descriptor.
 * readItem delegates to the static lookupType, so the same mapping can be used without an
 * instance. Type 1 reuses the descriptor object from OutlineCodeField.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class OutlineMaskField extends FieldCalculator
{
	static final CustomFieldInfo TYPE_ONE = OutlineCodeField.descriptorOne;
	static final CustomFieldInfo TYPE_SIX = new CustomFieldInfo(19, 2, 6, StringDecoder.decode(new byte[]{}));

	static final CustomFieldInfo TYPE_FOUR = new CustomFieldInfo(17, 4, 4, StringDecoder.decode(new byte[]{}));
	static final CustomFieldInfo TYPE_SEVEN = new CustomFieldInfo(1, 512, 7, StringDecoder.decode(new byte[]{}));

	static final CustomFieldInfo TYPE_FIVE = new CustomFieldInfo(19, 2, 5, StringDecoder.decode(new byte[]{}));

	OutlineMaskField(CalendarUid id)
	{
		super(22, id.copy());
	}

	@Override
	int computeKind()
	{
		return 0x00;
	}

	@Override
	CustomFieldInfo readItem(int objType)
	{
		return OutlineMaskField.lookupType(objType);
	}

	static CustomFieldInfo lookupType(int objType)
	{
		// Only types 1, 4, 5, 6 and 7 are mapped. Any other value, for example 2, throws
		// ProjectOnlineException rather than returning null.
		switch (objType)
		{
			case 1:
				return TYPE_ONE;
			case 4:
				return TYPE_FOUR;
			case 5:
				return TYPE_FIVE;
			case 6:
				return TYPE_SIX;
			case 7:
				return TYPE_SEVEN;
			default:
				throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
		}
	}
}
