/*
 * Field calculator of kind 0, built with the code 21 and a copy of the key. Its items come from
 * fixed static descriptors, and readItem resolves each one through lookupDescriptor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

/**
 * internal
 */
final class OutlineCodeField extends FieldCalculator
{
	static final CustomFieldInfo descriptorNine = new CustomFieldInfo(4, 2, 9, StringDecoder.decode(new byte[] {}));
	static final CustomFieldInfo descriptorTen = new CustomFieldInfo(4, 2, 10, StringDecoder.decode(new byte[] {}));
	static final CustomFieldInfo descriptorTwo = new CustomFieldInfo(4, 2, 2, StringDecoder.decode(new byte[] {}));
	static final CustomFieldInfo descriptorOne = new CustomFieldInfo(25, 16, 1, StringDecoder.decode(new byte[] {}));
	static final CustomFieldInfo descriptorThree = new CustomFieldInfo(17, 4, 3, StringDecoder.decode(new byte[] {}));
	static final CustomFieldInfo descriptorEight = new CustomFieldInfo(19, 2, 8, StringDecoder.decode(new byte[] {}));

	OutlineCodeField(CalendarUid key)
	{
		// The key is copied so later changes to the caller's key do not affect this field.
		super(21, key.copy());
	}

	@Override
	int computeKind()
	{
		return 0;
	}

	@Override
	CustomFieldInfo readItem(int index)
		throws Exception
	{
		return lookupDescriptor(index);
	}

	/**
	 * Only the indices 1, 2, 3, 8, 9 and 10 are accepted, and each maps to the descriptor whose
	 * third constructor argument equals it. For example, 9 gives descriptorNine. Every call
	 * returns the same shared instance. Any other index throws ProjectOnlineException.
	 */
	static CustomFieldInfo lookupDescriptor(int index)
		throws Exception
	{
		switch (index)
		{
			case 1:
				return descriptorOne;
			case 2:
				return descriptorTwo;
			case 3:
				return descriptorThree;
			case 8:
			return descriptorEight;
			case 9:
				return descriptorNine;
			case 10:
				return descriptorTen;
			default:
				throw new ProjectOnlineException(StringUtil.concat(new String[] {}));
		}
	}
}
