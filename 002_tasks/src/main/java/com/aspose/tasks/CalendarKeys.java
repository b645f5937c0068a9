/*
 * Typed keys for calendar fields, each pairing an integer slot id with the Java type of its value;
 * the ids run from 0 to 4, one per key.
 */
package com.aspose.tasks;

class CalendarKeys {
	public static final Key<String, Integer> baseCalendarKey = new Key<String, Integer>(
			Integer.valueOf(1), String.class);
	public static final Key<byte[], Integer> workingDaysKey = new Key<byte[], Integer>(
			Integer.valueOf(2), byte[].class);
	public static final Key<String, Integer> uidKey = new Key<String, Integer>(
			Integer.valueOf(0), String.class);
	public static final Key<Boolean, Integer> defaultWorkingFlagKey = new Key<Boolean, Integer>(
			Integer.valueOf(3), Boolean.class);
	public static final Key<Boolean, Integer> exceptionFlagKey = new Key<Boolean, Integer>(
			Integer.valueOf(4), Boolean.class);
}
