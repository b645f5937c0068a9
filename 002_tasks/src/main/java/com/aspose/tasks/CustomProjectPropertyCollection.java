/*
 * Mutable, name-keyed collection of custom properties; add builds a property from a name and a
 * value, inserts it and returns it to the caller.
 */
package com.aspose.tasks;

/**
 * The custom properties of a project document, by name.
 */
public final class CustomProjectPropertyCollection extends PropertyKeyedCollection<CustomProjectProperty>
{
	CustomProjectPropertyCollection()
	{
	}

	final CustomProjectProperty add(String name, Object value)
	{
		CustomProjectProperty property = new CustomProjectProperty(name, value);
		add(property);
		return property;
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}
}
