/*
 * Wraps a reflected constructor and reports the name java.lang.reflect.Constructor.getName gives,
 * which is the declaring class's binary name.
 */
package com.aspose.tasks.private_.reflection;

/**
 * A constructor of a type.
 */
public final class ConstructorInfo
{
	private final java.lang.reflect.Constructor<?> constructor;

	public ConstructorInfo(java.lang.reflect.Constructor<?> constructor)
	{
		this.constructor = constructor;
	}

	public String getName()
	{
		return constructor.getName();
	}
}
