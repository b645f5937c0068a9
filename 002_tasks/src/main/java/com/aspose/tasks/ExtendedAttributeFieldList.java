/*
 * Base class for report tables; it starts with an empty header and appends the text of each
 * extended attribute to a row.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

/**
 * A report table whose rows end with the extended attributes of the entity they show.
 */
abstract class ExtendedAttributeFieldList extends TableRecord
{
	protected ExtendedAttributeFieldList(Project project)
	{
		super(project);
		setHeader(new ItemList<String>());
	}

	/**
	 * Appends the text of each extended attribute (its field name and value) to the row.
	 *
	 * @param row the cells of the row
	 * @param attributes the extended attributes of the entity shown in the row
	 * @return the row
	 */
	protected final ItemList<String> appendExtendedAttributes(ItemList<String> row, ExtendedAttributeCollection attributes)
	{
		// Attributes are appended in collection order; an empty collection leaves the row
		// unchanged.
		for (ExtendedAttribute attribute : attributes)
		{
			row.addItem(attribute.toString());
		}
		// Returns the same list it was given, now modified.
		return row;
	}
}
