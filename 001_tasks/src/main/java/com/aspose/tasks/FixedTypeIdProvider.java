/*
 * Fixes the header size read by PageInfoReader at 970.
 */
package com.aspose.tasks;

class FixedTypeIdProvider extends PageInfoReader
{
	@Override
	protected int headerSize()
	{
		return 970;
	}
}
