/*
 * Declares the item list of a particle group as an abstract property, so each concrete group
 * decides how its items are stored.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.collections.ItemList;

/**
 * Base of the particle groups (sequence, choice, all): a particle that holds a list of items.
 */
public abstract class SchemaItemBase extends ParticleBase {
	public abstract ItemList<SchemaObject> getItems();

	public abstract void setItems(ItemList<SchemaObject> value);
}
