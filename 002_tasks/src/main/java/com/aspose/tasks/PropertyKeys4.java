/*
 * Three shared string mappings, each built once from a String key with index 2, 0 or 1.
 */
package com.aspose.tasks;

class PropertyKeys4
{
	public static final ValueKeyMapping<String, Integer, String> stringKeyTwo = new Key<String, Integer>(2, String.class).getMapping();
	public static final ValueKeyMapping<String, Integer, String> stringKeyZero = new Key<String, Integer>(0, String.class).getMapping();
	public static final ValueKeyMapping<String, Integer, String> stringKeyOne = new Key<String, Integer>(1, String.class).getMapping();
}
