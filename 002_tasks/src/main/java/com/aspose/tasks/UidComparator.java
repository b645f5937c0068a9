/*
 * Orders resource assignments by ascending UID, with null before any assignment and two nulls
 * equal. compare casts both arguments, so any other type throws ClassCastException.
 */
package com.aspose.tasks;

import java.util.Comparator;

class UidComparator implements Comparator
{
	public final int compareByUid(ResourceAssignment x, ResourceAssignment y)
	{
		if (x == null && y == null)
		{
			return 0;
		}
		if (x == null)
		{
			return -1;
		}
		if (y == null)
		{
			return 1;
		}
		int x_uid = x.get(Asn.UID.Clone());
		int y_uid = y.get(Asn.UID.Clone());
		return x_uid > y_uid ? 1 : (x_uid < y_uid ? -1 : 0);
	}

	@Override
	public int compare(Object x, Object y)
	{
		return compareByUid((ResourceAssignment) x, (ResourceAssignment) y);
	}
}
