/*
 * Two editions, with copyValues returning a separate array of them.
 */
package com.aspose.tasks;

enum EditionType
{
	Professional,
	Enterprise;

	public static EditionType[] copyValues()
	{
		return (EditionType[]) values().clone();
	}
}
