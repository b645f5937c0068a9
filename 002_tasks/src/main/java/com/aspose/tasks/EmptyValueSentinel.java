package com.aspose.tasks;

final class EmptyValueSentinel implements ItemType, Renderable
{
	@Override
	public String toString()
	{
		return StringDecoder.decode(new byte[] { });
	}
}
