/*
 * Wraps a reflected field; getName gives the field's declared name.
 */
package com.aspose.tasks.private_.reflection;

/**
 * A field or property of a type.
 */
public final class PropertyInfo
{
	private final java.lang.reflect.Field field;

	public PropertyInfo(java.lang.reflect.Field field)
	{
		this.field = field;
	}

	public String getName()
	{
		return field.getName();
	}
}
