/*
 * Holds one shared IndexTables built from three field ids and two empty arrays, returned by
 * getFieldIds.
 */
package com.aspose.tasks;

class FieldIdSet2
{

	private static final IndexTables FIELD_IDS = new IndexTables(new int[]{
			205521624,
			205521626,
			205520923,
	},
			new int[]{},
			new int[]{});

	public static IndexTables getFieldIds()
	{
		return FieldIdSet2.FIELD_IDS;
	}
}
