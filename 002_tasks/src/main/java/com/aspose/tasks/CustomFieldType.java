/*
 * Registers ten named integer values, 0 through 9, for the types of user-defined field values; the
 * class itself cannot be instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Type of the values of a user-defined field (the cfType of its definition).
 */
public final class CustomFieldType extends EnumHelper
{
	private CustomFieldType()
	{
	}

	static
	{
		// Values are added in order from 0 to 9; ExtendedAttributeXmlWriter compares a
		// definition's cfType with 1 and 3 of these.
		register(new SimpleEnum(CustomFieldType.class, Integer.class)
		{
			{
				add(StringDecoder.decode(new byte[] {}), 0L);
				add(StringDecoder.decode(new byte[] {}), 1L);
				add(StringDecoder.decode(new byte[] {}), 2L);
				add(StringDecoder.decode(new byte[] {}), 3L);
				add(StringDecoder.decode(new byte[] {}), 4L);
				add(StringDecoder.decode(new byte[] {}), 5L);
				add(StringDecoder.decode(new byte[] {}), 6L);
				add(StringDecoder.decode(new byte[] {}), 7L);
				add(StringDecoder.decode(new byte[] {}), 8L);
				add(StringDecoder.decode(new byte[] {}), 9L);
			}
		});
	}
}
