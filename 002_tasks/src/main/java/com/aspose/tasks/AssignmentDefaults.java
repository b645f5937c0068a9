/*
 * Sets up a resource field map with one extra bit-flag handler and a fixed size.
 */
package com.aspose.tasks;

class AssignmentDefaults extends ResourceFieldMap
{
	AssignmentDefaults()
	{
		setExtraHandlers(187, new BitFlagMask[] { new BitFlagMask(43, 4) });
		setSize(205521624, 0);
	}
}
