/*
 * Turns one entity into a PropertyBlock record of the builder's kind and appends it to a list.
 * build first runs addEntity. addEntity skips entities that shouldInclude rejects, lets each
 * active schema field write its value through the EntityWriter that owns it, calls
 * onEntityCreated, and then appends the block. onRecordsAdded runs afterwards, whether or not a
 * block was added.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

abstract class EntityBuilder<TEntity> {

    private void addEntity(ItemList<PropertyBlock> data, TEntity entity) {
        if (!shouldInclude(entity)) {
            return;
        }

        AssignmentList fieldSet = getSchema().getActiveItems();
        // Values sit in a map sorted by integer key, so their order in the block does not depend
        // on schema order.
        SortedList<Integer, Object> valueSet = new SortedList<Integer, java.lang.Object>();

        PropertyBlock newItem = PropertyBlock.createWithMap(getKind(), valueSet);
        Iterator iterator = fieldSet.iterator();
        try {
            while (iterator.hasNext()) {
                // Each active item must be a CustomFieldInfo whose owner is an EntityWriter, or
                // the casts fail.
                CustomFieldInfo baselineField = (CustomFieldInfo) iterator.next();
                ((EntityWriter)baselineField.getOwner()).writeCustomField(entity, newItem, baselineField);
            }
        } finally {
            // The iterator is disposed even when a field write throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator)iterator).dispose();
        }

        // Runs before the block is added to data, so subclasses can still change it there.
        onEntityCreated(newItem, entity);

        data.addItem(newItem);
    }

    protected void onEntityCreated(PropertyBlock newItem, TEntity entity) {
    }

    protected abstract int getKind();

    protected abstract CalendarUid getSourceValue(TEntity value);

    protected abstract ItemMap getSchema();

    protected void onRecordsAdded(
            ItemList<PropertyBlock> data,
            TEntity sourceValue) {
    }

    final void build(TEntity value, ItemList<PropertyBlock> data) {
        addEntity(data, value);
        // Runs even when shouldInclude rejected the entity.
        onRecordsAdded(data, value);
    }

    protected boolean shouldInclude(TEntity value) {
        return true;
    }
}
