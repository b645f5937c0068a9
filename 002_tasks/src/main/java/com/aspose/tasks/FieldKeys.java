package com.aspose.tasks;

/** 
 Class which contains custom fields metadata keys (key and value types)
*/
class FieldKeys {
	/** 
	 Key with an integer value.
	*/
	public static final ValueKeyMapping<Integer, Byte, Integer> intFieldKey = new Key<>(Byte.valueOf((byte)0), Integer.class).asConvertingKey();

	/** 
	 Key with a string value.
	*/
	public static final ValueKeyMapping<String, Byte, String> stringFieldKey = new Key<>(Byte.valueOf((byte)1), String.class).asConvertingKey();

	/** 
	 Key with an integer value.
	*/
	public static final ValueKeyMapping<Integer, Byte, Integer> intListKey = new Key<>(Byte.valueOf((byte)2), Integer.class).asConvertingKey();

	/** 
	 Key with a string value.
	*/
	public static final ValueKeyMapping<String, Byte, String> stringListKey = new Key<>(Byte.valueOf((byte)3), String.class).asConvertingKey();
}
