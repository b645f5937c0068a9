/*
 * Holds five shared key mappings, each built from a Key with a slot index from 0 to 4 and the
 * class of the value it carries. Callers use these constants to read or write the name, alias,
 * type, flag and field id of a field entry.
 */
package com.aspose.tasks;

class FieldTypeKeys
{
	public static final ValueKeyMapping<Integer, Integer, Integer> FieldIdKey = new Key<Integer, Integer>(4, Integer.class).getMapping();

	public static final ValueKeyMapping<Byte, Integer, Byte> FlagKey = new Key<Byte, Integer>(3, Byte.class).getMapping();

	public static final ValueKeyMapping<String, Integer, String> NameKey = new Key<String, Integer>(0, String.class).getMapping();

	public static final ValueKeyMapping<String, Integer, String> AliasKey = new Key<String, Integer>(1, String.class).getMapping();

	public static final ValueKeyMapping<Integer, Integer, Integer> TypeKey = new Key<Integer, Integer>(2, Integer.class).getMapping();
}
