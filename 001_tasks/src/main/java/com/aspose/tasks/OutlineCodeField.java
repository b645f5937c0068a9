package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.TaskKey;

/**
 * internal
 */
final class OutlineCodeField extends FieldCalculator
{
	static final FieldDescriptor2 descriptorNine = new FieldDescriptor2(4, 2, 9, StringHelper.decode(new byte[] {}));
	static final FieldDescriptor2 descriptorTen = new FieldDescriptor2(4, 2, 10, StringHelper.decode(new byte[] {}));
	static final FieldDescriptor2 descriptorTwo = new FieldDescriptor2(4, 2, 2, StringHelper.decode(new byte[] {}));
	static final FieldDescriptor2 descriptorOne = new FieldDescriptor2(25, 16, 1, StringHelper.decode(new byte[] {}));
	static final FieldDescriptor2 descriptorThree = new FieldDescriptor2(17, 4, 3, StringHelper.decode(new byte[] {}));
	static final FieldDescriptor2 descriptorEight = new FieldDescriptor2(19, 2, 8, StringHelper.decode(new byte[] {}));

	OutlineCodeField(TaskKey key)
	{
		super(21, key.getUid());
	}

	@Override
	int computeKind()
	{
		return 0;
	}

	@Override
	FieldDescriptor2 readItem(int index)
		throws Exception
	{
		return lookupDescriptor(index);
	}

	static FieldDescriptor2 lookupDescriptor(int index)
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
				throw new ProjectOnlineException(StringUtil.join(new String[] {}));
		}
	}
}
