/*
 * Typed keys that pair a small integer id (0 to 4) with the class of the value stored under it.
 */
package com.aspose.tasks;

class KeyConstants
{
	public static final Key<String, Integer> nameKey = new Key<String, Integer>(Integer.valueOf(1), String.class);
	public static final Key<byte[], Integer> dataKey = new Key<byte[], Integer>(Integer.valueOf(2), byte[].class);
	/**
	 * The text key uses id 0, below the name and data keys.
	 */
	public static final Key<String, Integer> textKey = new Key<String, Integer>(Integer.valueOf(0), String.class);
	public static final Key<Boolean, Integer> flagKey = new Key<Boolean, Integer>(Integer.valueOf(3), Boolean.class);
	public static final Key<Boolean, Integer> enabledKey = new Key<Boolean, Integer>(Integer.valueOf(4), Boolean.class);
}
