/*
 * Wraps a reflected method and reports the method's simple name.
 */
package com.aspose.tasks.private_.reflection;

/**
 * A method of a type.
 */
public final class MethodInfo
{
	private final java.lang.reflect.Method method;

	public MethodInfo(java.lang.reflect.Method method)
	{
		this.method = method;
	}

	public String getName()
	{
		return method.getName();
	}
}
