/*
 * Marker type for three interfaces whose only behaviour is a toString built by StringDecoder.
 */
package com.aspose.tasks;

final class EmptyValueSentinel implements Marker, Renderable, ExportHook
{
	@Override
	public String toString()
	{
		return StringDecoder.decode(new byte[] { });
	}
}
