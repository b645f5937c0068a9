/*
 * Binary type that passes 32 to its base and reports 23 from getMaxLength.
 */
package com.aspose.tasks.private_.conversion;

public class ByteArrayType extends BinaryTypeBase
{
	@Override
	public int getMaxLength()
	{
		return 23;
	}

	public ByteArrayType()
	{
		super(32);
	}
}
