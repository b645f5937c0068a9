/*
 * Registers seven named constants, with values 0 through 6, with EnumHelper under this class,
 * using Integer as the underlying type. Registration runs in the static initializer when the class
 * is first initialized, and the private constructor prevents instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerValueType extends EnumHelper {
	private IntegerValueType(){}
	
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(IntegerValueType.class, Integer.class) {{
				add(StringDecoder.decode(new byte[]{}), (long)0);
				add(StringDecoder.decode(new byte[]{}), (long)1);
				add(StringDecoder.decode(new byte[]{}), (long)2);
				add(StringDecoder.decode(new byte[]{}), (long)3);
				add(StringDecoder.decode(new byte[]{}), (long)4);
				add(StringDecoder.decode(new byte[]{}), (long)5);
				add(StringDecoder.decode(new byte[]{}), (long)6);
			}});
	}
}
