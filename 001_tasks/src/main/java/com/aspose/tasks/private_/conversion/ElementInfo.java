/*
 * Plain holder tying a name to a SchemaInfo and a SchemaElement; the name can only be set, while
 * the schema info and element also have getters.
 */
package com.aspose.tasks.private_.conversion;

public final class ElementInfo
{
	private String name;
	private SchemaInfo schemaType;
	private SchemaElement element;

	public final void setName(String value)
	{
		this.name = value;
	}

	public final SchemaInfo getSchemaType()
	{
		return schemaType;
	}

	public final void setSchemaType(SchemaInfo value)
	{
		this.schemaType = value;
	}

	public final SchemaElement getElement()
	{
		return element;
	}

	public final void setElement(SchemaElement value)
	{
		this.element = value;
	}
}
