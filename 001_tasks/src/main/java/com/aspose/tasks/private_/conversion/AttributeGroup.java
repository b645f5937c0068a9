package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.xml.XmlItem;

/**
 * Holds a name and an item array. The array is kept as passed and both are set-only.
 */
public class AttributeGroup extends SchemaItem
{
	private String name;
	private XmlItem[] items;

	public final void setName(String value)
	{
		this.name = value;
	}

	public final void setItems(XmlItem[] value)
	{
		this.items = value;
	}
}
