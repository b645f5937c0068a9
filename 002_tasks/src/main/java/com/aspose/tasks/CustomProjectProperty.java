/*
 * Name-value property that stores its value raw and can be built only inside this package.
 */
package com.aspose.tasks;

/**
 * A custom property of a project document: a name and its value.
 */
public final class CustomProjectProperty extends Property
{
	CustomProjectProperty(String name, Object value)
	{
		super(name);
		setRawValue(value);
	}
}
