/*
 * Orders resources by ascending ID, putting null before any resource and treating two nulls as
 * equal; compare casts both arguments to Resource.
 */
package com.aspose.tasks;

import java.util.Comparator;

class ResourceIdComparator implements Comparator
{


	public final int compareById(Resource x, Resource y)
	{
		if (x != null || y != null) //Not both null
		{
			if (x != null && y != null)
			{
				int idx = x.get(Rsc.ID.Clone());
				int idy = y.get(Rsc.ID.Clone());

				// Explicit comparisons are used instead of subtraction, so extreme IDs cannot
				// overflow the int result.
				return (idx > idy ? 1 : (idx < idy ? -1 : 0));
			}
			else if (x == null)
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}
		return 0;
	}
	
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareById((Resource)arg0, (Resource) arg1);
	}
}
