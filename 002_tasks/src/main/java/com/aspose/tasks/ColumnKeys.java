/*
 * Three shared keys at positions 0, 1 and 2, each declared with Integer as its value type.
 */
package com.aspose.tasks;

class ColumnKeys
{
	public static final Key<Integer, Integer> firstKey = new Key<Integer, Integer>(0, Integer.class);

	public static final Key<Integer, Integer> secondKey = new Key<Integer, Integer>(1, Integer.class);

	public static final Key<Integer, Integer> thirdKey = new Key<Integer, Integer>(2, Integer.class);
}
