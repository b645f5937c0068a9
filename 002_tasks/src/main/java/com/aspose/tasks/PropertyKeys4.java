package com.aspose.tasks;

class PropertyKeys4
{
	public static final ConvertingKey<String, Integer, String> stringKeyTwo = new Key<Integer, String>(2, String.class).asConverting();
	public static final ConvertingKey<String, Integer, String> stringKeyZero = new Key<Integer, String>(0, String.class).asConverting();
	public static final ConvertingKey<String, Integer, String> stringKeyOne = new Key<Integer, String>(1, String.class).asConverting();
}
