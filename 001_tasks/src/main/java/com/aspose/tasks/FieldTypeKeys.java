package com.aspose.tasks;

class FieldTypeKeys
{
	public static final ValueKeyMapping<Integer, Integer, Integer> FieldIdKey = new Key<Integer>(4, Integer.class).toMapping();

	public static final ValueKeyMapping<Byte, Integer, Byte> FlagKey = new Key<Byte>(3, Byte.class).toMapping();

	public static final ValueKeyMapping<String, Integer, String> NameKey = new Key<String>(0, String.class).toMapping();

	public static final ValueKeyMapping<String, Integer, String> AliasKey = new Key<String>(1, String.class).toMapping();

	public static final ValueKeyMapping<Integer, Integer, Integer> TypeKey = new Key<Integer>(2, Integer.class).toMapping();
}
