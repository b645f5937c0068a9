package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerValueType extends EnumHelper {
	private IntegerValueType(){}
	
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(IntegerValueType.class, Integer.class) {{
				addEntry(StringDecoder.decode(new byte[]{}), (long)0);
				addEntry(StringDecoder.decode(new byte[]{}), (long)1);
				addEntry(StringDecoder.decode(new byte[]{}), (long)2);
				addEntry(StringDecoder.decode(new byte[]{}), (long)3);
				addEntry(StringDecoder.decode(new byte[]{}), (long)4);
				addEntry(StringDecoder.decode(new byte[]{}), (long)5);
				addEntry(StringDecoder.decode(new byte[]{}), (long)6);
			}});
	}
}
