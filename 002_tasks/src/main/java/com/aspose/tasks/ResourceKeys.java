/*
 * Integer keys into resource link records: id at position 0, calendar at 1 and type at 2.
 */
package com.aspose.tasks;

class ResourceKeys
{
	public static final Key<Integer, Integer> idKey = new Key<Integer, Integer>(0, Integer.class);

	public static final Key<Integer, Integer> typeKey = new Key<Integer, Integer>(2, Integer.class);

	public static final Key<Integer, Integer> calendarKey = new Key<Integer, Integer>(1, Integer.class);
}
