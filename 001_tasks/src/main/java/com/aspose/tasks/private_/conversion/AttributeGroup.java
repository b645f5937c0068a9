/*
 * Schema object that keeps a name and an array of XML nodes, each stored through its own setter.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.xml.XmlNode;

public class AttributeGroup extends SchemaObject
{
	private String name;
	private XmlNode[] items;

	public final void setName(String value)
	{
		this.name = value;
	}

	public final void setItems(XmlNode[] value)
	{
		this.items = value;
	}
}
